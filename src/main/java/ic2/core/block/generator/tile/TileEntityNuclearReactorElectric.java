/*
 * Hooks the base reactor into the energy net. Loading posts one load event and unloading posts one
 * unload event, and addedToEnet keeps the two paired. Each tick clears the sent total before the
 * base update. getOfferedEnergy then gives the sending limit less what drawEnergy has added so
 * far, so all draws within one tick share that limit, and getSourceTier rises with it.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.energy.tile.IEnergySourceInfo;
import ic2.api.classic.reactor.IReactorProduct;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactorComponent;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityNuclearReactorBase;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

// the electric reactor: its parts work once a second (the heat run, then the run that pulses and
// wears them); until the next run it sends their output times energyGeneratorNuclear as EU each tick
public class TileEntityNuclearReactorElectric extends TileEntityNuclearReactorBase implements IEnergySourceInfo {

    /**
     * The energyGeneratorNuclear multiplier is read once when the tile is built, so a config
     * change reaches only tiles made afterwards.
     */
    int config;
    double sent = 0;
    boolean addedToEnet = false;

    public TileEntityNuclearReactorElectric() {
        super();
        this.config = IC2.config.getInt("energyGeneratorNuclear");
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.nuclearReactor;
    }

    @Override
    public int getTickRate() {
        return 20;
    }

    @Override
    public void func_73660_a() {
        // The total is cleared before the base update so that each tick starts with the full limit
        // on offer again.
        this.sent = 0;
        super.func_73660_a();
    }

    @Override
    public void processChambers() {
        int size = this.getReactorSize();
        // The whole grid finishes the first run, with true passed, before any stack sees the
        // second run, with false. There are always six rows, and the number of columns comes from
        // getReactorSize.
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < 6; y++) {
                for (int x = 0; x < size; x++) {
                    ItemStack stack = this.getMatrixItem(x, y);
                    if (stack.func_77973_b() instanceof IReactorComponent) {
                        ((IReactorComponent) stack.func_77973_b()).processChamber(stack, this, x, y, pass == 0);
                    }
                }
            }
        }
    }

    @Override
    public boolean isUsefullItem(ItemStack stack, boolean input) {
        if (stack.func_190926_b()) {
            return false;
        }
        Item item = stack.func_77973_b();
        if (input) {
            // Input accepts only components that allow placement in this reactor. Output also lets
            // out any reactor component, or a stack that its product item marks as a product.
            return item instanceof IBaseReactorComponent && ((IBaseReactorComponent) item).canBePlacedIn(stack, this);
        }
        if (item instanceof IReactorComponent) {
            return true;
        }
        return item instanceof IReactorProduct && ((IReactorProduct) item).isProduct(stack);
    }

    @Override
    public void issueAchievement(EntityPlayer player) {
        IC2.achievements.issueStat(player, "reactorsExploded");
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (this.isSimulating() && !this.addedToEnet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.addedToEnet = true;
        }
    }

    @Override
    public void onUnloaded() {
        if (this.isSimulating() && this.addedToEnet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.addedToEnet = false;
        }
        super.onUnloaded();
    }

    @Override
    public int getMaxSendingEnergy() {
        // The cast truncates toward zero: an output of 2.5 with a multiplier of 5 gives 12.
        return (int) (this.output * this.config);
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        return this.getMaxSendingEnergy() - this.sent;
    }

    @Override
    public void drawEnergy(double amount) {
        this.sent += amount;
    }

    // tier 1 up to 32 EU a tick, each tier four times the one below
    @Override
    public int getSourceTier() {
        int tier = 1;
        // For 100 EU, 32 is below it, so the tier becomes 2; 128 is not below it, so the answer
        // stays 2. A limit of 32 EU or less stays at tier 1.
        for (int power = 32; power < this.getMaxSendingEnergy(); power *= 4) {
            tier++;
        }
        return tier;
    }
}
