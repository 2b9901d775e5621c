// Stands in for Forge's Event: something posted on an event bus.
package net.minecraftforge.fml.common.eventhandler;

public class Event {

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public enum Result {
        DENY,
        DEFAULT
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public Result getResult() {
        return this.result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
