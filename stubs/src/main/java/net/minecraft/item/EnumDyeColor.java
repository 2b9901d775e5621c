// Stands in for Minecraft's EnumDyeColor: the sixteen colours, each with its wool meta, dye damage and colour.
package net.minecraft.item;

public enum EnumDyeColor {
    WHITE(0xFFFFFF), ORANGE(0xFF8000), MAGENTA(0xFF00FF), LIGHT_BLUE(0x8080FF), YELLOW(0xFFFF00), LIME(0x80FF00), PINK(0xFF80C0), GRAY(0x808080),
    SILVER(0xC0C0C0), CYAN(0x00FFFF), PURPLE(0x800080), BLUE(0x0000FF), BROWN(0x804000), GREEN(0x008000), RED(0xFF0000), BLACK(0x000000);

    // the colour as red, green and blue bytes
    public final int rgb;

    EnumDyeColor(int rgb) {
        this.rgb = rgb;
    }

    public int func_176767_b() {
        return 15 - this.ordinal();
    }

    /**
     * Damage is masked with & 15 here, so 17 gives RED; vanilla gives BLACK for anything outside 0
     * to 15.
     */
    public static EnumDyeColor func_176766_a(int damage) {
        return values()[15 - (damage & 15)];
    }
}
