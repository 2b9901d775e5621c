// Stands in for Minecraft's ItemSoup: a food eaten out of a bowl.
package net.minecraft.item;

public class ItemSoup extends ItemFood {

    /**
     * No bowl is handed back after eating, unlike Minecraft's ItemSoup.
     */
    public ItemSoup(int amount) {
        super(amount, false);
    }
}
