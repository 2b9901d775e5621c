/*
 * Holds the crop categories offered for selection, each paired with an icon stack, and syncs that
 * list over the network by crop id. addCrops builds it from a queue of cards. In that queue a null
 * card stands for the "all" category, shown as a fixed item renamed to the localized catAll label.
 * write sends a presence flag, a short count and one string per entry. read rebuilds the icons on
 * the receiving side from those ids.
 */
package ic2.core.block.machine.low.logic.crops;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.crops.CropCard;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.platform.lang.storage.Ic2GuiLang;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;

public class CropTypeSyncer implements INetworkFieldData {

    List<Tuple<ItemStack, CropCard>> storedCrops = new ArrayList<>();

    /**
     * Replaces the current list and drains the passed queue completely, so the caller's list is
     * empty afterwards. Icons built here use stack size 4, while those rebuilt by read use 1.
     */
    public void addCrops(LinkedList<CropCard> cards) {
        this.storedCrops.clear();
        while (cards.size() > 0) {
            CropCard card = cards.poll();

            if (card == null) {
                ItemStack stack = new ItemStack(Items.field_151122_aG);
                stack.func_151001_c(Ic2GuiLang.catAll.getLocalized());
                this.storedCrops.add(new Tuple<>(stack, card));
            } else {
                // Zero-stat seed stack, used purely as an icon.
                ItemStack stack = ItemCropSeed.generateItemStack(card, 0, 0, 0, 4);
                ItemCropSeed.setVisible(stack);
                this.storedCrops.add(new Tuple<>(stack, card));
            }
        }
    }

    public int size() {
        return this.storedCrops.size();
    }

    public Tuple<ItemStack, CropCard> getEntry(int index) {
        return this.storedCrops.get(index);
    }

    @Override
    public void read(IInputBuffer buffer) {
        this.storedCrops.clear();

        // A false flag means the sender had no entries, so the list stays empty.
        if (!buffer.readBoolean()) {
            return;
        }

        // The count was written as a cast short, so it is only correct for up to 32767 entries.
        int expected = buffer.readShort();

        for (int i = 0; i < expected; i++) {
            String read = buffer.readString(NetworkField.BitLevel.Bit16);

            // "Empty" is the marker write uses for the null "all" category.
            if (read.equals("Empty")) {
                ItemStack stack = new ItemStack(Items.field_151122_aG);
                stack.func_151001_c(Ic2GuiLang.catAll.getLocalized());
                this.storedCrops.add(new Tuple<>(stack, null));
            } else {
                CropCard card = ClassicCrops.instance.getCropCard(new ResourceLocation(read));

                // Ids unknown on this side are skipped. The rebuilt list can then be shorter than
                // the sent count, and later indices shift down.
                if (card == null) {
                    continue;
                }

                ItemStack stack = ItemCropSeed.generateItemStack(card, 0, 0, 0, 1);
                ItemCropSeed.setVisible(stack);
                this.storedCrops.add(new Tuple<>(stack, card));
            }
        }
    }

    @Override
    public void write(IOutputBuffer buffer) {
        if (this.storedCrops.isEmpty()) {
            buffer.writeBoolean(false);
            return;
        }

        buffer.writeBoolean(true);
        buffer.writeShort((short) this.storedCrops.size());

        for (Tuple<ItemStack, CropCard> entry : this.storedCrops) {
            CropCard card = entry.func_76340_b();

            if (card == null) {
                buffer.writeString("Empty", NetworkField.BitLevel.Bit16);
            } else {
                // Written as an "owner:id" resource location string, which read parses back into a
                // card.
                buffer.writeString(new ResourceLocation(card.getOwner(), card.getId()).toString(), NetworkField.BitLevel.Bit16);
            }
        }
    }
}
