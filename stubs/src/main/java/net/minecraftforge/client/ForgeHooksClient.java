// Stands in for Forge's ForgeHooksClient: the client's model hooks.
package net.minecraftforge.client;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;

public class ForgeHooksClient {

    // the model as it is drawn in that view
    public static IBakedModel handleCameraTransforms(IBakedModel model, ItemCameraTransforms.TransformType type, boolean leftHanded) {
        // The matrix and leftHanded are ignored here.
        return model.handlePerspective(type).getLeft();
    }
}
