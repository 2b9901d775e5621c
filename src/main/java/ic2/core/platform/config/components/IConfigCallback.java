/*
 * Hook run with one config entry and its config after loading.
 */
package ic2.core.platform.config.components;

import ic2.core.platform.config.ConfigEntry;
import ic2.core.platform.config.IC2Config;

public interface IConfigCallback {

    void afterConfigLoaded(ConfigEntry entry, IC2Config config);
}
