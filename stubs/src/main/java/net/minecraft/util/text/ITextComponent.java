// Stands in for Minecraft's ITextComponent: a chat message.
package net.minecraft.util.text;

public interface ITextComponent {

    String getUnformattedText();
}
