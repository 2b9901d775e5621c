// Stands in for Minecraft's TextComponentString: a plain chat message.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {

    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String getUnformattedText() {
        return this.text;
    }

    @Override
    public String toString() {
        // Only the text; Minecraft adds siblings and style.
        return this.text;
    }
}
