/*
 * Crop soil effect with fixed values: nutrients go up by 1 and humidity is unchanged, the same
 * from a position or from a block state.
 */
package ic2.core.block.crop.misc;

import ic2.api.classic.crops.ICropSoil;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Soil implements ICropSoil {

	@Override
	public int getNutrientEffect(World world, BlockPos pos) {
		return 1;
	}

	@Override
	public int getHumidityEffect(World world, BlockPos pos) {
		return 0;
	}

	@Override
	public int getNutrientEffect(IBlockState state) {
		return 1;
	}

	@Override
	public int getHumidityEffect(IBlockState state) {
		return 0;
	}

}
