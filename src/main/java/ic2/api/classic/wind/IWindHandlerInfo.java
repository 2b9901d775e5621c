/*
 * A wind handler that is also told when it is unloaded.
 */
package ic2.api.classic.wind;

public interface IWindHandlerInfo extends IWindHandler {

    void onUnloaded();
}
