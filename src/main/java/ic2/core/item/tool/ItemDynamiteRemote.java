/*
 * Remote item that links placed explosive blocks and later sets them off together. onItemUseFirst
 * switches a clicked explosive between type 2 and type 3, and adds or removes its [dimension, x,
 * y, z] entry in the stack's PosList tag through addPos and removeIndex. func_77659_a then calls
 * launchRemotes, which detonates every loaded, still-armed linked block in the current dimension.
 * The stack's damage value is kept equal to the list size and is shown in the tooltip. A Used flag
 * is set on each link or unlink; the next func_77659_a call clears it and passes instead of
 * launching.
 */
package ic2.core.item.tool;

import ic2.api.classic.audio.PositionSpec;
import ic2.core.IC2;
import ic2.core.block.misc.BlockExplosive;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class ItemDynamiteRemote extends ItemIC2 implements ICustomItemCameraTransform {

	public ItemDynamiteRemote() {
		super();
		this.setUnlocalizedName(Ic2ItemLang.dynamiteRemote);
		this.setNoRepair();
		func_77625_d(1);
	}

	@Override
	public List<Integer> getValidVariants() {
		return Arrays.asList(0);
	}

	@Override
	public boolean hasCustomTransform(int meta) {
		return true;
	}

	@Override
	public ResourceLocation getCustomTransform(int meta) {
		return new ResourceLocation("minecraft:models/item/handheld");
	}

	@Override
	public int getTextureEntry(int meta) {
		return 20;
	}

	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		if (stack.func_77952_i() > 0)
			tooltip.add(Ic2InfoLang.remoteDynamiteLinks.getLocalizedFormatted(stack.func_77952_i()));
	}

	@Override
	@SuppressWarnings("deprecation")
	public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
		// Link changes happen only where isSimulating is true; anywhere else the click passes.
		if (!IC2.platform.isSimulating())
			return EnumActionResult.PASS;
		ItemStack stack = player.func_184586_b(hand);
		IBlockState state = world.func_180495_p(pos);
		if (state.func_177230_c() == Ic2States.dynamite.func_177230_c()) {
			// Types 0 and 1 are ignored. Type 2 is linked and becomes 3, and type 3 is unlinked
			// and goes back to 2.
			int type = state.func_177229_b(BlockExplosive.types);
			if (type > 1) {
				if (type > 2) {
					// A type 3 block with no matching entry in this stack's list, such as one
					// linked by another remote, fails with a message and stays type 3.
					boolean remove = removeIndex(stack, world, pos);
					if (remove) {
						world.func_175656_a(pos, state.func_177226_a(BlockExplosive.types, 2));
						player.field_71070_bA.func_75142_b();
						return EnumActionResult.SUCCESS;
					} else {
						IC2.platform.messagePlayer(player, Ic2InfoLang.remoteDynamiteLinkFailed);
						return EnumActionResult.FAIL;
					}
				} else {
					addPos(stack, world, pos);
					world.func_175656_a(pos, state.func_177226_a(BlockExplosive.types, 3));
					player.field_71070_bA.func_75142_b();
					return EnumActionResult.SUCCESS;
				}
			}
		}
		return EnumActionResult.PASS;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		ItemStack stack = playerIn.func_184586_b(handIn);
		// A damage value of 0 means there are no links, so nothing is launched.
		if (stack.func_77952_i() != 0 && IC2.platform.isSimulating()) {
			NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
			// Used was set by the last link or unlink, so this call only clears it and passes; the
			// call after that launches.
			if (nbt.func_74767_n("Used")) {
				nbt.func_74757_a("Used", false);
				return new ActionResult<>(EnumActionResult.PASS, stack);
			}
			IC2.audioManager.playOnce(playerIn, PositionSpec.Hand, Ic2Sounds.dynamiteSend, true, IC2.audioManager.getDefaultVolume());
			this.launchRemotes(stack, worldIn);
			playerIn.field_71070_bA.func_75142_b();
			return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
		}
		return new ActionResult<>(EnumActionResult.PASS, stack);
	}

	public void addPos(ItemStack stack, World world, BlockPos pos) {
		NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
		// Tag type 11 reads the list as int arrays, each entry being [dimension, x, y, z].
		// Duplicates are not checked here, but linking only happens from type 2.
		NBTTagList list = nbt.func_150295_c("PosList", 11);
		list.func_74742_a(new NBTTagIntArray(new int[]{world.field_73011_w.getDimension(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()}));
		nbt.func_74782_a("PosList", list);
		// The damage value is set to the new list size, so the third link sets it to 3.
		stack.func_77964_b(list.func_74745_c());
		nbt.func_74757_a("Used", true);
	}

	public boolean removeIndex(ItemStack stack, World world, BlockPos pos) {
		NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
		NBTTagList list = nbt.func_150295_c("PosList", 11);
		int id = world.field_73011_w.getDimension();
		// Only the first entry that matches both the dimension and the coordinates is removed.
		for (int i = 0; i < list.func_74745_c(); i++) {
			int[] array = list.func_150306_c(i);
			if (array[0] == id && array[1] == pos.func_177958_n() && array[2] == pos.func_177956_o() && array[3] == pos.func_177952_p()) {
				list.func_74744_a(i);
				nbt.func_74782_a("PosList", list);
				stack.func_77964_b(list.func_74745_c());
				nbt.func_74757_a("Used", true);
				return true;
			}
		}
		return false;
	}

	public void launchRemotes(ItemStack stack, World world) {
		NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
		NBTTagList list = nbt.func_150295_c("PosList", 11);
		int dimID = world.field_73011_w.getDimension();
		// After a removal, i is stepped back so the entry that shifted into slot i is not skipped;
		// removing slot 1 of 3 rechecks slot 1.
		for (int i = 0; i < list.func_74745_c(); i++) {
			int[] array = list.func_150306_c(i);
			// Entries from other dimensions, and entries whose position func_175667_e rejects,
			// stay in the list for a later launch.
			if (array[0] == dimID) {
				BlockPos pos = new BlockPos(array[1], array[2], array[3]);
				if (world.func_175667_e(pos)) {
					IBlockState state = world.func_180495_p(pos);
					if (state.func_177230_c() == Ic2States.dynamite.func_177230_c() && state.func_177229_b(BlockExplosive.types) == 3) {
						// A throwaway Explosion with no exploder and size 1 is passed to the
						// block's func_180652_a, and then the block itself is removed.
						Explosion fakeExplosion = new Explosion(world, null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 1, false, false);
						state.func_177230_c().func_180652_a(world, pos, fakeExplosion);
						world.func_175698_g(pos);
					}
					// loaded entries are consumed whether or not they still hold armed dynamite
					list.func_74744_a(i--);
				}
			}
		}
		// The list is written back and the damage value updated even when nothing fired, keeping
		// the tooltip count equal to the links that remain.
		nbt.func_74782_a("PosList", list);
		stack.func_77964_b(list.func_74745_c());
	}
}
