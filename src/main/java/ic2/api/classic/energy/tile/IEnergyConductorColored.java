/*
 * An energy conductor that reports a wire colour. Each WireColor except Blank carries the
 * Minecraft dye of the same name, and Blank carries null. The enum's own comment gives the rule
 * for which colours join.
 */
package ic2.api.classic.energy.tile;

import ic2.api.energy.tile.IEnergyConductor;

import net.minecraft.item.EnumDyeColor;

public interface IEnergyConductorColored extends IEnergyConductor {
    WireColor getConductorColor();

    // blank connects to every colour, a colour only to blank and itself
    enum WireColor {
        Blank(null),
        White(EnumDyeColor.WHITE),
        Orange(EnumDyeColor.ORANGE),
        Magenta(EnumDyeColor.MAGENTA),
        LightBlue(EnumDyeColor.LIGHT_BLUE),
        Yellow(EnumDyeColor.YELLOW),
        Lime(EnumDyeColor.LIME),
        Pink(EnumDyeColor.PINK),
        Gray(EnumDyeColor.GRAY),
        Silver(EnumDyeColor.SILVER),
        Cyan(EnumDyeColor.CYAN),
        Purple(EnumDyeColor.PURPLE),
        Blue(EnumDyeColor.BLUE),
        Brown(EnumDyeColor.BROWN),
        Green(EnumDyeColor.GREEN),
        Red(EnumDyeColor.RED),
        Black(EnumDyeColor.BLACK);

        private final EnumDyeColor color;

        WireColor(EnumDyeColor color) {
            this.color = color;
        }

        /**
         * Gives null for Blank, so code that needs a dye must check for that case first.
         */
        public EnumDyeColor toColor() {
            return this.color;
        }
    }
}
