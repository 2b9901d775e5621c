/*
 * Moves one marker along a chain of path components: the constructor places it on a component,
 * setNext aims it at the next one, onTick steps it toward that target, and hasReached tests the
 * remaining progress and snaps it onto the target. Jumps of three blocks or more happen in a
 * single tick. Each component the marker is aimed at adds its loss to totalLoss, and copy lets a
 * caller split an entry across branches.
 */
package ic2.core.energy.render;

import com.google.common.math.DoubleMath;

import ic2.api.classic.energy.render.IRenderEntry;

import java.math.RoundingMode;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class RenderEntry implements IRenderEntry {
	double posX, posY, posZ;
	double nextX, nextY, nextZ;
	double speed = 0.2D;
	double totalLoss;
	/**
	 * Remaining distance. setNext sets it to the straight-line distance, and each tick reduces it
	 * by speed for every axis that moves.
	 */
	double progress;
	EnumFacing lastDirection = EnumFacing.NORTH;
	boolean valid = true, teleport = false;
	PathComponent myComponent;
	
	EnumFacing.AxisDirection[] movements = { EnumFacing.AxisDirection.POSITIVE, EnumFacing.AxisDirection.POSITIVE, EnumFacing.AxisDirection.POSITIVE};
	
	private RenderEntry() {
		
	}
	
	public RenderEntry(PathComponent component) {
		myComponent = component;
		BlockPos pos = myComponent.getPosition();
		posX = pos.func_177958_n();
		posY = pos.func_177956_o();
		posZ = pos.func_177952_p();
		totalLoss = component.getLoss();
	}

	public void setNext(PathComponent next) {
		myComponent = next;
		BlockPos pos = myComponent.getPosition();
		nextX = pos.func_177958_n();
		nextY = pos.func_177956_o();
		nextZ = pos.func_177952_p();
		// Example: from (0,0,0) to (0,0,1) this is 1, so at speed 0.2 the target is reached after
		// about five ticks.
		double distance = Math.abs(Math.sqrt(pos.func_177954_c(posX, posY, posZ)));
		// Long jumps are not animated, the entry is moved there directly
		teleport = distance >= 3.0D;
		progress = distance;
		totalLoss += next.getLoss();
	}

	public RenderEntry copy() {
		// The target, progress and teleport flag are not copied, so setNext must be called on the
		// copy before it ticks.
		RenderEntry retn = new RenderEntry();
		retn.posX = this.posX;
		retn.posY = this.posY;
		retn.posZ = this.posZ;
		retn.myComponent = this.myComponent;
		retn.totalLoss = this.totalLoss;
		retn.speed = this.speed;
		retn.lastDirection = this.lastDirection;
		retn.movements[0] = this.movements[0];
		retn.movements[1] = this.movements[1];
		retn.movements[2] = this.movements[2];
		return retn;
	}

	public void setSpeed(double newSpeed) {
		this.speed = newSpeed;
		// The floor keeps progress falling on every tick that moves an axis.
		if (newSpeed < 0.001D)
			this.speed = 0.001D;
	}

	public void onTick() {
		if(teleport) {
			teleport = false;
			posX = nextX;
			posY = nextY;
			posZ = nextZ;
			progress = 0;
			return;
		}
		
		// Axes move independently, so a step may be diagonal and may overshoot by less than speed.
		// When several axes move, lastDirection keeps Z over Y over X.
		if (posX < nextX) {
			posX += speed;
			progress -= speed;
			movements[0] = EnumFacing.AxisDirection.POSITIVE;
			lastDirection = EnumFacing.EAST;
		} else if (posX > nextX) {
			posX -= speed;
			progress -= speed;
			movements[0] = EnumFacing.AxisDirection.NEGATIVE;
			lastDirection = EnumFacing.WEST;
		}
		
		if (posY < nextY) {
			posY += speed;
			progress -= speed;
			movements[1] = EnumFacing.AxisDirection.POSITIVE;
			lastDirection = EnumFacing.UP;
		} else if (posY > nextY) {
			posY -= speed;
			progress -= speed;
			movements[1] = EnumFacing.AxisDirection.NEGATIVE;
			lastDirection = EnumFacing.DOWN;
		}
		
		if (posZ < nextZ) {
			posZ += speed;
			progress -= speed;
			movements[2] = EnumFacing.AxisDirection.POSITIVE;
			lastDirection = EnumFacing.SOUTH;
		} else if (posZ > nextZ) {
			posZ -= speed;
			progress -= speed;
			movements[2] = EnumFacing.AxisDirection.NEGATIVE;
			lastDirection = EnumFacing.NORTH;
		}
	}

	private EnumFacing fromPositions(double oldX, double newX, double oldY, double newY, double oldZ, double newZ) {
		if(oldX < newX) return EnumFacing.EAST;
		else if(oldX > newX) return EnumFacing.WEST;
		else if(oldY < newY) return EnumFacing.UP;
		else if(oldY > newY) return EnumFacing.DOWN;
		else if(oldZ < newZ) return EnumFacing.SOUTH;
		else if(oldZ > newZ) return EnumFacing.NORTH;
		return null;
	}
	
	public PathComponent getComponent() {
		return myComponent;
	}
	
	@Override
	public Vec3d getPosition() {
		return new Vec3d(posX, posY, posZ);
	}
	
	public AxisAlignedBB getBox() {
		return new AxisAlignedBB(posX, posY, posZ, posX +1D, posY + 1D, posZ + 1D).func_186662_g(-0.01D);
	}

	public boolean hasReached() {
		// Rounding up counts any positive remainder as not reached. Example: (0,0,0) to (1,1,0)
		// starts near 1.414 and loses 0.4 per tick; the 0.214 left after three ticks rounds to 1,
		// and the -0.186 after four rounds to 0.
		boolean reached = DoubleMath.roundToInt(progress, RoundingMode.CEILING) <= 0;
		if(reached) {
			posX = nextX;
			posY = nextY;
			posZ = nextZ;
		}
		return reached;
	}
	
	public EnumFacing getDirection() {
		return lastDirection;
	}

	public double getLoss() {
		return totalLoss;
	}

	public boolean isValid() {
		return valid;
	}

	public void invalidate() {
		valid = false;
	}
}
