/*
 * Keeps a scan counter that rises by one on each tick that pays 2 EU and, on reaching 100, raises
 * the seed bag's scan level by one. Each tick first offers slot 0 to the charge handling, then
 * scans, pushes the counter to open screens, and clears it when nothing can be scanned. The
 * counter is stored in NBT as "Progress".
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.crops.ICropSeed;
import ic2.api.info.Info;
import ic2.api.item.IElectricItem;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.low.container.ContainerCropAnalyzer;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

// Scans the seed bag of slot 1 a level at a time, for energy from slot 0 or the net; fully scanned bags go to slot 2
public class TileEntityCropAnalyzer extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui {

    public static final int maxProgress = 100;
    public static final int energyPerTick = 2;
    /**
     * Sent to clients at network index 7 in 8-bit form; the counter stays within 0..100 because it
     * wraps at 100.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit8)
    public int progress = 0;

    public TileEntityCropAnalyzer() {
        super(7, 32);
        this.maxEnergy = 1000;
        this.setFuelSlot(0);
        this.addGuiFields("progress");
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        // Slots 0 and 1 accept inserts, slot 2 only extraction; the top face reaches the seed
        // slot, the bottom the fuel slot and the sides the output.
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotsForSide(RotationList.UP, 1);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 2);
        // Besides items that discharge EU, redstone dust and the suBattery item are accepted as
        // fuel.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
        handler.registerInputFilter(CommonFilters.SeedFilter, 1);
        handler.registerSlotType(SlotType.Discharge, 0);
        handler.registerSlotType(SlotType.Input, 1);
        handler.registerSlotType(SlotType.Output, 2);
    }

    @Override
    public void func_73660_a() {
        ItemStack fuel = this.inventory.get(0);
        // The limit passed is maxEnergy less what the fuel is worth: 1000 - 2 = 998 for an
        // electric item, or 1000 minus the energy value Info.itemInfo reports for other fuel.
        this.handleChargeSlot(this.maxEnergy - (fuel.func_77973_b() instanceof IElectricItem ? energyPerTick : (int) Info.itemInfo.getEnergyValue(fuel)));
        ItemStack stack = this.inventory.get(1);
        boolean active = false;
        // Scanning needs a seed bag in slot 1 and an empty output slot; otherwise the else branch
        // drops any partial progress.
        if (stack.func_77973_b() instanceof ICropSeed && this.inventory.get(2).func_190926_b()) {
            ICropSeed seed = (ICropSeed) stack.func_77973_b();
            // Levels run from 0 to 4; each costs 100 ticks at 2 EU, so a fresh bag takes 400 ticks
            // and 800 EU.
            if (seed.getScannedFromStack(stack) < 4 && this.hasEnergy(energyPerTick)) {
                active = true;
                this.useEnergy(energyPerTick);
                if (++this.progress >= maxProgress) {
                    this.progress = 0;
                    seed.setScannedFromStack(stack, seed.getScannedFromStack(stack) + 1);
                }
                this.getNetwork().updateTileGuiField(this, "progress");
            }
            // Checked after the increment, so a bag that just reached level 4, or came in at 4,
            // moves to the output on the same tick; the same stack object moves, not a copy.
            if (seed.getScannedFromStack(stack) >= 4) {
                this.inventory.set(2, stack);
                this.inventory.set(1, ItemStack.field_190927_a);
            }
        } else if (this.progress > 0) {
            this.progress = 0;
            this.getNetwork().updateTileGuiField(this, "progress");
        }
        this.setActive(active);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.progress = nbt.func_74762_e("Progress");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Progress", this.progress);
        return nbt;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public float getMaxProgress() {
        return maxProgress;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.cropScanner;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropAnalyzer(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Usable as long as the tile has not been invalidated.
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
