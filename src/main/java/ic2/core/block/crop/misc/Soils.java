/*
 * Groups three ICropSoil kinds, each giving crops a nutrient adjustment and a humidity adjustment.
 * Each class answers the same from a world position as from a block state. Farm soil and soul soil
 * return constants, while sponge soil's nutrient effect depends on one boolean property of the
 * sponge block state.
 */
package ic2.core.block.crop.misc;

import ic2.api.classic.crops.ICropSoil;

import net.minecraft.block.BlockSponge;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Soils {

	/**
	 * Gives the same values as Soil: +1 nutrients and no humidity change.
	 */
	public static class FarmSoil implements ICropSoil {

		@Override
		public int getNutrientEffect(World world, BlockPos pos) {
			return 1;
		}

		@Override
		public int getNutrientEffect(IBlockState state) {
			return 1;
		}

		@Override
		public int getHumidityEffect(World world, BlockPos pos) {
			return 0;
		}

		@Override
		public int getHumidityEffect(IBlockState state) {
			return 0;
		}

	}

	public static class SoulSoil implements ICropSoil {

		@Override
		public int getNutrientEffect(World world, BlockPos pos) {
			// Soul soil costs 1 nutrient but adds 2 humidity.
			return -1;
		}

		@Override
		public int getNutrientEffect(IBlockState state) {
			return -1;
		}

		@Override
		public int getHumidityEffect(World world, BlockPos pos) {
			return 2;
		}

		@Override
		public int getHumidityEffect(IBlockState state) {
			return 2;
		}

	}

	public static class SpongeSoil implements ICropSoil {

		@Override
		public int getNutrientEffect(World world, BlockPos pos) {
			// The nutrient bonus of 1 applies only when the sponge property is true; the block at
			// pos must be a sponge, because the property is read without a check.
			return (Boolean)(world.func_180495_p(pos).func_177229_b(BlockSponge.field_176313_a)) ? 1 : 0;
		}

		@Override
		public int getNutrientEffect(IBlockState state) {
			return (Boolean)(state.func_177229_b(BlockSponge.field_176313_a)) ? 1 : 0;
		}

		@Override
		public int getHumidityEffect(World world, BlockPos pos) {
			return 0;
		}

		@Override
		public int getHumidityEffect(IBlockState state) {
			return 0;
		}

	}
	
}
