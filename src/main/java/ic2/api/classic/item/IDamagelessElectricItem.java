/*
 * Marks an electric item; it adds no methods to IElectricItem.
 */
package ic2.api.classic.item;

import ic2.api.item.IElectricItem;

public interface IDamagelessElectricItem extends IElectricItem {
}
