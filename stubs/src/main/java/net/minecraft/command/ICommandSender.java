// Stands in for Minecraft's ICommandSender: who runs a command and hears its answer.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {

    void func_145747_a(ITextComponent component);

    World func_130014_f_();
}
