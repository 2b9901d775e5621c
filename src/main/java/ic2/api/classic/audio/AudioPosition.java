package ic2.api.classic.audio;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// a sound's place: a block position in a world
public class AudioPosition {

    public final World world;
    public final BlockPos pos;

    /**
     * Both fields are final and public, so a position is fixed once built and read directly.
     */
    public AudioPosition(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }
}
