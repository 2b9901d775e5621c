/*
 * Holds a table of per-slot texture-coordinate layouts for a sprite, keyed by a side facing and a
 * rotation facing. init fills the table. setTexture and setRotation must be called before setSide,
 * which computes the chosen layout's coordinates from the sprite; getUV then reads them per slot.
 * Both throw if any of the three is unset. Pairs that init does not register get a blank layout on
 * first lookup.
 */
package ic2.core.energy.render;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TextureRotator {
	/**
	 * Rows are the side and columns the rotation, each indexed by the facing's integer index.
	 */
	RotationEntry[][] array = new RotationEntry[6][6];
	TextureAtlasSprite sprite;
	EnumFacing rotation, side;
	
	
	public void setTexture(TextureAtlasSprite texture) {
		this.sprite = texture;
	}
	
	public void setRotation(EnumFacing facing) {
		rotation = facing;
	}
	
	public void setSide(EnumFacing facing) {
		side = facing;
		// Layout objects are shared by several side and rotation pairs, so filling one here also
		// changes what those other pairs return.
		if(rotation != null && sprite != null && side != null) {
			get(side, rotation).applyTexture(sprite);
		} else throw new RuntimeException("Should be always Set!");
	}
	
	public double getUV(int slot, boolean u) {
		if(rotation != null && sprite != null && side != null) {
			return get(side, rotation).getUV(slot, u);
		} else throw new RuntimeException("Should be always Set!");
	}
	
	public void init() {
		RotationEntry entry = new RotationEntry(), invert = new RotationEntry();
		
		entry.addEnty(0, false, true);
		entry.addEnty(1, true, true);
		entry.addEnty(2, true, false);
		entry.addEnty(3, false, false);
		// Flag pairs for slots 0 to 3 are (false,true), (true,true), (true,false), (false,false).
		// Inverted, they become (true,false), (false,false), (false,true), (true,true), which are
		// the same pairs shifted two slots.
		invert = entry.invert();
		
		//DOWN/UP
		register(EnumFacing.DOWN, EnumFacing.NORTH, invert);
		register(EnumFacing.DOWN, EnumFacing.SOUTH, entry);
		
		register(EnumFacing.UP, EnumFacing.NORTH, entry);
		register(EnumFacing.UP, EnumFacing.SOUTH, invert);
		
		
		entry = new RotationEntry();
		// This pattern is the previous one shifted by one slot, its slot 0 matching the previous
		// slot 1.
		entry.addEnty(0, true, true);
		entry.addEnty(1, true, false);
		entry.addEnty(2, false, false);
		entry.addEnty(3, false, true);
		invert = entry.invert();
		
		register(EnumFacing.DOWN, EnumFacing.WEST, invert);
		register(EnumFacing.DOWN, EnumFacing.EAST, entry);
		
		register(EnumFacing.UP, EnumFacing.WEST, invert);
		register(EnumFacing.UP, EnumFacing.EAST, entry);
		
		
		//NORTH/SOUTH
		entry = new RotationEntry();
		entry.addEnty(0, true, true);
		entry.addEnty(1, true, false);
		entry.addEnty(2, false, false);
		entry.addEnty(3, false, true);
		invert = entry.invert();
		
		register(EnumFacing.SOUTH, EnumFacing.DOWN, invert);
		register(EnumFacing.SOUTH, EnumFacing.UP, entry);
		
		register(EnumFacing.NORTH, EnumFacing.DOWN, invert);
		register(EnumFacing.NORTH, EnumFacing.UP, entry);
		
		
		entry = new RotationEntry();
		entry.addEnty(0, false, true);
		entry.addEnty(1, true, true);
		entry.addEnty(2, true, false);
		entry.addEnty(3, false, false);
		invert = entry.invert();
		
		register(EnumFacing.SOUTH, EnumFacing.EAST, invert);
		register(EnumFacing.SOUTH, EnumFacing.WEST, entry);
		
		register(EnumFacing.NORTH, EnumFacing.EAST, entry);
		register(EnumFacing.NORTH, EnumFacing.WEST, invert);
		
		
		//EAST/WEST
		entry = new RotationEntry();
		entry.addEnty(0, true, true);
		entry.addEnty(1, true, false);
		entry.addEnty(2, false, false);
		entry.addEnty(3, false, true);
		invert = entry.invert();
		
		register(EnumFacing.EAST, EnumFacing.DOWN, invert);
		register(EnumFacing.EAST, EnumFacing.UP, entry);
		
		register(EnumFacing.WEST, EnumFacing.DOWN, invert);
		register(EnumFacing.WEST, EnumFacing.UP, entry);
		
		
		
		entry = new RotationEntry();
		entry.addEnty(0, false, true);
		entry.addEnty(1, true, true);
		entry.addEnty(2, true, false);
		entry.addEnty(3, false, false);
		invert = entry.invert();
		
		register(EnumFacing.EAST, EnumFacing.NORTH, invert);
		register(EnumFacing.EAST, EnumFacing.SOUTH, entry);
		
		register(EnumFacing.WEST, EnumFacing.NORTH, entry);
		register(EnumFacing.WEST, EnumFacing.SOUTH, invert);
	}
	
	
	private void register(EnumFacing side, EnumFacing rotation, RotationEntry entry) {
		array[side.func_176745_a()][rotation.func_176745_a()] = entry;
	}
	
	/**
	 * The first argument picks the row that register fills by side; callers pass the side first.
	 */
	private RotationEntry get(EnumFacing rotation, EnumFacing side) {
		RotationEntry entry = array[rotation.func_176745_a()][side.func_176745_a()];
		// An unregistered pair gets all-false flags, so every slot takes the second u and second v
		// value of the sprite.
		if(entry == null) {
			entry = new RotationEntry();
			array[rotation.func_176745_a()][side.func_176745_a()] = entry;
		}
		return entry;
	}
	
	public static class RotationEntry {
		/**
		 * Per slot, whether to take the first or second of the sprite's u values ([0]) and v
		 * values ([1]).
		 */
		boolean[][] pickInfo = new boolean[4][2];
		/**
		 * Coordinates cached by applyTexture; they stay zero until it runs.
		 */
		double[][] texInfo = new double[4][2];
		
		public void addEnty(int slot, boolean first, boolean second) {
			pickInfo[slot][0] = first;
			pickInfo[slot][1] = second;
		}
		
		public RotationEntry invert() {
			RotationEntry inverted = new RotationEntry();
			for(int i = 0; i < 4; i++) {
				inverted.addEnty(i, !pickInfo[i][0], !pickInfo[i][1]);
			}
			return inverted;
		}
		
		public void applyTexture(TextureAtlasSprite sprite) {
			for(int i = 0; i < 4; i++) {
				texInfo[i][0] = pickInfo[i][0] ? sprite.func_94209_e() : sprite.func_94212_f();
				texInfo[i][1] = pickInfo[i][1] ? sprite.func_94206_g() : sprite.func_94210_h();
			}
		}
		
		public double getUV(int slot, boolean u) {
			return texInfo[slot][u ? 0 : 1];
		}
	}
}
