package ic2.core.block.machine.high.logic.terraformer;

import ic2.api.item.ITerraformingBP;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// works the columns of the range in order, row by row, and stops after the last one until reset
public class NewTerraformLogic implements ITerraformerLogic {

    /**
     * The index of the next column, counted row by row across the square. It is not saved.
     */
    int index = 0;
    boolean done = false;

    @Override
    public boolean canRun() {
        return !this.done;
    }

    @Override
    public boolean work(World world, BlockPos pos, ItemStack stack, ITerraformingBP bp) {
        int range = bp.getRange(stack);
        int side = range * 2 + 1;
        // x moves fastest, then z. With range 1 the side is 3, so index 4 is the centre column and
        // index 8 is the corner at (+1, +1).
        BlockPos target = pos.func_177982_a(this.index % side - range, 0, this.index / side - range);
        // done is set before terraforming, so the last column is still worked on this call.
        if (++this.index >= side * side) {
            this.done = true;
        }
        return bp.terraform(stack, world, target);
    }

    @Override
    public void reset() {
        this.index = 0;
        this.done = false;
    }
}
