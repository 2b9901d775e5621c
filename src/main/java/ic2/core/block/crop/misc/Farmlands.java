/*
 * Provides four shared IFarmland implementations that report a humidity and a nutrient value for
 * crops standing on different ground blocks. Each class answers both from a world position, which
 * reads the block state there first, and from a block state already in hand; for the same state
 * the two overloads return the same number. Farmland humidity and sponge humidity depend on one
 * property of the block state, and dirt nutrients depend on the dirt variant. Every other value is
 * a constant.
 */
package ic2.core.block.crop.misc;

import ic2.api.classic.crops.IFarmland;

import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockSponge;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Farmlands {

	/**
	 * One instance of each kind is shared by all callers; the classes have no fields, so a single
	 * object per kind is enough.
	 */
	public static IFarmland farmland = new Farmland(), dirtLand = new DirtLand(), spongeLand = new SpongeLand(), souland = new SoulLand();

	public static class Farmland implements IFarmland {

		@Override
		public int getHumidity(World world, BlockPos pos) {
			IBlockState state = world.func_180495_p(pos);
			// A property value of 7 or more gives humidity 2, and anything lower gives 0; for
			// example, 6 yields 0. The state must carry this property, because it is read without
			// a check.
			return (Integer)state.func_177229_b(BlockFarmland.field_176531_a) >= 7 ? 2 : 0;
		}

		@Override
		public int getHumidity(IBlockState state) {
			return (Integer)state.func_177229_b(BlockFarmland.field_176531_a) >= 7 ? 2 : 0;
		}

		@Override
		public int getNutrients(IBlockState state) {
			return 0;
		}

		@Override
		public int getNutrients(World world, BlockPos pos) {
			return 0;
		}

	}

	public static class DirtLand implements IFarmland {

		@Override
		public int getHumidity(World world, BlockPos pos) {
			return 0;
		}

		@Override
		public int getHumidity(IBlockState state) {
			return 0;
		}

		@Override
		public int getNutrients(World world, BlockPos pos) {
			IBlockState state = world.func_180495_p(pos);
			BlockDirt.DirtType type = (BlockDirt.DirtType)state.func_177229_b(BlockDirt.field_176386_a);
			// DIRT gives +1, COARSE_DIRT gives -4, and any other variant gives 0.
			return type == BlockDirt.DirtType.DIRT ? 1 : type == BlockDirt.DirtType.COARSE_DIRT ? -4 : 0;
		}

		@Override
		public int getNutrients(IBlockState state) {			
			BlockDirt.DirtType type = (BlockDirt.DirtType)state.func_177229_b(BlockDirt.field_176386_a);
			return type == BlockDirt.DirtType.DIRT ? 1 : type == BlockDirt.DirtType.COARSE_DIRT ? -4 : 0;
		}

	}

	public static class SpongeLand implements IFarmland {

		@Override
		public int getHumidity(World world, BlockPos pos) {
			// Humidity is 4 when the BlockSponge boolean property is true and 0 otherwise.
			return (Boolean)world.func_180495_p(pos).func_177229_b(BlockSponge.field_176313_a) ? 4 : 0;
		}

		@Override
		public int getHumidity(IBlockState state) {
			return (Boolean)state.func_177229_b(BlockSponge.field_176313_a) ? 4 : 0;
		}

		@Override
		public int getNutrients(World world, BlockPos pos) {
			// Sponge ground always lowers nutrients by 2, whatever its state.
			return -2;
		}

		@Override
		public int getNutrients(IBlockState state) {
			return -2;
		}

	}

	public static class SoulLand implements IFarmland {

		@Override
		public int getHumidity(World world, BlockPos pos) {
			// Soul land trades humidity for nutrients: a fixed -3 humidity and +5 nutrients,
			// whatever the state.
			return -3;
		}

		@Override
		public int getHumidity(IBlockState state) {
			return -3;
		}

		@Override
		public int getNutrients(World world, BlockPos pos) {
			return 5;
		}

		@Override
		public int getNutrients(IBlockState state) {
			return 5;
		}

	}

}
