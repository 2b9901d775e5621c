/*
 * Hook told of the whole config on each reload.
 */
package ic2.core.platform.config.components;

import ic2.core.platform.config.IC2Config;

public interface IConfigNotify {

    void onConfigReloaded(IC2Config config);
}
