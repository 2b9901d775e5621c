/*
 * Keeps two models lazily in static fields: a BlockCopyModel built from the first block state
 * passed in, and a ModelTexturedWall built from the first sprite passed in. Later calls return the
 * cached model and ignore their argument until cleanup clears both fields, so the next call builds
 * them again.
 */
package ic2.core.block.render.model;

import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.models.BasicBlockModel;
import ic2.core.platform.textures.obj.ITexturedBlock;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BlockCopyModel extends BasicBlockModel{
	static BlockCopyModel foaming;
	static ModelTexturedWall foamWall;

	public BlockCopyModel(IBlockState state) {
		// The block of the state must be an ITexturedBlock, or this cast throws
		// ClassCastException.
		super((ITexturedBlock)state.func_177230_c(), state);
	}

	public static BaseModel getFoamModel(IBlockState state) {
		if(foaming == null)
			foaming = new BlockCopyModel(state);
		return foaming;
	}

	public static BaseModel getFoamModel(TextureAtlasSprite sprite) {
		if(foamWall == null)
			foamWall = new ModelTexturedWall(sprite);
		return foamWall;
	}

	public static void cleanup() {
		foaming = null;
		foamWall = null;
	}

}
