package ic2.core.inventory.transport;

/**
 * The inventory changed recently, allow for caching
 */
public interface ICachedInventory
{
	/**
	 * The inventory has changed, apply caching now
	 */
	void applyChanges();
}
