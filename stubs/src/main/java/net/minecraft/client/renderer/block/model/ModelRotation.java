// Stands in for Minecraft's ModelRotation: a model's turn about the x and y axes.
package net.minecraft.client.renderer.block.model;

public enum ModelRotation {
    X0_Y0
}
