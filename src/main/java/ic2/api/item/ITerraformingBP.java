package ic2.api.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// a terraformer blueprint: what a work step costs, how far it reaches and what it does there
public interface ITerraformingBP {

    double getConsume(ItemStack stack);

    /**
     * Range and cost are asked per stack, so blueprints of one item may differ.
     */
    int getRange(ItemStack stack);

    /**
     * Placement can be refused per player and per position.
     */
    boolean canInsert(ItemStack stack, EntityPlayer player, World world, BlockPos pos);

    // changes the world at the column of pos; whether anything changed
    boolean terraform(ItemStack stack, World world, BlockPos pos);
}
