/*
 * Stores seeds grouped by crop card, shows one page of a chosen crop's seeds in a 25-slot display
 * inventory, hands seeds out by display slot and saves everything to NBT. The null key holds a
 * combined list of CropSeedEntry wrappers over every other crop's seeds, rebuilt by updateNull
 * whenever a crop list gains or loses an entry. A queue of cards marks lists waiting to be sorted,
 * and processWork sorts one per call. offset counts rows of five, so display and drain both index
 * the current list at offset*5 + slot.
 */
package ic2.core.block.machine.low.logic.crops;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.crops.CropCard;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;

public class SeedStorage {

    /**
     * 25 slots: five rows of five seeds.
     */
    public PersonalInventory display = new PersonalInventory(25);
    /**
     * Insertion order decides the result of getFirstWithIndex and the save order. The null key is
     * allowed and holds the combined list.
     */
    Map<CropCard, List<SeedEntry>> crops = new LinkedHashMap<>();
    LinkedList<CropCard> workList = new LinkedList<>();
    public int offset = 0;
    public boolean dissabled = false;

    /**
     * Returns true only when the state actually changes.
     */
    public boolean enable() {
        if (this.dissabled) {
            this.dissabled = false;
            return true;
        }

        return false;
    }

    public void dissable() {
        // Clears the display only on the transition into the disabled state.
        if (!this.dissabled) {
            this.display.clear();
            this.dissabled = true;
        }
    }

    public boolean hasWork() {
        return this.workList.size() > 0;
    }

    public void addWork(List<CropCard> cards) {
        this.workList.clear();
        this.workList.addAll(cards);
    }

    public void addSingleWork(CropCard card) {
        // Removing first moves an already queued card to the back instead of queuing it twice.
        this.workList.remove(card);
        this.workList.add(card);
    }

    public void addSingleWorkFirst(CropCard card) {
        this.workList.remove(card);
        this.workList.addFirst(card);
    }

    /**
     * Pops the first queued card and sorts its list, reversed when inverted. It returns true only
     * if that card is the one passed in, so the caller knows the shown list changed. A card
     * without a list is still dropped from the queue. A null sorter leaves the queue untouched.
     */
    public boolean processWork(Comparator<SeedEntry> sorter, boolean inverted, CropCard card) {
        if (sorter == null) {
            return false;
        }

        if (this.workList.size() > 0) {
            CropCard current = this.workList.removeFirst();
            List<SeedEntry> entry = this.crops.get(current);

            if (entry == null) {
                return false;
            }

            entry.sort(inverted ? sorter.reversed() : sorter);

            return current == card;
        }

        return false;
    }

    /**
     * Rebuilds the combined list in place, creating and inserting it if absent. Its wrappers share
     * the real seed objects, so amounts drained through it reach the crop lists. The rebuilt order
     * follows map order, not any earlier sort.
     */
    public void updateNull() {
        List<SeedEntry> list = this.crops.get(null);

        if (list == null) {
            list = new ArrayList<>();
            this.crops.put(null, list);
        }

        list.clear();
        for (Map.Entry<CropCard, List<SeedEntry>> entry : this.crops.entrySet()) {

            if (entry.getKey() == null) {
                continue;
            }

            for (SeedEntry seed : entry.getValue()) {
                list.add(new CropSeedEntry(seed, entry.getKey()));
            }
        }
    }

    public boolean contains(CropCard card) {
        return this.crops.containsKey(card);
    }

    public void clearOffset() {
        this.offset = 0;
    }

    public Set<CropCard> getCards() {
        return this.crops.keySet();
    }

    /**
     * Clamps to the last page start. For example, with 23 seeds, 23/5 = 4, so offset stops at 4
     * and the last page begins at seed 20. An unknown card resets offset to 0.
     */
    public void moveOffset(CropCard card, int movement) {
        this.offset += movement;
        List<SeedEntry> seed = this.crops.get(card);
        if (seed == null) {
            this.offset = 0;
            return;
        }

        if (this.offset > seed.size() / 5) {
            this.offset = seed.size() / 5;
        } else if (this.offset < 0) {
            this.offset = 0;
        }
    }

    /**
     * The slot maps to list index offset*5 + slot, e.g. offset 2 and slot 3 give index 13. An
     * out-of-range slot returns an empty stack. An entry drained to empty is removed, and the
     * combined list is rebuilt.
     */
    public ItemStack drain(CropCard currentCrop, int slot, int requested, boolean doDrain) {
        List<SeedEntry> list = this.crops.get(currentCrop);
        int slotID = this.offset * 5 + slot;

        if (list != null && list.size() > slotID) {
            SeedEntry entry = list.get(slotID);
            int drained = entry.consume(requested, doDrain);

            if (doDrain && entry.isEmpty()) {
                boolean nullUpdate = currentCrop != null;
                list.remove(slotID);

                // the null list holds wrappers, so the wrapped seed has to leave its own crop list too
                if (currentCrop == null) {
                    List<SeedEntry> seed = this.crops.get(entry.getCard(null));
                    // The cast holds because updateNull fills the null list only with
                    // CropSeedEntry. remove matches by stats, which are unique within a crop list
                    // since storeSeeds merges equal entries.
                    seed.remove(((CropSeedEntry) entry).getEntry());

                    if (seed.isEmpty()) this.crops.remove(entry.getCard(null));
                    nullUpdate = true;
                }

                // An emptied list loses its key. For the null key, the rebuild that follows puts
                // it back.
                if (list.isEmpty()) {
                    this.crops.remove(currentCrop);
                    nullUpdate = true;
                }

                if (nullUpdate) this.updateNull();
            }

            // The stack is built from the entry even after removal, and its size is the drained
            // amount, which may be 0.
            ItemStack stack = ItemCropSeed.generateItemStack(entry.getCard(currentCrop), entry.getGrowth(), entry.getGain(), entry.getResistance(), 4);
            stack.func_190920_e(drained);
            return stack;
        }

        return ItemStack.field_190927_a;
    }

    /**
     * Returns the position in the given list of the first stored card, in insertion order, that
     * appears there. Returns 0 when nothing is stored or nothing matches.
     */
    public int getFirstWithIndex(List<CropCard> list) {
        if (this.crops.isEmpty()) {
            return 0;
        }

        for (CropCard card : this.crops.keySet()) {
            int index = list.indexOf(card);
            if (index != -1) {
                return index;
            }
        }

        return 0;
    }

    public void updateDisplay(CropCard currentCard) {
        if (this.dissabled) {
            return;
        }

        this.display.clear();
        List<SeedEntry> entry = this.crops.get(currentCard);

        if (entry == null) {
            return;
        }

        // Shows up to 25 seeds starting at row offset.
        int realIndex = this.offset * 5;

        for (int i = 0; i + realIndex < entry.size() && i < 25; i++) {
            SeedEntry seed = entry.get(realIndex + i);
            ItemStack stack = ItemCropSeed.generateItemStack(seed.getCard(currentCard), seed.getGrowth(), seed.getGain(), seed.getResistance(), 4);
            ItemCropSeed.setVisible(stack);
            // Stack size is clamped to 1..127 for display, while the real count goes into the
            // "CropCount" tag.
            stack.func_190920_e(MathHelper.func_76125_a(seed.getAmount(), 1, 127));
            this.display.setStackInSlot(i, stack);
            StackUtil.getOrCreateNbtData(stack).func_74768_a("CropCount", seed.getAmount());
        }
    }

    /**
     * For a new card, this creates its list, rebuilds the combined list and queues the card for
     * sorting. A seed with matching stats is merged by amount; the shared wrappers already see it,
     * so no rebuild is needed. Otherwise the seed is appended and the combined list rebuilt.
     */
    public boolean storeSeeds(Tuple<CropCard, SeedEntry> tuple) {
        if (this.dissabled) {
            return false;
        }

        List<SeedEntry> entry = this.crops.get(tuple.func_76341_a());

        if (entry == null) {
            entry = new ArrayList<>();
            this.crops.put(tuple.func_76341_a(), entry);
            entry.add(tuple.func_76340_b());
            this.updateNull();
            this.addSingleWork(tuple.func_76341_a());
            return true;
        }

        SeedEntry toAdd = tuple.func_76340_b();

        for (int i = 0; i < entry.size(); i++) {
            SeedEntry seed = entry.get(i);

            if (seed.equals(toAdd)) {
                seed.combine(toAdd);
                return true;
            }
        }

        entry.add(toAdd);
        this.updateNull();

        return true;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.crops.clear();
        this.workList.clear();
        this.offset = nbt.func_74762_e("Offset");
        this.dissabled = nbt.func_74767_n("Dissabled");

        // Tag type 10 is the NBT compound type.
        NBTTagList list = nbt.func_150295_c("Data", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            String id = data.func_74779_i("Card");

            // The saved combined list is skipped because it is rebuilt below. Cards unknown at
            // load time are dropped along with their seeds.
            if (!id.equals("Empty")) {
                CropCard card = ClassicCrops.instance.getCropCard(new ResourceLocation(id));
                if (card == null) {
                    continue;
                }

                NBTTagList counts = data.func_150295_c("Entries", 10);
                List<SeedEntry> seeds = new ArrayList<>(counts.func_74745_c());

                for (int x = 0; x < counts.func_74745_c(); x++) {
                    seeds.add(new SeedEntry(counts.func_150305_b(x)));
                }

                this.crops.put(card, seeds);
            }
        }

        // Tag type 8 is the NBT string type, and "Empty" restores a null entry.
        NBTTagList work = nbt.func_150295_c("Work", 8);
        for (int i = 0; i < work.func_74745_c(); i++) {
            String id = work.func_150307_f(i);

            if (id.equals("Empty")) {
                this.workList.add(null);
            } else {
                CropCard card = ClassicCrops.instance.getCropCard(new ResourceLocation(id));
                if (card != null) {
                    this.workList.add(card);
                }
            }
        }

        // Appending null queues the rebuilt combined list for sorting after any restored work.
        this.updateNull();
        this.workList.add(null);
    }

    public NBTTagCompound writeToNBT() {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<CropCard, List<SeedEntry>> entry : this.crops.entrySet()) {
            NBTTagList stored = new NBTTagList();

            for (SeedEntry seed : entry.getValue()) {
                stored.func_74742_a(seed.writeToNBT());
            }

            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74782_a("Entries", stored);
            CropCard card = entry.getKey();
            // The combined list is saved too, under "Empty", though readFromNBT ignores it.
            nbt.func_74778_a("Card", card == null ? "Empty" : new ResourceLocation(card.getOwner(), card.getId()).toString());
            list.func_74742_a(nbt);
        }

        NBTTagList work = new NBTTagList();
        for (CropCard card : this.workList) {
            work.func_74742_a(new NBTTagString(card == null ? "Empty" : new ResourceLocation(card.getOwner(), card.getId()).toString()));
        }

        NBTTagCompound compound = new NBTTagCompound();
        compound.func_74782_a("Data", list);
        compound.func_74782_a("Work", work);
        compound.func_74757_a("Dissabled", this.dissabled);
        compound.func_74768_a("Offset", this.offset);
        return compound;
    }
}
