package ic2.api.classic.util;

import net.minecraft.util.ActionResult;
import net.minecraft.world.World;

// PASS runs it again after the answered number of ticks, SUCCESS and FAIL end it
public interface IWorldTickCallback {
    /**
     * A PASS carrying 20 waits 20 ticks before the next call.
     */
    ActionResult<Integer> tickCallback(World world);
}
