/*
 * Builds crossed-plane crop quads for a stage drawn from several texture layers, which the crop
 * supplies per stage. Each layer repeats the four vertical planes of the default crop model with
 * its own sprite. Each later layer is shifted slightly further out, so no two layers share a
 * plane. A null or empty layer list for the stage yields null.
 */
package ic2.core.block.crop.renders;

import ic2.api.classic.crops.ICustomCropRenderer;
import ic2.api.classic.crops.IMultiLayeredCrop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

public class MultiCropRenderer implements ICustomCropRenderer {

	IMultiLayeredCrop crop;

	/**
	 * Uses the same plane corners as DefaultCropRenderer, kept as a separate table here.
	 */
	public static Vector3f sides[][] = {
			{ new Vector3f(0, -1, 12), new Vector3f(16, 15, 12) },//up-down z mid, xy cover
			{ new Vector3f(4, -1, 0), new Vector3f(4, 15, 16) },//up-down x mid, yz cover
			{ new Vector3f(0, -1, 4), new Vector3f(16, 15, 4) },//up-down z mid, xy cover
			{ new Vector3f(12, -1, 0), new Vector3f(12, 15, 16) }//up-down x mid, yz cover
	};

	public MultiCropRenderer(IMultiLayeredCrop multi) {
		this.crop = multi;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public List<BakedQuad> createQuads(int stage, boolean fancy, FaceBakery bake) {
		List<ResourceLocation> location = crop.getLayerModelLocation(stage);
		if (location == null || location.isEmpty()) return null;
		List<BakedQuad> quads = new ArrayList<BakedQuad>();
		BlockPartFace face = new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0.0f, 0.0f, 16.0f, 16.0f }, 0));
		// Layer order matters, because the index i sets both the sprite and how far out that
		// layer's planes move.
		for (int i = 0; i < location.size(); i++) {
			TextureAtlasSprite sprite = Minecraft.func_71410_x().func_147117_R().func_110572_b(location.get(i).toString());

			for (EnumFacing facing : EnumFacing.field_176754_o) {
				Vector3f min = sides[facing.func_176736_b()][0], max = sides[facing.func_176736_b()][1];
				if (facing.func_176743_c() == EnumFacing.AxisDirection.POSITIVE) {
					// The offset grows with the layer: layer 0 moves 0.002 pixels and layer 2
					// moves 0.006, so each layer's planes stay apart from the others'.
					float offset = (1 + i) * 0.002f;
					// The corner is copied so the shared sides table keeps its original corners
					// for the next facing and the next layer.
					max = new Vector3f(max.x, max.y, max.z);
					max.translate(facing.func_82601_c() * offset, facing.func_96559_d() * offset, facing.func_82599_e() * offset);
				} else {//negative,add a side
					float offset = (1 + i) * 0.002f;
					min = new Vector3f(min.x, min.y, min.z);
					min.translate(facing.func_82601_c() * offset, facing.func_96559_d() * offset, facing.func_82599_e() * offset);
				}

				// Each layer adds two quads per facing, one for the facing and one for its
				// opposite, so every plane shows from both sides.
				quads.add(bake.func_178414_a(min, max, face, sprite, facing, ModelRotation.X0_Y0, null, true, false));
				quads.add(bake.func_178414_a(min, max, face, sprite, facing.func_176734_d(), ModelRotation.X0_Y0, null, true, false));
			}
		}
		return quads;
	}

}
