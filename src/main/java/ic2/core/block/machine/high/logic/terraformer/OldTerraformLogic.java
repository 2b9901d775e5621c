/*
 * Chooses a fresh random column around the machine for every blueprint step, so the logic never
 * runs out and keeps no state for reset.
 */
package ic2.core.block.machine.high.logic.terraformer;

import ic2.api.item.ITerraformingBP;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// each step works on a column picked at random within the range
public class OldTerraformLogic implements ITerraformerLogic {

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public boolean work(World world, BlockPos pos, ItemStack stack, ITerraformingBP bp) {
        int range = bp.getRange(stack);
        // nextInt(range * 2 + 1) - range spans -range..range: with range 2, nextInt(5) gives 0..4,
        // so offsets run -2..2.
        BlockPos target = pos.func_177982_a(world.field_73012_v.nextInt(range * 2 + 1) - range, 0, world.field_73012_v.nextInt(range * 2 + 1) - range);
        return bp.terraform(stack, world, target);
    }

    @Override
    public void reset() {
    }
}
