/*
 * A world tick callback that sends all pending trade updates for its TradeSyncer and then clears
 * the syncer's queued flag, so the next change can queue it again.
 */
package ic2.core.block.personal.base.util;

import ic2.api.classic.util.IWorldTickCallback;

import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.world.World;

public class TradeCallBack implements IWorldTickCallback {

    TradeSyncer sync;

    public TradeCallBack(TradeSyncer sync) {
        this.sync = sync;
    }

    @Override
    public ActionResult<Integer> tickCallback(World world) {
        sync.updateAllDirty();
        // Resetting the flag after the flush lets addUpdater schedule a new callback for changes
        // that come after this tick.
        sync.updater = false;
        return new ActionResult(EnumActionResult.SUCCESS, 0);
    }


}
