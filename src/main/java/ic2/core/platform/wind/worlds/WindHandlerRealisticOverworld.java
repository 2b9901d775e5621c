package ic2.core.platform.wind.worlds;

import ic2.api.classic.wind.IWindHandlerInfo;
import ic2.core.IC2;
import ic2.core.platform.wind.misc.RealisticWindProperty;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.World;

public class WindHandlerRealisticOverworld implements IWindHandlerInfo {

    List<RealisticWindProperty> streams = new ArrayList<>();

    public WindHandlerRealisticOverworld(World world) {
        int count = IC2.config.getInt("maxWindStreams");
        for (int i = 0; i < count; i++) {
            this.streams.add(new RealisticWindProperty(world));
        }
    }

    @Override
    public void onUnloaded() {
        this.streams.clear();
    }
}
