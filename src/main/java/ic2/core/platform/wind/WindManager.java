/*
 * Caches one wind handler per World, built on first lookup. Registered factories are tried in
 * registration order before ClassicWindFactory, and the two unload hooks call onUnloaded on
 * handlers before evicting them.
 */
package ic2.core.platform.wind;

import ic2.api.classic.wind.IWindFactory;
import ic2.api.classic.wind.IWindHandler;
import ic2.api.classic.wind.IWindHandlerInfo;
import ic2.api.classic.wind.IWindManager;
import ic2.core.IC2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.World;

public class WindManager implements IWindManager {
	
	Map<World, IWindHandlerInfo> handlers;
	List<IWindFactory> factories;
	IWindFactory defaultFactory;
	
	public WindManager() {
		handlers = new HashMap<World, IWindHandlerInfo>();
		factories = new ArrayList<IWindFactory>();
		defaultFactory = new ClassicWindFactory();
	}

	@Override
	public void registerWindHandlerFactory(IWindFactory factory) {
		// Null factories are ignored; adding the same factory twice keeps both entries.
		if(factory == null) {
			return;
		}
		factories.add(factory);
	}

	@Override
	public IWindHandler getHanlderFromWorld(World world) {
		// A null world logs a warning and yields null rather than a handler, so callers must check
		// the result.
		if(world == null) {
			IC2.log.warn("Wind Managers Require a World To run");
			return null;
		}
		IWindHandlerInfo handler = handlers.get(world);
		if(handler == null) {
			handler = createForWorld(world);
			handlers.put(world, handler);
		}
		return handler;
	}
	
	private IWindHandlerInfo createForWorld(World world) {
		// The first factory that accepts the world and returns non-null wins; a null result moves
		// on to the next factory and finally to the default.
		for(IWindFactory factory : factories) {
			if(factory.canHandleWorld(world)) {
				IWindHandlerInfo handler = factory.createWindHander(world);
				if(handler != null) {
					return handler;
				}
			}
		}
		return defaultFactory.createWindHander(world);
	}
	
	public void onUnload() {
		for(IWindHandlerInfo info : handlers.values()) {
			info.onUnloaded();
		}
		handlers.clear();
	}
	
	public void onWorldUnload(World world) {
		// Evicting first means a later lookup for this world builds a fresh handler.
		IWindHandlerInfo info = handlers.remove(world);
		if(info != null) {
			info.onUnloaded();
		}
	}

}
