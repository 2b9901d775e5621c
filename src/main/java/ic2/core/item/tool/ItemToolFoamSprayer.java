/*
 * Keeps a foam count in the stack's NBT under foam, raised by fillFoam and lowered by one for each
 * block placed.
 */
package ic2.core.item.tool;

import ic2.api.classic.item.IFoamProvider;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// the foam sprayer: the canner fills it from foam pellets, and each use on a block puts one
// construction foam on the clicked face
public class ItemToolFoamSprayer extends Item implements IFoamProvider {

    /**
     * Free room is measured against this: with 30 foam stored, getFreeRoom gives 70.
     */
    static final int maxFoam = 100;

    public ItemToolFoamSprayer() {
        this.func_77625_d(1);
    }

    @Override
    public void fillFoam(ItemStack stack, int amount) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Adds to whatever is stored; a stack without the tag starts from 0.
        nbt.func_74768_a("foam", nbt.func_74762_e("foam") + amount);
    }

    @Override
    public int getFreeRoom(ItemStack stack) {
        return maxFoam - StackUtil.getNbtData(stack).func_74762_e("foam");
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(player.func_184586_b(hand));
        BlockPos target = pos.func_177972_a(facing);
        // Placing needs at least one foam and an air block in front of the clicked face. Otherwise
        // the click passes and nothing is spent.
        if (nbt.func_74762_e("foam") <= 0 || !world.func_175623_d(target)) {
            return EnumActionResult.PASS;
        }
        world.func_175656_a(target, Ic2States.constructionFoam);
        // Foam is taken only after the block has been set, one per use.
        nbt.func_74768_a("foam", nbt.func_74762_e("foam") - 1);
        return EnumActionResult.SUCCESS;
    }
}
