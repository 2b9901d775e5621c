/*
 * Abstract saved-data base whose subclasses must supply a copy of themselves.
 */
package ic2.core.platform.saveables;

import net.minecraft.world.storage.WorldSavedData;

public abstract class CloneableWorldSavedData extends WorldSavedData{

	public CloneableWorldSavedData(String name) {
		super(name);
	}

	public abstract CloneableWorldSavedData copy();

}
