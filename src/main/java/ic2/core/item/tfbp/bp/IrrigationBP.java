/*
 * Terraformer logic that, on each terraform call, picks one target block and makes at most one
 * kind of change to it, returning whether anything changed. terraform may start rain outright.
 * Otherwise it takes the block TileEntityTerraformer.getFirstBlockFrom finds starting ten blocks
 * above pos, and tries these in order: a ground switch, spreading grass around pos, growth through
 * IGrowable, extending a log with leaves, maturing a crop, and removing field_150480_ab.
 * createLeaves and getLeaves work together to place leaves that match a log's variant. spreadGrass
 * handles one neighbouring column.
 */
package ic2.core.item.tfbp.bp;

import ic2.core.block.machine.high.TileEntityTerraformer;
import ic2.core.item.tfbp.ItemTFBP;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.apache.commons.lang3.tuple.Pair;

public class IrrigationBP implements ItemTFBP.ITerformLogic {

	@Override
	public void addEUReaderTooltip(ItemStack stack, EntityPlayer palyer, List<String> tooltip) {
		tooltip.add(Ic2InfoLang.tfbpIrrigation.getLocalized());
	}

	@Override
	public boolean terraform(ItemStack stack, World world, BlockPos pos) {
		// rare chance to start rain
		if (world.field_73012_v.nextInt(48000) == 0) {
			// With nextInt(48000), each call has a 1 in 48000 chance of taking this path; that
			// call changes nothing else and still reports success.
			world.func_72912_H().func_76084_b(true);
			return true;
		}
		BlockPos target = TileEntityTerraformer.getFirstBlockFrom(world, pos.func_177981_b(10));
		// A y of -1 is the marker for no block found, so the call ends without a change.
		if (target.func_177956_o() == -1)
			return false;
		// When the first switchGround call reports a change, an identical second call follows and
		// the method returns, so no other branch is tried for this target.
		if (TileEntityTerraformer.switchGround(world, Blocks.field_150354_m.func_176223_P(), Blocks.field_150346_d.func_176223_P(), target, true, false)) {
			TileEntityTerraformer.switchGround(world, Blocks.field_150354_m.func_176223_P(), Blocks.field_150346_d.func_176223_P(), target, true, false);
			return true;
		}
		// The first matching case decides what happens. Crops are left out of the IGrowable branch
		// so that they reach their own branch below.
		IBlockState state = world.func_180495_p(target);
		if (state.func_177230_c() == Blocks.field_150329_H) {
			// The neighbours are taken around pos, not around target, and spreadGrass looks down
			// from each neighbour on its own. The || stops at the first success, so at most one
			// column changes per call.
			return spreadGrass(world, pos.func_177974_f()) || spreadGrass(world, pos.func_177976_e()) || spreadGrass(world, pos.func_177978_c()) || spreadGrass(world, pos.func_177968_d());
		} else if (state.func_177230_c() instanceof IGrowable && !(state.func_177230_c() instanceof BlockCrops)) {
			((IGrowable) (state.func_177230_c())).func_176474_b(world, world.field_73012_v, target, state);
			return true;
		} else if (state.func_177230_c() == Blocks.field_150364_r || state.func_177230_c() == Blocks.field_150363_s) {
			// The log state is copied one block above target, then createLeaves tries the spot
			// above that new log and its four horizontal sides.
			BlockPos logPos = target.func_177984_a();
			world.func_175656_a(logPos, state);
			this.createLeaves(world, logPos.func_177984_a(), state);
			this.createLeaves(world, logPos.func_177974_f(), state);
			this.createLeaves(world, logPos.func_177976_e(), state);
			this.createLeaves(world, logPos.func_177978_c(), state);
			this.createLeaves(world, logPos.func_177968_d(), state);
			return true;
		} else if (state.func_177230_c() instanceof BlockCrops) {
			// The age is read with func_176201_c. A crop at or past func_185526_g returns false;
			// otherwise it jumps straight to func_185528_e(max), so age 2 of max 7 becomes 7 in
			// one call.
			int age = state.func_177230_c().func_176201_c(state);
			int max = ((BlockCrops) state.func_177230_c()).func_185526_g();
			if (age >= max)
				return false;
			world.func_175656_a(target, ((BlockCrops) state.func_177230_c()).func_185528_e(max));
			return true;
		}
		else if (state.func_177230_c() == Blocks.field_150480_ab){
			world.func_175698_g(target);
			return true;
		}
		return false;
	}

	/**
	 * Only fills a position where func_175623_d holds, so existing blocks are never replaced; a
	 * log with no getLeaves entry gets no leaves. The leaf variant is read from the log state
	 * using the leaf's property, so the log state must carry that same property.
	 */
	public void createLeaves(World world, BlockPos pos, IBlockState log) {
		if (world.func_175623_d(pos)) {
			Pair<Block, PropertyEnum<BlockPlanks.EnumType>> leaves = this.getLeaves(log.func_177230_c());
			if (leaves != null) {
				PropertyEnum<BlockPlanks.EnumType> prop = leaves.getRight();
				world.func_175656_a(pos, leaves.getLeft().func_176223_P().func_177226_a(prop, log.func_177229_b(prop)));
			}
		}
	}

	/**
	 * Maps each of the two log blocks to a leaf block and the variant property used to copy the
	 * variant; any other block gives null.
	 */
	private Pair<Block, PropertyEnum<BlockPlanks.EnumType>> getLeaves(Block block) {
		if (block == Blocks.field_150364_r)
			return Pair.of(Blocks.field_150362_t, BlockOldLeaf.field_176239_P);
		else if (block == Blocks.field_150363_s)
			return Pair.of(Blocks.field_150361_u, BlockNewLeaf.field_176240_P);
		return null;
	}

	@Override
	public int getCost() {
		return 3000;
	}

	@Override
	public int getRange() {
		return 60;
	}

	@Override
	public void onInsert(ItemStack stack, EntityPlayer player, World world, BlockPos pos) {
	}

	@Override
	public LocaleComp getName() {
		return Ic2ItemLang.tfbpIrrigation;
	}

	@Override
	public int getIcon() {
		return 99;
	}

	/**
	 * nextBoolean makes half the calls stop at once. At the block found from pos itself,
	 * field_150346_d with meta 0 becomes field_150349_c, and field_150349_c is replaced by
	 * field_150329_H with meta 1, so repeated calls move a column through both stages.
	 */
	public boolean spreadGrass(World world, BlockPos pos) {
		if (world.field_73012_v.nextBoolean()) return false;
		BlockPos target = TileEntityTerraformer.getFirstBlockFrom(world, pos);
		IBlockState state = world.func_180495_p(target);
		if (state.func_177230_c() == Blocks.field_150346_d && state.func_177230_c().func_176201_c(state) == 0) {
			world.func_175656_a(target, Blocks.field_150349_c.func_176223_P());
			return true;
		} else if (state.func_177230_c() == Blocks.field_150349_c) {
			world.func_175656_a(target, Blocks.field_150329_H.func_176203_a(1));
			return true;
		}
		return false;
	}
}
