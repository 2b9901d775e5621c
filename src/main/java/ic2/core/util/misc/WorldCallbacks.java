/*
 * Keeps per-world lists of callbacks keyed by total world time. While its answer is PASS, a
 * callback is rescheduled; any other result drops it. Unloading a world discards its pending
 * callbacks.
 */
package ic2.core.util.misc;

import ic2.api.classic.util.IWorldTickCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.world.World;

// callbacks run at a world's tick once their delay is over
public class WorldCallbacks {

    final Map<World, List<Entry>> callbacks = new HashMap<>();

    public void addCallback(World world, IWorldTickCallback callback) {
        this.addCallback(world, callback, 0);
    }

    public void addCallback(World world, IWorldTickCallback callback, int delay) {
        // The due time is the world's current total time plus delay, so a delay of 0 runs at the
        // next onWorldTick.
        this.callbacks.computeIfAbsent(world, key -> new ArrayList<>()).add(new Entry(callback, world.func_82737_E() + delay));
    }

    public void onWorldTick(World world) {
        List<Entry> list = this.callbacks.get(world);
        if (list == null) {
            return;
        }
        long time = world.func_82737_E();
        // Iterates a snapshot, so removals here or callbacks that add entries do not break the
        // loop. Entries added during this pass wait for a later tick.
        for (Entry entry : new ArrayList<>(list)) {
            if (entry.time > time) {
                continue;
            }
            ActionResult<Integer> result = entry.callback.tickCallback(world);
            if (result.func_188397_a() == EnumActionResult.PASS) {
                // PASS reschedules by the returned number of ticks: at time 100, a result of 20
                // runs the callback again at 120.
                entry.time = time + result.func_188398_b();
            } else {
                list.remove(entry);
            }
        }
    }

    public void onWorldUnload(World world) {
        this.callbacks.remove(world);
    }

    static class Entry {
        final IWorldTickCallback callback;
        long time;

        Entry(IWorldTickCallback callback, long time) {
            this.callback = callback;
            this.time = time;
        }
    }
}
