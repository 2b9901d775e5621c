/*
 * Crop that grows to size 4 and yields tin dust, with its final growth step allowed only over a
 * block matching oreTin or blockTin. It is harvestable only at size 4, and harvesting resets it to
 * size 2. Its gain drop chance is half the base value.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropStannum extends CropCardBase {
	public CropStannum() {
		super(new CropProperties(6, 2, 0, 0, 1, 0));
	}

	@Override
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture(int state) {
		// Full size 4 uses sprite 83, and smaller states count up from 31; for example, state 3
		// maps to sprite 34.
		if(state == 4) return this.getSprite("bc")[83];
		return this.getSprite("bc")[31 + state];
	}
	
	@Override
	public String getDiscoveredBy() {
		return "Halvard";
	}
	
	@Override
	public String getId() {
		return "Stannum";
	}
	
	@Override
	public int getMaxSize() {
		return 4;
	}
	
	@Override
	public ItemStack getGain(ICropTile crop) {
		return Ic2Items.tinDust.func_77946_l();
	}
	
	@Override
	public String[] getAttributes() {
		return new String[] { "White", "Leaves", "Metal" };
	}
	
	@Override
	public double dropGainChance() {
		return super.dropGainChance() / 2;
	}
	
	@Override
	public int getGrowthDuration(ICropTile cropTile) {
		// The final step from size 3 to 4 takes 2000 instead of the usual 800.
		if(cropTile.getCurrentSize() == 3) return 2000;
		return 800;
	}
	
	@Override
	public int getSizeAfterHarvest(ICropTile cropTile) {
		return 2;
	}
	
	@Override
	public int getOptimalHarvestSize(ICropTile cropTile) {
		return 4;
	}
	
	@Override
	public boolean canGrow(ICropTile cropTile) {
		// Any size below 3 grows freely. At size 3, growth needs oreTin or blockTin below, and at
		// size 4 the crop never grows.
		return cropTile.getCurrentSize() < 3 || (cropTile.getCurrentSize() == 3 && (cropTile.isBlockBelow("oreTin") || cropTile.isBlockBelow("blockTin")));
	}
	
	@Override
	public boolean canBeHarvested(ICropTile cropTile) {
		return cropTile.getCurrentSize() == 4;
	}
}
