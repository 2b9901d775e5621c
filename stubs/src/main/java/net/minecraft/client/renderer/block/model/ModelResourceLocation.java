// Stands in for Minecraft's ModelResourceLocation: a model's name with its variant.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {

    public ModelResourceLocation(String location, String variant) {
        super(location + "#" + variant);
    }
}
