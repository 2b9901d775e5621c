package ic2.core.block.machine.high.logic.terraformer;

import ic2.api.item.ITerraformingBP;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// where in its range the terraformer works next
public interface ITerraformerLogic {

    /**
     * False means work should not be called again until reset.
     */
    boolean canRun();

    // one work step of the blueprint around pos; whether it changed anything
    boolean work(World world, BlockPos pos, ItemStack stack, ITerraformingBP bp);

    // a new blueprint starts over
    void reset();
}
