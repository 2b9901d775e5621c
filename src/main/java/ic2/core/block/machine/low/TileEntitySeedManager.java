/*
 * Runs a powered machine that takes scanned crop seeds from its four input slots into a
 * SeedStorage. The storage keeps the seeds sorted within each crop type. The GUI pages through the
 * stored crop types and lets the player pick a type, scroll its entries, pull seeds out and change
 * the sort mode. Each powered tick costs 1 energy and runs queued sort work. Every fifth tick,
 * with at least 20 energy, the machine stores the seeds sitting in its slots. Client network
 * events change the selection and the settings, and each changed field is pushed back to the GUI
 * through updateTileGuiField.
 */
package ic2.core.block.machine.low;

import com.google.common.base.Strings;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropSeed;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.block.machine.low.container.ContainerSeedManager;
import ic2.core.block.machine.low.logic.crops.CropSorters;
import ic2.core.block.machine.low.logic.crops.CropTypeSyncer;
import ic2.core.block.machine.low.logic.crops.SeedEntry;
import ic2.core.block.machine.low.logic.crops.SeedStorage;
import ic2.core.block.machine.med.logic.encoder.ByteShifter;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TileEntitySeedManager extends TileEntityElecMachine implements INetworkClientTileEventListener, IHasGui, ITickable, IBitLevelOverride {

    /**
     * Holds the stored seed entries and a queue of per-crop sort work. The tick loop and the
     * network events only change it through store, drain, offset and work calls.
     */
    public SeedStorage storage = new SeedStorage();
    /**
     * Rebuilt in onLoaded with null at index 0 and weed left out. It is not saved, and currentID
     * is a position in this list.
     */
    public List<CropCard> crops = new ArrayList<>();

    @NetworkField(index = 12)
    public CropTypeSyncer syncer = new CropTypeSyncer();

    /**
     * Page number into syncer's list. Each page holds 5 entries, since event 1 computes
     * currentIndex * 5 + value. It is not written to NBT.
     */
    @NetworkField(index = 7)
    public int currentIndex = 0;

    /**
     * Index into crops. -1 means no choice yet, and onLoaded turns it into a real index.
     */
    @NetworkField(index = 8)
    public int currentID = -1;
    @NetworkField(index = 9)
    public boolean sorting;
    @NetworkField(index = 10, compression = NetworkField.BitLevel.Bit8)
    public String comparator = "";
    @NetworkField(index = 11)
    public boolean inverted;

    public TileEntitySeedManager() {
        // The 4 matches the four input slots registered in addSlots.
        super(4, 32);
        // These names must match the strings passed to updateTileGuiField for the values to reach
        // the GUI.
        this.addGuiFields("currentID", "comparator", "sorting", "inverted", "currentIndex", "syncer");
        this.maxEnergy = 10000;
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Every side may insert into all four slots, but only stacks that pass the scanned-seed
        // filter are accepted. getValidCrop checks the scan level again before storing.
        int[] slots = new int[]{0, 1, 2, 3};
        handler.registerDefaultSideAccess(AccessRule.Import, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, slots);
        handler.registerDefaultSlotsForSide(RotationList.ALL, slots);
        handler.registerInputFilter(CommonFilters.SeedFilterScanned, slots);
        handler.registerSlotType(SlotType.Input, slots);
    }

    @Override
    public NetworkField.BitLevel getOverride(int fieldID, String name) {
        // Returns Bit16 for any field, so hasOverride alone decides which fields use it.
        return NetworkField.BitLevel.Bit16;
    }

    @Override
    public boolean hasOverride(int fieldID, String name) {
        // Only network field ids 3 and 4 get the 16-bit override.
        return fieldID == 3 || fieldID == 4;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // A missing tag reads as 0, so the -1 "unset" value only comes back if it was saved. The
        // syncer list and the page are rebuilt in onLoaded instead of being read here.
        this.currentID = tag.func_74762_e("CurrentID");
        this.comparator = tag.func_74779_i("Comparator");
        this.sorting = tag.func_74767_n("Sorting");
        this.inverted = tag.func_74767_n("Inverted");
        storage.readFromNBT(tag.func_74775_l("Storage"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74782_a("Storage", storage.writeToNBT());
        tag.func_74778_a("Comparator", this.comparator);
        tag.func_74768_a("CurrentID", this.currentID);
        tag.func_74757_a("Sorting", this.sorting);
        tag.func_74757_a("Inverted", this.inverted);
        return tag;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiFieldSynced(final String stringfield) {
        // Only a change of the sorting flag makes an open IC2 GUI reload. The other synced fields
        // are shown without a rebuild.
        if (stringfield.equals("sorting")) {
            GuiScreen gui = Minecraft.func_71410_x().field_71462_r;
            if (gui instanceof GuiIC2) {
                ((GuiIC2) gui).requestGuiReload();
            }
        }
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.cropLibrary;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The null entry goes first, so index 0 is the null card and the display list always
        // starts with it.
        crops.add(null);
        crops.addAll(ClassicCrops.instance.getCrops());
        crops.remove(Ic2Crops.weed);
        // Picks the first crop the storage reports through getFirstWithIndex. If a saved crop is
        // no longer stored, the choice falls back to index 0.
        if (currentID == -1) {
            this.currentID = storage.getFirstWithIndex(crops);
            getNetwork().updateTileGuiField(this, "currentID");
        } else if (!storage.contains(getCurrentCrop())) {
            this.currentID = 0;
            getNetwork().updateTileGuiField(this, "currentID");
        }
        // Makes sure the storage has its null entry and queues sort work for it.
        if (!storage.contains(null)) {
            storage.updateNull();
            storage.addSingleWork(null);
        }
        // With no saved sorter, this takes the entry CropSorters gives after the empty name.
        if (Strings.isNullOrEmpty(this.comparator)) {
            this.comparator = CropSorters.instance.getNextEntry(this.comparator);
        }
        // Both the entry view and the list of types must be refreshed after crops is built, since
        // each depends on it.
        storage.updateDisplay(getCurrentCrop());
        updateDisplayCrops();
    }

    public void updateDisplayCrops() {
        // Keeps the order of crops but drops types the storage does not hold, and null is always
        // kept. For example, crops [null, A, B, C] with A and C stored gives [null, A, C].
        LinkedList<CropCard> displayCrops = new LinkedList<>(crops);
        Set<CropCard> stored = new LinkedHashSet<>(storage.getCards());
        stored.add(null);
        displayCrops.retainAll(stored);
        syncer.addCrops(displayCrops);
        getNetwork().updateTileGuiField(this, "syncer");
    }

    public Comparator<SeedEntry> getSorter() {
        // A null comparator is passed to processWork when sorting is switched off.
        return this.sorting ? CropSorters.instance.getComparator(this.comparator) : null;
    }

    public CropCard getCurrentCrop() {
        // An out-of-range currentID is reset to 0 as a side effect, so any caller may change the
        // selection.
        if (currentID < 0 || currentID >= crops.size()) {
            currentID = 0;
        }
        if (currentID < crops.size()) {
            return crops.get(currentID);
        }
        // Reached only while crops is empty, which is before onLoaded fills it.
        return Crops.weed;
    }

    @Override
    public boolean supportsNotify() {
        return false;
    }

    @Override
    public void func_73660_a() {
        // Costs 1 energy per tick. Sort work only moves forward while powered.
        if (hasEnergy(1)) {
            useEnergy(1);
            //Refresh the display when the storage reports it was re-enabled.
            if (storage.enable()) {
                storage.updateDisplay(getCurrentCrop());
            }
            if (storage.hasWork()) {
                CropCard crop = getCurrentCrop();
                if (storage.processWork(getSorter(), inverted, crop)) {
                    storage.updateDisplay(crop);
                }
            }
            setActive(true);
        } else {
            // Without energy the storage is disabled. The next powered tick sees enable() return
            // true and redraws the display.
            storage.dissable();
            setActive(false);
        }
        // Needs 20 energy to start but charges 5 per stored stack, so four stacks cost exactly 20.
        if (field_145850_b.func_82737_E() % 5 == 0 && hasEnergy(20)) {
            CropCard currentCard = getCurrentCrop();
            boolean update = false;
            boolean stored = false;
            for (int i = 0; i < 4; i++) {
                Tuple<CropCard, SeedEntry> seed = getValidCrop(inventory.get(i));
                if (seed != null && storage.storeSeeds(seed)) {
                    inventory.set(i, ItemStack.field_190927_a);
                    stored = true;
                    // Sort work is queued only when the stored type is the one on screen, or when
                    // the null card is selected, so the visible list stays ordered.
                    if (currentCard == seed.func_76341_a() || currentCard == null) {
                        storage.addSingleWork(currentCard);
                        update = true;
                    }
                    //If amount sorting and a card was added, the EMPTY card also needs to be sorted.
                    if ("StatAmount".equals(comparator)) {
                        storage.addSingleWork(seed.func_76341_a());
                        storage.addSingleWork(null);
                    }
                    useEnergy(5);
                }
            }
            if (update) {
                storage.updateDisplay(currentCard);
            }
            if (stored) {
                updateDisplayCrops();
            }
        }
    }

    /**
     * Returns null for anything that is not an ICropSeed, including empty stacks, for seeds
     * scanned below level 4 and for seeds without a crop. The entry records growth, gain,
     * resistance and the stack count.
     */
    private Tuple<CropCard, SeedEntry> getValidCrop(ItemStack stack) {
        if (!(stack.func_77973_b() instanceof ICropSeed)) {
            return null;
        }
        ICropSeed seed = (ICropSeed) stack.func_77973_b();
        if (seed.getScannedFromStack(stack) >= 4) {
            CropCard crop = seed.getCropFromStack(stack);
            if (crop != null) {
                return new Tuple<>(crop, new SeedEntry(seed.getGrowthFromStack(stack), seed.getGainFromStack(stack), seed.getResistanceFromStack(stack), stack.func_190916_E()));
            }
            return null;
        }
        return null;
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int eventid, int value) {
        if (eventid == 0) {
            // Scrolls by value pages and clamps the result to 0 through syncer.size() / 5. For
            // example, 12 entries allow pages 0 to 2, and page 2 shows entries 10 and 11.
            this.currentIndex = MathHelper.func_76125_a(currentIndex + value, 0, Math.max(0, syncer.size() / 5));
            getNetwork().updateTileGuiField(this, "currentIndex");
        } else if (eventid == 1) {
            // value is the slot on the current page. Entries outside the list are ignored.
            int entry = currentIndex * 5 + value;
            if (value < 0 || entry < 0 || entry >= syncer.size()) {
                return;
            }
            // Maps the chosen display entry back to its position in crops. The scroll offset is
            // then cleared and the container resends its contents.
            this.currentID = crops.indexOf(syncer.getEntry(entry).func_76340_b());
            getNetwork().updateTileGuiField(this, "currentID");
            storage.clearOffset();
            storage.updateDisplay(getCurrentCrop());
            player.field_71070_bA.func_75142_b();
        } else if (eventid == 2) {
            // Scrolls the current crop's entry list by value and refreshes what the player sees.
            storage.moveOffset(getCurrentCrop(), value);
            storage.updateDisplay(getCurrentCrop());
            player.field_71070_bA.func_75142_b();
        } else if (eventid == 3) {
            // value packs a 5-bit slot number and a 7-bit amount, which are read in that order.
            ByteShifter shifter = new ByteShifter(value);
            int slot = shifter.readInt(5);
            int amount = shifter.readInt(7);
            CropCard current = getCurrentCrop();
            // The first drain passes false, and only its returned stack is offered to the player's
            // transporter.
            ItemStack drained = storage.drain(current, slot, amount, false);
            if (!drained.func_190926_b()) {
                ItemStack result = TransporterManager.manager.getTransporter(player, true).addItem(drained.func_77946_l(), EnumFacing.DOWN, true);
                if (result.func_190916_E() > 0) {
                    // Removes from storage the count in the transporter's result, then re-sorts
                    // that crop and refreshes both views.
                    storage.drain(current, slot, result.func_190916_E(), true);
                    storage.addSingleWork(current);
                    storage.updateDisplay(current);
                    player.field_71070_bA.func_75142_b();
                    updateDisplayCrops();
                    // Removing seeds can shorten the type list, so the page is clamped again.
                    this.currentIndex = MathHelper.func_76125_a(currentIndex, 0, Math.max(0, syncer.size() / 5));
                    getNetwork().updateTileGuiField(this, "currentIndex");
                }
            }
        } else if (eventid == 4) {
            //0 toggles sorting, 1 toggles inversion
            if (value == 0) {
                // Turning sorting on or off queues no work. Only getSorter's result changes for
                // later work.
                this.sorting = !this.sorting;
                getNetwork().updateTileGuiField(this, "sorting");
            } else if (value == 1) {
                this.inverted = !this.inverted;
                getNetwork().updateTileGuiField(this, "inverted");
                // Inverting re-sorts every crop and the null entry. The current crop goes to the
                // front of the queue, so the visible list is redone first.
                storage.addWork(crops);
                storage.addSingleWork(null);
                storage.addSingleWorkFirst(getCurrentCrop());
            }
        } else if (eventid == 5) {
            // Moves to the next sorter and queues the same full re-sort as inversion, with the
            // current crop first.
            this.comparator = CropSorters.instance.getNextEntry(this.comparator);
            getNetwork().updateTileGuiField(this, "comparator");
            storage.addWork(crops);
            storage.addSingleWork(null);
            storage.addSingleWorkFirst(getCurrentCrop());
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSeedManager(this, player.field_71071_by);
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
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
