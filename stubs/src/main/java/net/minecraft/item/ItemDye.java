// Stands in for Minecraft's ItemDye: the colour of each dye, by dye damage.
package net.minecraft.item;

public class ItemDye {

    public static final int[] field_150922_c = new int[16];

    static {
        for (int i = 0; i < 16; i++) {
            field_150922_c[i] = EnumDyeColor.func_176766_a(i).rgb;
        }
    }
}
