/*
 * Chooses one of four wind handler classes for a world; WindManager uses it as the fallback when
 * no registered factory supplies a handler, and it accepts every world.
 */
package ic2.core.platform.wind;

import ic2.api.classic.wind.IWindFactory;
import ic2.api.classic.wind.IWindHandlerInfo;
import ic2.core.IC2;
import ic2.core.platform.wind.worlds.WindHandlerEnd;
import ic2.core.platform.wind.worlds.WindHandlerNether;
import ic2.core.platform.wind.worlds.WindHandlerRealisticOverworld;
import ic2.core.platform.wind.worlds.WindHandlerStandartOverworld;

import net.minecraft.world.World;

public class ClassicWindFactory implements IWindFactory {

	@Override
	public IWindHandlerInfo createWindHander(World world) {
		// Checks run in order and the first match wins, so the useRealisticWind flag only matters
		// for worlds failing both provider checks; WindHandlerEnd is built without the world.
		if(world.field_73011_w.func_177500_n()) {
			return new WindHandlerNether(world);
		}
		if(world.field_73011_w.func_186058_p().func_186068_a() == 1) {
			return new WindHandlerEnd();
		}
		if(IC2.config.getFlag("useRealisticWind"))
			return new WindHandlerRealisticOverworld(world);
		return new WindHandlerStandartOverworld();
	}

	@Override
	public boolean canHandleWorld(World world) {
		return true;
	}

}
