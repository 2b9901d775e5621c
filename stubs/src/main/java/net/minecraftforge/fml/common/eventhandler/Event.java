// Stands in for Forge's Event: something posted on an event bus (no handler here cancels one or sets
// its result).
package net.minecraftforge.fml.common.eventhandler;

public class Event {

    public enum Result {
        DENY,
        DEFAULT
    }

    /**
     * Always false here, while in Forge setCanceled on a cancelable event makes this true.
     */
    public boolean isCanceled() {
        return false;
    }

    public Result getResult() {
        return Result.DEFAULT;
    }
}
