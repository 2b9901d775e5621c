/*
 * Holds two lists of baked quads for a crop model, one for fancy rendering and one for fast
 * rendering, and returns the list that matches the current mode. The put methods append to the
 * lists rather than replace them, so putting the same quads twice stores duplicates.
 */
package ic2.core.block.crop.renders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.util.Tuple;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropQuadStorage {

	/**
	 * Global switch shared by all instances: 0 forces fancy, 2 forces fast, and 1 follows a client
	 * game setting; any other value counts as fast.
	 */
	public static int renderType = 1; // 0 fancy, 1 ask, 2 fast

	@SideOnly(Side.CLIENT)
	List<BakedQuad> fancyQuads = new ArrayList<BakedQuad>();
	@SideOnly(Side.CLIENT)
	List<BakedQuad> fastQuads = new ArrayList<BakedQuad>();

	@SideOnly(Side.CLIENT)
	public List<BakedQuad> getQuads() {
		return isFancyRenderer() ? this.fancyQuads : this.fastQuads;
	}

	@SideOnly(Side.CLIENT)
	public List<BakedQuad> getFancyQuads() {
		return this.fancyQuads;
	}

	@SideOnly(Side.CLIENT)
	public List<BakedQuad> getFastQuads() {
		return this.fastQuads;
	}

	@SideOnly(Side.CLIENT)
	public boolean isFancyRenderer() {
		// Mode 1 reads a boolean from the client's game settings on every call, so a change to
		// that setting takes effect without rebuilding any quads.
		return renderType == 0 ? true : (renderType == 2 ? false : (renderType == 1 ? Minecraft.func_71410_x().field_71474_y.field_74347_j : false));
	}

	@SideOnly(Side.CLIENT)
	public void putQuads(Tuple<List<BakedQuad>, List<BakedQuad>> sticks) {
		// The tuple's first list feeds the fancy quads and its second list feeds the fast quads.
		putFancyQuads(sticks.func_76341_a());
		putFastQuads(sticks.func_76340_b());
	}

	@SideOnly(Side.CLIENT)
	public void putFancyQuads(List<BakedQuad> quads) {
		this.fancyQuads.addAll(quads);
	}

	@SideOnly(Side.CLIENT)
	public void putFastQuads(List<BakedQuad> quads) {
		this.fastQuads.addAll(quads);
	}

}
