/*
 * Defines a reed crop card that grows through three sizes with a fixed growth duration of 200. It
 * can be harvested at size 2 or 3 and yields one item for each size above the first. The crop
 * framework reads its size limits, growth and harvest rules and soil weighting through these
 * overrides, and textures come from the shared "bc" sprite sheet indexed by growth state.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropReed extends CropCardBase {
	public CropReed() {
		super(new CropProperties(2, 0, 0, 1, 0, 2));
	}

	@Override
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture(int state) {
		// Offsets the state by 27, so state 1 uses sprite 28 and state 3 uses sprite 30.
		return this.getSprite("bc")[27 + state];
	}

	@Override
	public String getId() {
		return "Reed";
	}

	@Override
	public String getDiscoveredBy() {
		return "Notch";
	}

	@Override
	public String[] getAttributes() {
		return new String[] { "Reed" };
	}

	@Override
	public boolean canGrow(ICropTile cropTile) {
		return cropTile.getCurrentSize() < 3;
	}

	@Override
	public int getWeightInfluences(ICropTile crop, int humidity, int nutrients, int air) {
		// Humidity counts 1.2 times and air 0.8 times. For example, humidity 10, nutrients 5 and
		// air 10 give 12 + 5 + 8 = 25, and the cast truncates any fraction toward zero.
		return (int) (1.2F * (float) humidity + nutrients + 0.8F * (float) air);
	}

	@Override
	public boolean canBeHarvested(ICropTile cropTile) {
		return cropTile.getCurrentSize() > 1;
	}

	@Override
	public int getMaxSize() {
		return 3;
	}

	@Override
	public ItemStack getGain(ICropTile crop) {
		// Size 2 yields one item and size 3 yields two. Harvesting is refused below size 2, so the
		// count never reaches zero.
		return new ItemStack(Items.field_151120_aE, crop.getCurrentSize() - 1);
	}

	@Override
	public boolean onEntityCollision(ICropTile crop, Entity entity) {
		return false;
	}

	@Override
	public int getGrowthDuration(ICropTile cropTile) {
		return 200;
	}

	@Override
	public int getOptimalHarvestSize(ICropTile cropTile) {
		return 3;
	}
}
