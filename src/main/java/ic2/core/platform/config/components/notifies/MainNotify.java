/*
 * On each reload, logs the config map's entry count, for example "IC2 Config reloaded: 42
 * entries".
 */
package ic2.core.platform.config.components.notifies;

import ic2.core.IC2;
import ic2.core.platform.config.IC2Config;
import ic2.core.platform.config.components.IConfigNotify;

public class MainNotify implements IConfigNotify {

    @Override
    public void onConfigReloaded(IC2Config config) {
        IC2.log.info("IC2 Config reloaded: " + config.getConfigMap().size() + " entries");
    }
}
