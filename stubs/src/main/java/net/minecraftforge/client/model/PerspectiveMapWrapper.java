// Stands in for Forge's PerspectiveMapWrapper: a model's moves for each view.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;

import javax.vecmath.Matrix4f;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraftforge.common.model.TRSRTransformation;

public class PerspectiveMapWrapper {

    // the model itself; no view moves it here
    public static Pair<? extends IBakedModel, Matrix4f> handlePerspective(IBakedModel model, ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> transforms, ItemCameraTransforms.TransformType type) {
        return Pair.of(model, null);
    }
}
