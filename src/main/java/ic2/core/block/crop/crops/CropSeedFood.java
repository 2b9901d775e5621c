/*
 * Generic food crop card parameterised by id, colour, mature sprite index and harvested item, so
 * one class can back several food crops. It grows through three sizes, but only at light level 9
 * or brighter. It can be harvested only at full size 3, and drops back to size 1 after harvest.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropSeedFood extends CropCardBase {
	/**
	 * These are set once by the constructor; name serves as both the crop id and one of its
	 * attributes, and color becomes the first attribute.
	 */
	String name, color; 
	int sprite;
	ItemStack gain;
	
	public CropSeedFood(String id, String color, int spriteID, ItemStack stack) {
		super(new CropProperties(2, 0, 4, 0, 0, 2));
		this.name = id;
		this.color = color;
		this.sprite = spriteID;
		this.gain = stack;
	}
	
	@Override
	public String getDiscoveredBy() {
		return "Notch";
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture(int state) {
		// States 0 to 2 share growth sprites 47 to 49, and any later state uses the sprite index
		// passed to this crop.
		if(state < 3) return this.getSprite("bc")[47 + state];
		return this.getSprite("bc")[sprite];
	}
	
	@Override
	public boolean canGrow(ICropTile cropTile) {
		return cropTile.getCurrentSize() < 3 && cropTile.getLightLevel() >= 9;
	}
	
	@Override
	public boolean canBeHarvested(ICropTile cropTile) {
		return cropTile.getCurrentSize() == 3;
	}
	
	@Override
	public String getId() {
		return this.name;
	}
	
	@Override
	public String[] getAttributes() {
		return new String[] { this.color, "Food", this.name };
	}

	@Override
	public int getMaxSize() {
		return 3;
	}
	
	@Override
	public int getSizeAfterHarvest(ICropTile cropTile) {
		return 1;
	}
	
	@Override
	public ItemStack getGain(ICropTile crop) {
		// Builds the result from the stored gain stack on every harvest rather than handing out
		// the field itself.
		return this.gain.func_77946_l();
	}
	
	@Override
	public int getOptimalHarvestSize(ICropTile cropTile) {
		return 3;
	}
}
