// Stands in for Minecraft's ItemCameraTransforms: the views an item model is drawn in.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {

    public enum TransformType {
        GUI, FIXED
    }
}
