/*
 * Turns EU into UU-matter. Each working tick spends the whole energy buffer as progress, boosted
 * by amplification points that useAmplifier draws from items in slot 0. Each full progress bar
 * adds one UU-matter to slot 1. The tick calls useAmplifier only after the previous amplifier's
 * points are spent, and the progress needed per matter comes from the configuration.
 */
package ic2.core.block.machine.high;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.info.AmplifierInfo;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.machine.high.container.ContainerMassFabricator;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

// slots: 0 amplifier, 1 UU-matter; every EU taken is progress, every amplification point used with an EU adds more
public class TileEntityMassFabricator extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui {

    /**
     * Progress towards the next UU-matter, compared against getMaxProgress.
     */
    @NetworkField(index = 7)
    public int progress = 0;
    // the amplification left, and what the last amplifier gave
    @NetworkField(index = 8)
    public int scrap = 0;
    @NetworkField(index = 9)
    public int lastScrap = 0;
    /**
     * Base EU per matter, scaled by the uuEU config value; at 1.0, one matter needs 1,000,000
     * progress.
     */
    public static final int euPerMatter = 1000000;
    /**
     * Extra progress each amplification point gives when it is spent alongside one EU.
     */
    public static final int amplifierProgress = 5;

    public TileEntityMassFabricator() {
        super(2, 512);
        // A small buffer: each working tick spends everything stored.
        this.maxEnergy = 512;
        this.addGuiFields("progress", "scrap", "lastScrap");
        this.addInfos(new ProgressInfo(this), new AmplifierInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0);
        handler.registerDefaultSlotAccess(AccessRule.Export, 1);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 0);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 1);
        handler.registerInputFilter(CommonFilters.MassFab, 0);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Output, 1);
    }

    @Override
    public void func_73660_a() {
        boolean active = false;
        ItemStack output = this.inventory.get(1);
        // Works only with energy and room for output, meaning an empty slot 1 or UU-matter below
        // its max stack size; anything else in slot 1 halts it.
        if (this.energy > 0 && (output.func_190926_b() || StackUtil.isStackEqual(output, Ic2Items.uuMatter) && output.func_190916_E() < output.func_77976_d())) {
            if (this.scrap <= 0) {
                this.useAmplifier();
            }
            // With the UUScrap flag set, no amplification means no work; without the flag, plain
            // EU still makes progress.
            if (this.scrap > 0 || !IC2.config.getFlag("UUScrap")) {
                active = true;
                // All buffered energy is spent, and at most one amplification point is used per
                // EU. For example, 512 EU with 300 points left adds 512 + 300*5 = 2012 progress
                // and leaves 0 points.
                int used = this.energy;
                int amplified = Math.min(used, this.scrap);
                this.useEnergy(used);
                this.scrap -= amplified;
                this.progress += used + amplified * amplifierProgress;
                if (this.progress >= this.getMaxProgress()) {
                    // Progress beyond the target is dropped, not carried over to the next matter.
                    this.progress = 0;
                    if (output.func_190926_b()) {
                        this.inventory.set(1, Ic2Items.uuMatter.func_77946_l());
                    } else {
                        // Growing by one stays within the max stack size that the entry check
                        // tested.
                        output.func_190917_f(1);
                    }
                }
                this.getNetwork().updateTileGuiField(this, "progress");
                this.getNetwork().updateTileGuiField(this, "scrap");
            }
        }
        this.setActive(active);
    }

    // takes the next amplifier item when the last one is used up
    public void useAmplifier() {
        // An empty slot or an item with no amplifier recipe changes nothing, so scrap stays at 0.
        ItemStack stack = this.inventory.get(0);
        if (stack.func_190926_b()) {
            return;
        }
        IMachineRecipeList.RecipeEntry entry = ClassicRecipes.massfabAmplifier.getRecipeInAndOutput(stack, false);
        if (entry == null) {
            return;
        }
        // Consumes the recipe's input amount and reads the points from the recipe output's
        // amplification tag. lastScrap keeps that full amount while scrap counts down.
        stack.func_190918_g(entry.getInput().getAmount());
        this.scrap = entry.getOutput().getMetadata().func_74762_e("amplification");
        this.lastScrap = this.scrap;
        this.getNetwork().updateTileGuiField(this, "lastScrap");
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public float getMaxProgress() {
        // Read from the config on every call, so a changed value alters the target for progress
        // already made.
        return euPerMatter * IC2.config.getFloat("uuEU");
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.progress = nbt.func_74762_e("Progress");
        this.scrap = nbt.func_74762_e("Scrap");
        this.lastScrap = nbt.func_74762_e("LastScrap");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Progress", this.progress);
        nbt.func_74768_a("Scrap", this.scrap);
        nbt.func_74768_a("LastScrap", this.lastScrap);
        return nbt;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerMassFabricator(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }
}
