/*
 * An empty marker interface that declares no methods for implementers to supply.
 */
package ic2.api.item;

public interface ISpecialElectricItem {
}
