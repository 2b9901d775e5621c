// Stands in for Minecraft's VertexFormat: the layout of drawn vertices.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
