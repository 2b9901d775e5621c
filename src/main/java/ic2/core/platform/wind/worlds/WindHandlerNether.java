package ic2.core.platform.wind.worlds;

import ic2.api.classic.wind.IWindHandlerInfo;

import net.minecraft.world.World;

public class WindHandlerNether implements IWindHandlerInfo {

    World world;

    public WindHandlerNether(World world) {
        this.world = world;
    }

    @Override
    public void onUnloaded() {
        this.world = null;
    }
}
