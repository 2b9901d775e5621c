// Stands in for Minecraft's EntityPlayerMP: the server's side of a connected player; what is sent
// to the player's connection is printed.
package net.minecraft.entity.player;

import java.io.PrintStream;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

    private final PrintStream connection;

    public EntityPlayerMP(World world, String name, PrintStream connection) {
        super(world, name);
        this.connection = connection;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        this.connection.println(component.func_150260_c());
    }
}
