/*
 * One wind stream whose speed, rotation, height and thickness drift toward targets drawn by
 * RealisticWindCalculation. onTick steps toward the current target; once the countdown runs out or
 * the weather flags stop matching, it draws a new target from the current speed and rotation.
 */
package ic2.core.platform.wind.misc;

import ic2.api.classic.wind.IWindStream;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;

public class RealisticWindProperty implements IWindStream {

	/**
	 * Package-private so RealisticWindCalculation writes them directly; speed, rotation, yLevel
	 * and thickness start at zero and are stepped up from there.
	 */
	boolean rain;
	boolean storm;
	double speed;
	float rotation;
	int yLevel;
	int thickness;
	int maxTimeLeft;

	int ticker;

	// Next Values Needed
	private RealisticWindCalculation newValues;

	public RealisticWindProperty(World world) {
		newValues = new RealisticWindCalculation(world);
		newValues.applyDifference(this);
	}

	public void onTick(World world) {
		ticker++;
		if (newValues != null && newValues.apply(this)) {
			newValues = null;
		}
		// Post-decrement tests the old count, so a count of 3 lets three ticks pass and the fourth
		// draws a new target, replacing any unfinished one; the weather is checked only while the
		// count is positive.
		if (maxTimeLeft-- > 0 && validateWorld(world)) {
			return;
		}
		newValues = new RealisticWindCalculation(world, speed, rotation);
		newValues.applyDifference(this);
	}

	private boolean validateWorld(World world) {
		// Weather is compared only on every 20th tick; all other ticks count as matching.
		if (ticker % 20 == 0) {
			WorldInfo info = world.func_72912_H();
			return info.func_76059_o() == rain && info.func_76061_m() == storm;
		}
		return true;
	}

	public float getRotation() {
		return rotation;
	}

	public double getSpeed() {
		return speed;
	}

	public boolean isInRange(int y) {
		int myY = yLevel + thickness;
		int distance = myY > y ? myY - y : y - myY;
		return distance <= 5;
	}
	
	/**
	 * Distance from yLevel plus thickness, divided by 4 as a double: 3 blocks away gives 0.75.
	 */
	public double getRangeEffect(int y) {
		int myY = yLevel + thickness;
		double distance = myY > y ? myY - y : y - myY;
		return distance / 4;
	}

	@Override
	public boolean isAxisSupported(EnumFacing.Axis axis) {
		return axis == EnumFacing.Axis.Y;
	}

	@Override
	public AxisAlignedBB getBoundingBox() {
		return new AxisAlignedBB(0, yLevel, 0, 0, yLevel + thickness, 0);
	}

	@Override
	public boolean hasDirection() {
		return true;
	}

	@Override
	public float getDirection() {
		return rotation;
	}

	@Override
	public boolean hasAngle() {
		return false;
	}

	@Override
	public float getAngle() {
		return 0;
	}

	@Override
	public double getWindSpeed() {
		return speed;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Wind Stream_");
		builder.append("BoundingBox: " + getBoundingBox() + "_");
		builder.append("Direction: " + rotation + "_");
		builder.append("Speed: " + speed);
		return builder.toString();
	}

}
