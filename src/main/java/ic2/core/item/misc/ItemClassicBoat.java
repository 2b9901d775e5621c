/*
 * Places a boat entity made by a supplied factory on top of the block it is used on, then uses up
 * one boat item. The factory decides which boat class is built, so one item class serves every
 * boat variant.
 */
package ic2.core.item.misc;

import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// an IC2 boat's item: puts its boat on the block clicked
public class ItemClassicBoat extends Item {

    /**
     * Builds the boat entity at the given world coordinates; each boat item is given its own
     * implementation.
     */
    public interface BoatFactory {
        EntityBoat create(World world, double x, double y, double z);
    }

    BoatFactory boat;

    public ItemClassicBoat(BoatFactory boat) {
        this.boat = boat;
        this.func_77625_d(1);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K) {
            // For a click on the block at 10, 64, -3 the boat appears at 10.5, 65, -2.5, centred
            // on top of that block.
            world.func_72838_d(this.boat.create(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5D));
            player.func_184586_b(hand).func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }
}
