// Stands in for Minecraft's ItemFood.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int healAmount;

    /**
     * The wolf flag is ignored, unlike the game.
     */
    public ItemFood(int amount, boolean isWolfFood) {
        this.healAmount = amount;
    }

    public int func_150905_g(ItemStack stack) {
        return this.healAmount;
    }
}
