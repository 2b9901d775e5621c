/*
 * Marker interface with no methods, used only as a type tag.
 */
package ic2.core.util.obj;

public interface IFurnace {
}
