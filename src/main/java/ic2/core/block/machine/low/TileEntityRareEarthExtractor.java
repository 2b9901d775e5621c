/*
 * Runs an electric machine that turns items in slot 1 into accumulated rare earth value, and each
 * item's value is looked up in the shared earthExtractor registry. Every 35 ticks, each costing 1
 * energy, it consumes one input item and adds that item's value to rareEarth. Each full 1000
 * points yields one rare earth dust in slot 2. progress and rareEarth are saved and synced to the
 * GUI and comparators. init fills the registry through addItems.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.classic.tile.machine.ISecondaryProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.comparator.comparators.ComparatorSecondaryProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.SecondaryProgressInfo;
import ic2.core.block.machine.low.container.ContainerRareEarthExtractor;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

public class TileEntityRareEarthExtractor extends TileEntityElecMachine implements ITickable, IProgressMachine, ISecondaryProgressMachine, IHasGui, IBitLevelOverride {

    /**
     * Synced at 8 bits; its maximum of 35 fits easily.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit8)
    public int progress = 0;
    /**
     * Accumulated value toward the next dust, kept below 1000 after each conversion and carrying
     * any excess.
     */
    @NetworkField(index = 8)
    public float rareEarth = 0f;

    public TileEntityRareEarthExtractor() {
        // Three slots (discharge, input and output), with a maximum input of 32 and a buffer of
        // 1120 energy.
        super(3, 32);
        this.addGuiFields("progress", "rareEarth");
        this.setFuelSlot(0);
        this.maxEnergy = 1120;
        this.addInfos(new ProgressInfo(this), new SecondaryProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        // The discharge and output slots are listed for the sides in UP.getOppositeList(), and the
        // input slot for the sides in DOWN.getOppositeList().
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 0, 2);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1);
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(CommonFilters.rareEarth, 1);
        handler.registerSlotType(SlotType.Discharge, 0);
        handler.registerSlotType(SlotType.Input, 1);
        handler.registerSlotType(SlotType.Output, 2);
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
        manager.addComparatorMode(new ComparatorSecondaryProgress(this));
    }

    @Override
    public NetworkField.BitLevel getOverride(int fieldID, String fieldName) {
        return NetworkField.BitLevel.Bit16;
    }

    /**
     * Field ids 3 and 4 are sent at Bit16.
     */
    @Override
    public boolean hasOverride(int fieldID, String fieldName) {
        return fieldID == 3 || fieldID == 4;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.progress = nbt.func_74762_e("Progress");
        this.rareEarth = nbt.func_74760_g("Earth");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Progress", progress);
        nbt.func_74776_a("Earth", rareEarth);
        return nbt;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerRareEarthExtractor(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.RareEarthGui.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.rareEarthExtractor;
    }

    /**
     * A result of 0 or less means the item has no registered value, and the tick then stops and
     * resets progress.
     */
    public float getRecipeValue(ItemStack input) {
        return ClassicRecipes.earthExtractor.getEarthValue(input);
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public float getMaxProgress() {
        return 35f;
    }

    @Override
    public float getSecondaryProgress() {
        return rareEarth;
    }

    @Override
    public float getMaxSecondaryProgress() {
        return 1000f;
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    @Override
    public void func_73660_a() {
        updateNeighbors();
        handleChargeSlot(1120);
        if (!inventory.get(1).func_190926_b()) {
            if (hasEnergy(1)) {
                float value = getRecipeValue(inventory.get(1));
                if (value > 0f && canAdd(value)) {
                    setActive(true);
                    progress++;
                    useEnergy(1);
                    if (progress >= 35) {
                        // Example: with rareEarth at 990, an item worth 20.84 gives 1010.84, which
                        // produces one dust and leaves 10.84.
                        rareEarth += value;
                        progress = 0;
                        ItemStack stack = inventory.get(1);
                        // Items with a container item are replaced by it instead of being shrunk,
                        // so the slot keeps the container afterwards.
                        if (stack.func_77973_b().hasContainerItem(stack)) {
                            inventory.set(1, stack.func_77973_b().getContainerItem(stack));
                        } else {
                            stack.func_190918_g(1);
                        }
                        if (rareEarth >= 1000) {
                            rareEarth -= 1000;
                            // An empty output gets a fresh copy of the dust, and otherwise the
                            // existing stack grows by one; canAdd has already ensured this stack
                            // is the dust and has room.
                            if (inventory.get(2).func_190926_b()) {
                                inventory.set(2, Ic2Items.rareEarthDust.func_77946_l());
                            } else {
                                inventory.get(2).func_190917_f(1);
                            }
                        }
                        getNetwork().updateTileGuiField(this, "rareEarth");
                        notifyNeighbors();
                    }
                    getNetwork().updateTileGuiField(this, "progress");
                } else if (value <= 0f) {
                    setActive(false);
                    if (progress != 0) {
                        progress = 0;
                        getNetwork().updateTileGuiField(this, "progress");
                    }
                }
            } else {
                setActive(false);
            }
        } else {
            setActive(false);
            if (progress != 0) {
                progress = 0;
                getNetwork().updateTileGuiField(this, "progress");
            }
        }
        updateComparators();
    }

    // true if the value fits without producing dust, or the output slot can take one more dust
    private boolean canAdd(float value) {
        if (rareEarth + value < 1000f) {
            return true;
        }
        if (inventory.get(2).func_190926_b()) {
            return true;
        }
        // Any other item in the output slot blocks completion.
        if (StackUtil.isStackEqual(inventory.get(2), Ic2Items.rareEarthDust)) {
            return inventory.get(2).func_190916_E() < inventory.get(2).func_77976_d();
        }
        return false;
    }

    /**
     * Registers the input values. At 3.125 an item needs 320 units per dust, and at 100 it needs
     * 10.
     */
    public static void init() {
        addItems(3.125f, new ItemStack(Blocks.field_150347_e));
        addItems(3.125f, new ItemStack(Blocks.field_150348_b,1,1));
        addItems(3.125f, new ItemStack(Blocks.field_150348_b, 1, 3));
        addItems(3.125f, new ItemStack(Blocks.field_150348_b, 1, 5));
        addItems(7.8125f, new ItemStack(Blocks.field_150424_aL));
        addItems(15.25f, new ItemStack(Blocks.field_150391_bh));
        addItems(20.84f, new ItemStack(Items.field_151119_aD));
        addItems(100f, new ItemStack(Blocks.field_150343_Z), new ItemStack(Blocks.field_150425_aM));
    }

    /**
     * Registers the same value for every stack passed.
     */
    public static void addItems(float value, ItemStack... items) {
        ClassicRecipes.earthExtractor.registerValue(value, items);
    }

}
