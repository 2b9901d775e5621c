package ic2.core.platform.wind.worlds;

import ic2.api.classic.wind.IWindHandlerInfo;

public class WindHandlerEnd implements IWindHandlerInfo {

    @Override
    public void onUnloaded() {
    }
}
