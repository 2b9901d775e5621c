/*
 * Builds, for a hand-held breeder, a catalogue of every crop but weed as single seed bags, and
 * four parent slots the player fills. The screen's packets arrive through onPacket, which scrolls
 * either list, breeds or clears. Breeding scores every crop against the parents and keeps those
 * with a positive weight, highest first. Each kept crop becomes a bag whose stats are the parents'
 * averages and whose count is its percentage share. The two Page objects give read-only windows of
 * nine stacks onto these lists.
 */
package ic2.core.item.inv.inventories;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.item.inv.container.ContainerCropBreeder;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

// the crop breeder: every crop (provided, nine a page) to pick up to four parents from (slots 0-3); bred, it
// lists the crops a crossing stick between them can take, the likeliest first, each bag's count its chance in %
public class InventoryCropBreeder extends IC2ItemInventory {

    /**
     * Filled once in the constructor and not changed afterwards.
     */
    public Page provided = new Page();
    /**
     * Rebuilt by breed and emptied by the clear packet.
     */
    public Page results = new Page();

    public InventoryCropBreeder(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
        for (CropCard card : ClassicCrops.instance.getCrops()) {
            // Weed is left out here, so it cannot be picked as a parent from the catalogue; breed
            // also drops it from the results.
            if (card != Crops.weed) {
                // Same argument order as breed's bags: growth, gain and resistance of 1 each.
                this.provided.stacks.add(ItemCropSeed.generateItemStack(card, 1, 1, 1, 4));
            }
        }
    }

    @Override
    public int getInventorySize() {
        // The four parent slots; addBreed, onPacket and breed all loop over exactly these four.
        return 4;
    }

    /**
     * Puts a copy of the stack into the first empty parent slot, so the caller's stack is left as
     * it is. When all four slots are full, nothing happens.
     */
    public void addBreed(ItemStack stack) {
        // An empty stack fails the loop test at once and is never placed.
        for (int i = 0; i < 4 && !stack.func_190926_b(); i++) {
            if (this.inventory.get(i).func_190926_b()) {
                this.inventory.set(i, stack.func_77946_l());
                return;
            }
        }
    }

    // the screen's packets: 0 scrolls the crops, 1 the results, 2 breeds (flag set) or clears
    public void onPacket(PayloadFieldPacket packet) {
        int kind = packet.getNumber(0);
        // For kinds 0 and 1, number 1 is the scroll amount and may be negative; Page.scroll clamps
        // the result.
        if (kind == 0 || kind == 1) {
            (kind == 0 ? this.provided : this.results).scroll(packet.getNumber(1));
        } else if (kind == 2 && packet.getFlag(0)) {
            this.breed();
        } else if (kind == 2) {
            // Clearing empties the parents and the results but leaves results.page where it was;
            // slots past the end of the list read as empty.
            for (int i = 0; i < 4; i++) {
                this.inventory.set(i, ItemStack.field_190927_a);
            }
            this.results.stacks.clear();
        }
    }

    // weighted as a crossing stick weighs the crops, each parent adding 5 less its tier's distance and 2 for each attribute shared
    void breed() {
        // Only seed bags that carry a crop count as parents; the same crop in two slots counts as
        // two parents.
        List<CropCard> parents = new ArrayList<>();
        int growth = 0, gain = 0, resistance = 0;
        for (int i = 0; i < 4; i++) {
            ItemStack stack = this.inventory.get(i);
            if (stack.func_77973_b() instanceof ItemCropSeed && ((ItemCropSeed) stack.func_77973_b()).getCropFromStack(stack) != null) {
                ItemCropSeed seed = (ItemCropSeed) stack.func_77973_b();
                parents.add(seed.getCropFromStack(stack));
                // The stats are summed here and divided by the parent count later, with integer
                // truncation, so growths 3 and 4 give 3.
                growth += seed.getGrowthFromStack(stack);
                gain += seed.getGainFromStack(stack);
                resistance += seed.getResistanceFromStack(stack);
            }
        }
        // The old results are cleared before the size check, so with fewer than two parents the
        // result list is left empty.
        this.results.stacks.clear();
        this.results.page = 0;
        if (parents.size() < 2) {
            return;
        }
        List<CropCard> cards = new ArrayList<>();
        List<Integer> weights = new ArrayList<>();
        int total = 0;
        for (CropCard card : ClassicCrops.instance.getCrops()) {
            int weight = 0;
            for (CropCard parent : parents) {
                int shared = 0;
                // Counts matching pairs, ignoring case: each attribute of the card is checked
                // against every attribute of the parent, so a repeated attribute counts more than
                // once.
                for (String attribute : card.getAttributes()) {
                    for (String other : parent.getAttributes()) {
                        shared += attribute.equalsIgnoreCase(other) ? 1 : 0;
                    }
                }
                // The clamp applies to each parent separately. Example: card tier 3, parent tier
                // 5, two shared attributes gives 5 - 2 + 4 = 7; a tier gap of 7 with nothing
                // shared gives -2, which becomes 0.
                weight += Math.max(0, 5 - Math.abs(card.getProperties().getTier() - parent.getProperties().getTier()) + 2 * shared);
            }
            // Weed is scored like the others but never listed.
            if (card != Crops.weed && weight > 0) {
                int index = 0;
                while (index < weights.size() && weights.get(index) >= weight) index++;
                cards.add(index, card);
                weights.add(index, weight);
                total += weight;
            }
        }
        for (int i = 0; i < cards.size(); i++) {
            // The stats are the parents' truncated averages.
            ItemStack bag = ItemCropSeed.generateItemStack(cards.get(i), growth / parents.size(), gain / parents.size(), resistance / parents.size(), 4);
            // The count is the share of the total in percent, rounded down, with a minimum of 1.
            // Example: weights 7, 7 and 6 (total 20) give 35, 35 and 30. Tiny shares become 1, so
            // the counts need not add up to 100.
            bag.func_190920_e(Math.max(1, weights.get(i) * 100 / total));
            this.results.stacks.add(bag);
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropBreeder(this, this.getID());
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // The screen stays usable only while the player is alive.
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    // nine stacks of a list, a page at a time; nothing is put in or taken out
    public static class Page implements IHasInventory {

        public List<ItemStack> stacks = new ArrayList<>();
        public int page;

        public void scroll(int amount) {
            // The last page is (size - 1) / 9. Example: 20 stacks allow pages 0 to 2. For an empty
            // list, -1 / 9 truncates to 0 in Java, so the page stays 0.
            this.page = Math.max(0, Math.min((this.stacks.size() - 1) / 9, this.page + amount));
        }

        /**
         * Writes are ignored; the lists change only through the constructor, breed and the clear
         * packet.
         */
        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // Example: page 2, slot 4 reads index 22; an index past the list's end gives an empty
            // stack.
            int index = this.page * 9 + slot;
            return index < this.stacks.size() ? this.stacks.get(index) : ItemStack.field_190927_a;
        }

        @Override
        public int getSlotCount() {
            return 9;
        }

        @Override
        public int getMaxStackSize(int slot) {
            return 64;
        }

        @Override
        public boolean canInsert(int slot, ItemStack stack) {
            // Refusing every insert keeps these slots read-only.
            return false;
        }
    }
}
