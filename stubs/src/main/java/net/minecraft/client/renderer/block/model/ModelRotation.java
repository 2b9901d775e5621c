// Stands in for Minecraft's ModelRotation: a model turned by quarter turns about X, then Y.
package net.minecraft.client.renderer.block.model;

public enum ModelRotation {
    X0_Y0, X0_Y90, X0_Y180, X0_Y270, X90_Y0, X90_Y90, X90_Y180, X90_Y270,
    X180_Y0, X180_Y90, X180_Y180, X180_Y270, X270_Y0, X270_Y90, X270_Y180, X270_Y270;

    public int quartersX() {
        return this.ordinal() / 4;
    }

    public int quartersY() {
        return this.ordinal() % 4;
    }

    public static ModelRotation func_177524_a(int x, int y) {
        return values()[((x / 90) & 3) * 4 + ((y / 90) & 3)];
    }
}
