// Stands in for Minecraft's DefaultVertexFormats: the vertex layouts.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {

    public static final VertexFormat field_181707_g = new VertexFormat();
    public static final VertexFormat field_176599_b = new VertexFormat();
}
