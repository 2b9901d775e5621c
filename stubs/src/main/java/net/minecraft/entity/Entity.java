// Stands in for Minecraft's Entity: a thing in a world with a position that ticks.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {

    private static int nextEntityId;

    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public boolean field_70128_L;
    private final int entityId = nextEntityId++;
    private final UUID uniqueId = UUID.randomUUID();

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void func_70071_h_() {
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public int func_145782_y() {
        return this.entityId;
    }

    public UUID func_110124_au() {
        return this.uniqueId;
    }

    @Override
    public String func_70005_c_() {
        return EntityList.getName(this);
    }

    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public World func_130014_f_() {
        return this.field_70170_p;
    }
}
