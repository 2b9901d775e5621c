// Stands in for Minecraft's BufferBuilder: collects vertices to draw (a no-op).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {

    public void func_181668_a(int mode, VertexFormat format) {
    }

    /**
     * Stores nothing here; Minecraft writes the vertex position into its buffer.
     */
    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    public void func_181675_d() {
    }
}
