/*
 * Base for a nuclear reactor whose components sit in a 9-by-6 item grid, of which only the first
 * size columns are used. A run happens every getTickRate() world ticks on the simulating side.
 * Each run checks redstone, recounts the chambers beside it, and resets max heat, heat effect and
 * output. The subclass's processChambers then lets the components set these again through the
 * IReactor setters. If heat then reaches the maximum the reactor explodes; otherwise the active
 * state follows whether any output was added, and the comparators are updated.
 */
package ic2.core.block.base.tile;

import ic2.api.reactor.IReactor;
import ic2.api.reactor.IReactorComponent;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComporatorReactorHeat;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.management.misc.ModularReactorSlot;
import ic2.core.util.math.MathUtil;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// a reactor's grid is nine columns wide and six rows high; the first three columns and one more
// for each chamber beside the reactor are in use
public abstract class TileEntityNuclearReactorBase extends TileEntityMachine implements IReactor, ITickable {

    public int heat = 0;
    public int maxHeat = 10000;
    public float heatEffectModifier = 1F;
    public float output = 0F;
    /**
     * 3 plus one for each adjacent chamber bound to this reactor, as set by updateReactorSize.
     */
    protected int size = 3;
    /**
     * Cached by getSlotArray and rebuilt whenever its length no longer matches size * 6.
     */
    int[] slotArray;

    public TileEntityNuclearReactorBase() {
        super(54);
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // All 54 grid slots, used or not, get the same rules.
        int[] slots = MathUtil.fromTo(0, 54);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, slots);
        // Items go in only if the subclass finds them useful as input, and come out only if it
        // does not want to keep them.
        handler.registerInputFilter(stack -> this.isUsefullItem(stack, true), slots);
        handler.registerOutputFilter(stack -> !this.isUsefullItem(stack, false), slots);
        handler.registerSlotType(SlotType.Reactor, slots);
        handler.registerModularSlot(RotationList.ALL, new ModularReactorSlot(this));
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        manager.addComparatorMode(new ComporatorReactorHeat(this));
    }

    public abstract int getTickRate();

    // each part of the grid does its work
    public abstract void processChambers();

    // input: whether the item may go in; else whether it should stay in
    public abstract boolean isUsefullItem(ItemStack stack, boolean input);

    public abstract void issueAchievement(EntityPlayer player);

    @Override
    public void func_73660_a() {
        // Skips runs off the simulating side and ticks whose world time is not a multiple of
        // getTickRate(); with a rate of 20, only every twentieth tick runs.
        if (!this.isSimulating() || this.field_145850_b.func_82737_E() % this.getTickRate() != 0) {
            return;
        }
        this.handleRedstone();
        // Size is recounted before processing, so the chambers are processed with the current
        // number of columns.
        this.updateReactorSize();
        // the parts set the maximum heat and the heat effects anew on every run
        this.maxHeat = 10000;
        this.heatEffectModifier = 1F;
        this.output = 0F;
        this.processChambers();
        // Checked after processing, so heat added in this run can set off the explosion; the early
        // return skips the active state and comparator updates.
        if (this.heat >= this.maxHeat) {
            this.explode();
            return;
        }
        // setActive is only called when the state actually changes.
        if (this.getActive() != this.output > 0) {
            this.setActive(this.output > 0);
        }
        this.updateComparators();
    }

    public void updateReactorSize() {
        int chambers = 0;
        for (Direction dir : Direction.directions) {
            TileEntity tile = dir.applyToTileEntity(this);
            // A chamber counts only when it reports this reactor as its own, so a chamber bound to
            // another reactor adds nothing.
            if (tile instanceof TileEntityReactorChamberBase && ((TileEntityReactorChamberBase) tile).getReactorInstance() == this) {
                chambers++;
            }
        }
        // For example, two bound chambers give 5 columns and 30 used slots.
        this.size = 3 + chambers;
    }

    public int getReactorSize() {
        return this.size;
    }

    // the inventory slot of each grid place in use, row by row
    public int[] getSlotArray() {
        // Example with size 4: grid place x=3, y=2 is stored at array index 2*4+3 = 11 and maps to
        // inventory slot 2*9+3 = 21.
        if (this.slotArray == null || this.slotArray.length != this.size * 6) {
            this.slotArray = new int[this.size * 6];
            for (int y = 0; y < 6; y++) {
                for (int x = 0; x < this.size; x++) {
                    this.slotArray[y * this.size + x] = y * 9 + x;
                }
            }
        }
        return this.slotArray;
    }

    public ItemStack getMatrixItem(int x, int y) {
        return this.inventory.get(y * 9 + x);
    }

    @Override
    public ItemStack getItemAt(int x, int y) {
        // Places outside the used columns or the six rows read as an empty stack, so callers at
        // the edge never get an item from an unused column.
        return x < 0 || y < 0 || x >= this.size || y >= 6 ? ItemStack.field_190927_a : this.getMatrixItem(x, y);
    }

    @Override
    public void setItemAt(int x, int y, ItemStack stack) {
        this.inventory.set(y * 9 + x, stack);
    }

    // the configured power, lowered by the parts that soften the blast
    public void explode() {
        float power = IC2.config.getFloat("explosionPowerReactorMax");
        for (int slot : this.getSlotArray()) {
            ItemStack stack = this.inventory.get(slot);
            if (stack.func_77973_b() instanceof IReactorComponent) {
                float influence = ((IReactorComponent) stack.func_77973_b()).influenceExplosion(stack, this);
                // Only factors strictly between 0 and 1 count, and they multiply; factors of 0.5
                // and 0.8 leave 40% of the configured power.
                if (influence > 0 && influence < 1) {
                    power *= influence;
                }
            }
        }
        World world = this.field_145850_b;
        BlockPos pos = this.func_174877_v();
        // The centre of the block, used both for the player distance check and as the blast point.
        double x = pos.func_177958_n() + 0.5D;
        double y = pos.func_177956_o() + 0.5D;
        double z = pos.func_177952_p() + 0.5D;
        for (Entity entity : new ArrayList<>(world.field_72996_f)) {
            double dx = entity.field_70165_t - x;
            double dy = entity.field_70163_u - y;
            double dz = entity.field_70161_v - z;
            // Compares squared distances, so no square root is needed; players within a radius
            // equal to the explosion power get the subclass's achievement.
            if (entity instanceof EntityPlayer && dx * dx + dy * dy + dz * dz <= power * power) {
                this.issueAchievement((EntityPlayer) entity);
            }
        }
        world.func_175698_g(pos);
        world.createExplosion(null, x, y, z, power, true);
    }

    @Override
    public World getWorldObj() {
        return this.field_145850_b;
    }

    @Override
    public int getHeat() {
        return this.heat;
    }

    @Override
    public void setHeat(int heat) {
        this.heat = heat;
    }

    @Override
    public int getMaxHeat() {
        return this.maxHeat;
    }

    @Override
    public void setMaxHeat(int maxHeat) {
        this.maxHeat = maxHeat;
    }

    @Override
    public float getHeatEffectModifier() {
        return this.heatEffectModifier;
    }

    @Override
    public void setHeatEffectModifier(float modifier) {
        this.heatEffectModifier = modifier;
    }

    @Override
    public void addOutput(float output) {
        this.output += output;
    }

    // the reactor runs while it gets a redstone signal
    @Override
    public boolean produceEnergy() {
        return this.redstone;
    }

    @Override
    public boolean needsInitialRedstoneUpdate() {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Only heat is stored; max heat, heat effect and output are rebuilt on the next run.
        this.heat = nbt.func_74762_e("Heat");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Heat", this.heat);
        return nbt;
    }
}
