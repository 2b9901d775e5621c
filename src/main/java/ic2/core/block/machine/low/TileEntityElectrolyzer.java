/*
 * Each tick finds an adjacent storage block, compares its fill with half, and asks the
 * electrolyzer registry for an entry for slot 0 when charging or slot 1 when discharging. Energy
 * flows between the storage and the progress counter, capped by the storage's output rate, and
 * once progress reaches the entry's energy one item is converted into the other slot. charging and
 * maxProgress remember the current job, so a new direction or cost restarts progress; all three
 * values are saved in NBT.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList.RecipeEntry;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.machine.low.container.ContainerElectrolyzer;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;

// charges its registry's inputs (slot 0) into their outputs (slot 1) with the energy of a neighbouring
// storage block while that is more than half full, and discharges outputs back into inputs, giving
// the energy back, while it is less than half full
public class TileEntityElectrolyzer extends TileEntityMachine implements ITickable, IProgressMachine, IHasGui {

    /**
     * Synced to the screen at network indices 3 and 4; maxProgress holds the energy of the current
     * entry.
     */
    @NetworkField(index = 3)
    public int progress = 0;
    @NetworkField(index = 4)
    public int maxProgress = 0;
    public boolean charging = true;

    public TileEntityElectrolyzer() {
        super(2);
        this.addGuiFields("progress", "maxProgress");
        this.addInfos(new ProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0, 1);
        handler.registerInputFilter(CommonFilters.ElectrolyzerInput, 0);
        handler.registerInputFilter(CommonFilters.ElectrolyzerOutput, 1);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Output, 1);
    }

    @Override
    public void func_73660_a() {
        TileEntityElectricBlock storage = this.getStorage();
        // Strictly above half charges, e.g. 600 of 1000; the next line treats exactly half, 500 of
        // 1000, as idle. Doubling the energy keeps the half test exact when maxEnergy is odd.
        boolean charge = storage != null && storage.energy * 2 > storage.maxEnergy;
        RecipeEntry entry = storage == null || storage.energy * 2 == storage.maxEnergy ? null : ClassicRecipes.electrolyzer.getOutput(this.inventory.get(charge ? 0 : 1), charge);
        // A charge needs a charge entry; a discharge takes a dual entry or any non-charge one. The
        // product must fit in the other slot.
        if (entry != null && (charge ? entry.isChargeRecipe() : entry.isDualRecipe() || !entry.isChargeRecipe()) && this.canTake(charge ? entry.getOutput() : entry.getInput(), charge ? 1 : 0)) {
            // A new direction or an entry with another energy cost drops progress built for the
            // old job; the same job keeps it across ticks.
            if (charge != this.charging || this.maxProgress != entry.getEnergy()) {
                this.charging = charge;
                this.progress = 0;
                this.maxProgress = entry.getEnergy();
                this.getNetwork().updateTileGuiField(this, "maxProgress");
            }
            // The amount is the least of the storage's output, the progress still needed, and what
            // the storage can give or take; e.g. output 32, progress 990 of 1000, storage 600 of
            // 1000 charging: min(32, min(10, 600)) = 10.
            int moved = Math.min(storage.output, Math.min(this.maxProgress - this.progress, charge ? storage.energy : storage.maxEnergy - storage.energy));
            storage.setEnergy(storage.energy + (charge ? -moved : moved));
            this.progress += moved;
            if (this.progress >= this.maxProgress) {
                // One source item is used and the product added to the other slot; progress
                // restarts for the next item.
                this.inventory.get(charge ? 0 : 1).func_190918_g(1);
                this.add(charge ? entry.getOutput() : entry.getInput(), charge ? 1 : 0);
                this.progress = 0;
            }
            this.getNetwork().updateTileGuiField(this, "progress");
            // Counts as active only on ticks when energy actually moved.
            this.setActive(moved > 0);
        } else {
            this.setActive(false);
        }
        this.updateComparators();
    }

    TileEntityElectricBlock getStorage() {
        // Takes the first storage block in EnumFacing's value order, so with two adjacent ones
        // only that one is used.
        for (EnumFacing side : EnumFacing.field_82609_l) {
            TileEntity tile = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(side));
            if (tile instanceof TileEntityElectricBlock) {
                return (TileEntityElectricBlock) tile;
            }
        }
        return null;
    }

    boolean canTake(ItemStack stack, int slot) {
        ItemStack in = this.inventory.get(slot);
        // Fits when the slot is empty, or holds an equal stack with room for the whole product: 60
        // + 4 fits a stack of 64, 62 + 4 does not.
        return in.func_190926_b() || (StackUtil.isStackEqual(in, stack) && in.func_190916_E() + stack.func_190916_E() <= in.func_77976_d());
    }

    void add(ItemStack stack, int slot) {
        if (this.inventory.get(slot).func_190926_b()) {
            // Copied so the slot never shares the stack object the entry returned.
            this.inventory.set(slot, stack.func_77946_l());
        } else {
            this.inventory.get(slot).func_190917_f(stack.func_190916_E());
        }
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public float getMaxProgress() {
        return this.maxProgress;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.progress = nbt.func_74762_e("Progress");
        this.maxProgress = nbt.func_74762_e("MaxProgress");
        // A missing key reads as false, although a new machine starts with charging true.
        this.charging = nbt.func_74767_n("Charging");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Progress", this.progress);
        nbt.func_74768_a("MaxProgress", this.maxProgress);
        nbt.func_74757_a("Charging", this.charging);
        return nbt;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerElectrolyzer(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.ElectrolyzerGui.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.electrolyzer;
    }
}
