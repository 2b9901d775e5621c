/*
 * Runs an electric enchanting machine that spends stored experience and EU to enchant one item at
 * a time. It either enchants at random at a level set by the books in slots 3-5, or copies
 * compatible enchantments from the item in slot 6. Each tick, updateJob recomputes the level, the
 * experience cost and whether a job is possible. A started job then draws 100 EU a tick for 100
 * ticks before enchant writes the result into slot 2. Players start jobs, switch modes and move
 * experience through client events, and each GUI field is pushed to clients when it changes.
 */
package ic2.core.block.machine.high;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.high.container.ContainerElectricEnchanter;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.EnchanterFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

// slots: 0 the item to enchant, 1 battery, 2 output, 3-5 books (a level each), 6 what the anvil mode puts on the item
public class TileEntityElectricEnchanter extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui, INetworkClientTileEventListener {

    /**
     * Experience held by the machine, kept between 0 and maxExp. Players pay it in and take it
     * back through client events 3 and 2, and each finished job subtracts neededExp.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit16)
    public int storedExp = 0;
    /**
     * Experience the current job costs. updateJob recomputes it every tick and it is not saved,
     * since it follows from the inventory.
     */
    @NetworkField(index = 8, compression = NetworkField.BitLevel.Bit16)
    public int neededExp = 0;
    /**
     * Table-mode level: the book count in slots 3-5, capped at maxLevel, so 32 books give 30.
     */
    @NetworkField(index = 9, compression = NetworkField.BitLevel.Bit8)
    public int enchantLevel = 0;
    // 0 enchanting table, 1 anvil
    @NetworkField(index = 10, compression = NetworkField.BitLevel.Bit8)
    public int mode = 0;
    /**
     * Set by event 0 and cleared when a job ends or can no longer run; setStarted resets progress
     * either way.
     */
    @NetworkField(index = 11)
    public boolean started = false;
    /**
     * True when slot 0 holds an enchantable item and output slot 2 is empty; in anvil mode
     * something must also be transferable.
     */
    @NetworkField(index = 12)
    public boolean isDefined = false;
    /**
     * Powered ticks of the running job, from 0 to maxProgress.
     */
    @NetworkField(index = 13, compression = NetworkField.BitLevel.Bit8)
    public int progress = 0;
    /**
     * Cap on storedExp; event 3 never takes more from a player than fits below it.
     */
    public static final int maxExp = 10000;
    public static final int maxLevel = 30;
    /**
     * Experience charged per enchantment level, in both modes.
     */
    public static final int expPerLevel = 100;
    /**
     * Powered ticks a job needs; with energyPerTick, a job costs 10,000 EU.
     */
    public static final int maxProgress = 100;
    public static final int energyPerTick = 100;
    // what the - and + buttons move: no key, alt, shift, ctrl (-1 everything)
    static final int[] removeAmounts = {10, 100, 1000, -1};
    /**
     * What the + buttons take from the player, indexed the same way as removeAmounts; this array
     * has no take-all entry.
     */
    static final int[] addAmounts = {1, 10, 100, 1000};

    public TileEntityElectricEnchanter() {
        super(7, 512);
        // The buffer holds exactly one job's energy: 100 EU times 100 ticks.
        this.maxEnergy = energyPerTick * maxProgress;
        this.setFuelSlot(1);
        // These are the same strings that updateTileGuiField is given elsewhere in this class.
        this.addGuiFields("storedExp", "neededExp", "enchantLevel", "mode", "started", "isDefined", "progress");
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Every side may insert and extract by default. The per-slot rules below narrow that: slot
        // 0, the books and slot 6 only go in, output slot 2 only comes out, and battery slot 1
        // goes both ways.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 3, 4, 5, 6);
        handler.registerDefaultSlotAccess(AccessRule.Both, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        // The top face reaches the item to enchant and the anvil-mode source, the bottom reaches
        // the battery, and the sides reach the output and the books.
        handler.registerDefaultSlotsForSide(RotationList.UP, 0, 6);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 2, 3, 4, 5);
        handler.registerInputFilter(new EnchanterFilter(this), 0);
        // The battery slot accepts dischargeable items plus two further specific items; only what
        // NotDischargeEU passes may be pulled back out.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 1);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
        handler.registerInputFilter(new BasicItemFilter(Items.field_151122_aG), 3, 4, 5);
        // Slot 6 uses the mode-dependent filter, so automation can only fill it in anvil mode.
        handler.registerInputFilter(this.getSourceFilter(), 6);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Discharge, 1);
        handler.registerSlotType(SlotType.Output, 2);
        handler.registerSlotType(SlotType.Book, 3, 4, 5);
        handler.registerSlotType(SlotType.SecondInput, 6);
    }

    public boolean isItemValidToEnchant(ItemStack stack) {
        // An item counts only if the stack is non-empty and its item's own check accepts the
        // stack.
        return !stack.func_190926_b() && stack.func_77973_b().func_77616_k(stack);
    }

    // in anvil mode: an item whose enchantments go onto the item
    public IFilter getSourceFilter() {
        return new IFilter() {
            @Override
            public boolean matches(ItemStack stack) {
                // The mode is read on every check, at insert time, and a stack with no
                // enchantments is always refused.
                return mode == 1 && !EnchantmentHelper.func_82781_a(stack).isEmpty();
            }
        };
    }

    // the enchantments of slot 6 that the item does not carry and that go with those it carries
    public Map<Enchantment, Integer> getTransferable() {
        // LinkedHashMap keeps slot 6's enchantment order, which is also the order enchant applies
        // them in.
        Map<Enchantment, Integer> result = new LinkedHashMap<>();
        Map<Enchantment, Integer> present = EnchantmentHelper.func_82781_a(this.inventory.get(0));
        for (Map.Entry<Enchantment, Integer> entry : EnchantmentHelper.func_82781_a(this.inventory.get(6)).entrySet()) {
            // fits starts true, so when slot 0 carries no enchantments every entry of slot 6
            // passes. A single failed check against any enchantment on slot 0 drops the entry.
            boolean fits = true;
            for (Enchantment other : present.keySet()) {
                fits &= entry.getKey().func_191560_c(other);
            }
            if (fits) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public void updateJob() {
        // Only book stacks count; any other item in a book slot adds nothing.
        int books = 0;
        for (int i = 3; i < 6; i++) {
            if (this.inventory.get(i).func_77973_b() == Items.field_151122_aG) {
                books += this.inventory.get(i).func_190916_E();
            }
        }
        // With 5 books the level is 5 and the table-mode cost is 500.
        int level = Math.min(books, maxLevel);
        int cost = level * expPerLevel;
        // An occupied output slot blocks the job, so enchant can set slot 2 without merging
        // stacks.
        boolean defined = this.isItemValidToEnchant(this.inventory.get(0)) && this.inventory.get(2).func_190926_b();
        if (this.mode == 1) {
            // Anvil mode ignores the books when pricing. It charges 100 per level of each
            // transferable enchantment, so levels 3 and 2 cost 500. With nothing transferable the
            // cost is 0 and the job is not defined.
            cost = 0;
            for (int value : this.getTransferable().values()) {
                cost += value * expPerLevel;
            }
            defined &= cost > 0;
        }
        // Each value is sent to clients only when it differs from the last one.
        if (level != this.enchantLevel) {
            this.enchantLevel = level;
            this.getNetwork().updateTileGuiField(this, "enchantLevel");
        }
        if (cost != this.neededExp) {
            this.neededExp = cost;
            this.getNetwork().updateTileGuiField(this, "neededExp");
        }
        if (defined != this.isDefined) {
            this.isDefined = defined;
            this.getNetwork().updateTileGuiField(this, "isDefined");
        }
    }

    public boolean canWork() {
        // Table mode also needs at least one book, because with empty book slots the cost is 0 and
        // the experience check alone would pass.
        return this.isDefined && this.storedExp >= this.neededExp && (this.mode != 0 || this.enchantLevel > 0);
    }

    @Override
    public void func_73660_a() {
        // Runs before the started check, so the job reflects this tick's inventory; removing the
        // item or books mid-job stops it and discards its progress.
        this.updateJob();
        boolean active = false;
        if (this.started && !this.canWork()) {
            this.setStarted(false);
        } else if (this.started) {
            // The buffer is refilled from the battery slot only while a job runs.
            this.handleChargeSlot(this.maxEnergy);
            // Without 100 EU this tick, progress holds and the machine shows inactive, but the job
            // stays started.
            if (this.hasEnergy(energyPerTick)) {
                active = true;
                this.useEnergy(energyPerTick);
                this.progress++;
                if (this.progress >= maxProgress) {
                    // At 100 powered ticks the item is enchanted, and setStarted(false) ends the
                    // job and zeroes progress.
                    this.enchant();
                    this.setStarted(false);
                }
                this.getNetwork().updateTileGuiField(this, "progress");
            }
        }
        this.setActive(active);
    }

    public void enchant() {
        // Only one item of the input stack is processed; the copy keeps whatever enchantments it
        // already had.
        ItemStack result = StackUtil.copyWithSize(this.inventory.get(0), 1);
        if (this.mode == 0) {
            // The world's random source picks the enchantments for the book level.
            result = EnchantmentHelper.addRandomEnchantment(this.field_145850_b.field_73012_v, result, this.enchantLevel, false);
        } else {
            // The set is rebuilt by the same rules updateJob used to price it.
            for (Map.Entry<Enchantment, Integer> entry : this.getTransferable().entrySet()) {
                result.func_77966_a(entry.getKey(), entry.getValue());
            }
            // One source item is consumed per transfer.
            this.inventory.get(6).func_190918_g(1);
        }
        this.inventory.get(0).func_190918_g(1);
        this.inventory.set(2, result);
        // canWork checked storedExp >= neededExp this tick, and event 2 is refused while started,
        // so this stays non-negative.
        this.storedExp -= this.neededExp;
        this.getNetwork().updateTileGuiField(this, "storedExp");
        // Refreshes cost and availability for the changed inventory; slot 2 is now filled, so
        // isDefined becomes false.
        this.updateJob();
    }

    public void setStarted(boolean start) {
        this.started = start;
        // Starting and stopping both zero progress, so an interrupted job restarts from the
        // beginning.
        this.progress = 0;
        this.getNetwork().updateTileGuiField(this, "started");
        this.getNetwork().updateTileGuiField(this, "progress");
    }

    // 0 start, 1 switch the mode, 2 give experience back to the player, 3 take it from the player
    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        if (event == 0) {
            if (!this.started && this.canWork()) {
                this.setStarted(true);
            }
        } else if (event == 1) {
            // The mode switches only with slot 6 empty, so no source item is left sitting there
            // once table mode stops its filter admitting it.
            if (this.inventory.get(6).func_190926_b()) {
                this.mode = 1 - this.mode;
                this.getNetwork().updateTileGuiField(this, "mode");
                this.updateJob();
            }
        } else if (event == 2) {
            // Refused while a job runs, so experience the job needs cannot be withdrawn. value
            // picks a removeAmounts entry, and anything out of range is ignored.
            if (!this.started && value >= 0 && value < removeAmounts.length) {
                // A -1 entry empties the store; otherwise the request is capped at what is stored,
                // so with 250 stored a 1000 request returns 250.
                int amount = removeAmounts[value] < 0 ? this.storedExp : Math.min(removeAmounts[value], this.storedExp);
                this.storedExp -= amount;
                player.addExperience(amount);
                this.getNetwork().updateTileGuiField(this, "storedExp");
            }
        } else if (event == 3 && value >= 0 && value < addAmounts.length) {
            // Limited by the button amount, the room below maxExp and the player's total
            // experience: with 9950 stored, a 1000 request moves at most 50. This is allowed even
            // while a job runs.
            int amount = Math.min(Math.min(addAmounts[value], maxExp - this.storedExp), player.experienceTotal);
            this.storedExp += amount;
            // Adding negative experience takes from the player the same amount the machine gained.
            player.addExperience(-amount);
            this.getNetwork().updateTileGuiField(this, "storedExp");
        }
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
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Only these four fields are saved; updateJob rebuilds the level, cost and isDefined on
        // the next tick.
        this.storedExp = nbt.func_74762_e("StoredExp");
        this.mode = nbt.func_74762_e("Mode");
        this.started = nbt.func_74767_n("Started");
        this.progress = nbt.func_74762_e("Progress");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("StoredExp", this.storedExp);
        nbt.func_74768_a("Mode", this.mode);
        nbt.func_74757_a("Started", this.started);
        nbt.func_74768_a("Progress", this.progress);
        return nbt;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerElectricEnchanter(player.field_71071_by, this);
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
