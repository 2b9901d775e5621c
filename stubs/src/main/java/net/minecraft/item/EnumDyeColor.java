// Stands in for Minecraft's EnumDyeColor: the sixteen colours, each with its wool meta and dye damage.
package net.minecraft.item;

public enum EnumDyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public int func_176767_b() {
        return 15 - this.ordinal();
    }

    public static EnumDyeColor func_176766_a(int damage) {
        return values()[15 - (damage & 15)];
    }
}
