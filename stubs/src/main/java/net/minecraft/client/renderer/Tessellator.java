// Stands in for Minecraft's Tessellator: draws what its buffer holds (a no-op).
package net.minecraft.client.renderer;

public class Tessellator {

    private static final Tessellator instance = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() {
        return instance;
    }

    public BufferBuilder func_178180_c() {
        return this.buffer;
    }

    public void func_78381_a() {
    }
}
