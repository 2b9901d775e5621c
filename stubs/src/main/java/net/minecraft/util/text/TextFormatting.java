// Stands in for Minecraft's TextFormatting: the colour and style codes of chat text.
package net.minecraft.util.text;

public enum TextFormatting {
    /**
     * These are nine of Minecraft's twenty-two codes.
     */
    DARK_GREEN('2'),
    GRAY('7'),
    BLUE('9'),
    GREEN('a'),
    RED('c'),
    YELLOW('e'),
    WHITE('f'),
    UNDERLINE('n'),
    RESET('r');

    private final String code;

    TextFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
