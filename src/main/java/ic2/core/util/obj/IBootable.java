/*
 * Contract for objects that run a no-argument load step through onLoad.
 */
package ic2.core.util.obj;

public interface IBootable {
    void onLoad();
}
