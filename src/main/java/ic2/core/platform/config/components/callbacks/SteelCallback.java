/*
 * After loading, looks up the entry's flag by its key and, if the flag is set, only logs that
 * steel replaces refined iron in recipes.
 */
package ic2.core.platform.config.components.callbacks;

import ic2.core.IC2;
import ic2.core.platform.config.ConfigEntry;
import ic2.core.platform.config.IC2Config;
import ic2.core.platform.config.components.IConfigCallback;

public class SteelCallback implements IConfigCallback {

    @Override
    public void afterConfigLoaded(ConfigEntry entry, IC2Config config) {
        if (config.getFlag(entry.getKey())) {
            IC2.log.info("Refined Iron gets replaced with Steel in Recipes");
        }
    }
}
