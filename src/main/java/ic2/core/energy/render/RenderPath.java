/*
 * Builds a tree of path components from a start position, a map of each position to its targets
 * and a map of losses, then animates flow over the tree with RenderEntry objects. The constructor
 * walks the targets breadth first. onTick spawns one entry per branch of the start, then moves
 * entries, splits them at forks, drops them at ends and tells the validator once none are left.
 * clear tears the tree down, and resetPaths restarts the animation from the start.
 */
package ic2.core.energy.render;

import ic2.api.classic.energy.render.IRenderPath;
import ic2.api.classic.energy.render.IRenderValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;

public class RenderPath implements Iterable<RenderEntry>, IRenderPath{
	public static int counter = 0;
	Map<BlockPos, PathComponent> componentsMap = new HashMap<BlockPos, PathComponent>();
	List<PathComponent> components = new ArrayList<PathComponent>();
	List<RenderEntry> tickList = new ArrayList<RenderEntry>();
	
	IRenderValidator validator;
	EntityPlayer player;
	
	boolean started = false;
	/**
	 * Count of leaf components; onTick does nothing while it is zero.
	 */
	int targets = 0;
	
	public RenderPath(EntityPlayer thePlayer, IRenderValidator valid, Tuple<BlockPos, Tuple<Map<BlockPos, List<BlockPos>>, Map<BlockPos, Double>>> info) {
		player = thePlayer;
		validator = valid;
		Map<BlockPos, List<BlockPos>> mapping = info.func_76340_b().func_76341_a();
		Map<BlockPos, Double> loss = info.func_76340_b().func_76340_b();
		// The breadth-first queue is seeded with the start, so the start is always
		// components.get(0).
		LinkedList<PathComponent> todoList = new LinkedList<PathComponent>();
		todoList.add(new PathComponent(info.func_76341_a()));
		counter++;
		
		while(todoList.size() > 0) {
			PathComponent check = todoList.remove();
			BlockPos pos = check.getPosition();
			
			// Positions missing from the loss map get zero loss.
			if(loss.containsKey(pos))
				check.setLoss(loss.get(pos));
			else
				check.setLoss(0D);
			
			components.add(check);
			// Each edge makes a new component, so a position reached twice is listed twice and the
			// map keeps the later one.
			componentsMap.put(pos, check);
			List<BlockPos> targetList = mapping.get(pos);
			
			if(targetList == null || targetList.isEmpty()) {
				targets++;
				continue;
			}
			
			for(BlockPos next : targetList) {
				PathComponent comp = new PathComponent(next);
				comp.setPrev(check);
				check.addNext(comp);
				todoList.add(comp);
			}
			counter++;
		}
		counter = 0;
	}
	
	public void clear() {
		for(PathComponent comp : components)
			comp.clear();
		
		for(RenderEntry entry : tickList){
			entry.invalidate();
		}
		
		tickList.clear();
		components.clear();
		componentsMap.clear();
		targets = 0;
		validator = null;
	}
	
	public int getTargets() {
		return targets;
	}
	
	public void onTick() {
		if(targets > 0 && components.size() > 0) {
			if(tickList.isEmpty()) {
				// The first empty tick only spawns entries, each built on the start component so
				// that its loss includes the start's loss.
				if(!started) {
					started = true;
					PathComponent start = components.get(0);
					if(!start.isEnd()) {
						for(PathComponent next : start.getNext()) {
							RenderEntry tickEntry = new RenderEntry(start);
							tickEntry.setSpeed(validator.getFlowSpeed());
							tickEntry.setNext(next);
							tickList.add(tickEntry);
						}
					}
				}
				// This return skips the finish check, so the validator is told only on a tick that
				// emptied the list.
				return;
			} else {
				// An indexed loop is used because entries are added and removed mid-walk; copies
				// appended here are also moved in this same pass.
				for(int i = 0; i < tickList.size(); i++) {
					RenderEntry entry = tickList.get(i);
					entry.onTick();
					if(entry.hasReached()) {
						PathComponent current = entry.getComponent();
						if(current == null || current.isEnd()) {
							// Stepping i back avoids skipping the next entry.
							tickList.remove(i--);
						} else {
							// The first branch reuses this entry, further branches get copies
							boolean first = true;
							for(PathComponent next : current.getNext()) {
								if(first) {
									first = false;
									entry.setNext(next);
								} else {
									RenderEntry tickEntry = entry.copy();
									tickEntry.setNext(next);
									tickList.add(tickEntry);
								}
							}
						}
					}
				}
			}	
			
			if(tickList.isEmpty()) {
				validator.onRenderFinished(player, this);
			}
		} else return;
	}
	
	public boolean hasWork() {
		return tickList.size() > 0;
	}
	
	@Override
	public void resetPaths() {
		tickList.clear();
		PathComponent start = components.get(0);
		if(!start.isEnd()) {
			for(PathComponent next : start.getNext()) {
				RenderEntry tickEntry = new RenderEntry(start);
				tickEntry.setSpeed(validator.getFlowSpeed());
				tickEntry.setNext(next);
				tickList.add(tickEntry);
			}
		}
	}
	
	@Override
	public BlockPos getStartingPos() {
		return components.get(0).getPosition();
	}

	@Override
	public Iterator<RenderEntry> iterator() {
		return tickList.iterator();
	}
}
