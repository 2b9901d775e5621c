/*
 * Draws a random target wind state from the world's weather flags and Random, then moves a
 * RealisticWindProperty toward it. The one-world constructor rolls fresh values; the other drifts
 * from the previous speed and rotation. applyDifference copies rain, storm and the delay at once,
 * while apply is called each tick until it returns true.
 */
package ic2.core.platform.wind.misc;

import ic2.core.IC2;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;

public class RealisticWindCalculation {

	boolean newRain;
	boolean newStorm;
	double newSpeed;
	float newRotation;
	int newYLevel;
	int newThickness;
	int newMaxTimeLeft;

	public RealisticWindCalculation(World world) {
		WorldInfo info = world.func_72912_H();
		newRain = info.func_76059_o();
		newStorm = info.func_76061_m();
		Random rand = world.field_73012_v;
		newYLevel = Math.min((int)world.field_73011_w.getHorizon() + rand.nextInt(world.func_72940_L()), world.func_72940_L());
		// thickness is clamped to -7..7
		newThickness = Math.max(Math.min(rand.nextInt(8) - (rand.nextInt(7 * 2) - (rand.nextInt(7 - 2))), 7), -7);
		// The configured delay must be positive, since Random.nextInt throws for a bound of zero
		// or less; the result runs from 0 to delay minus 1.
		newMaxTimeLeft = rand.nextInt(IC2.config.getInt("maxWindChangeDelay"));
		newSpeed = rand.nextInt(108 + 1);
		// Storm wins over rain, so the 0..108 base reaches at most 162 in a storm, or 135 in rain
		// alone.
		if(newStorm) {
			newSpeed *= 1.5;
		}else if(newRain) {
			newSpeed *= 1.25;
		}
		newRotation = rand.nextInt(360);
	}

	public RealisticWindCalculation(World world, double lastSpeed, float lastRotation) {
		WorldInfo info = world.func_72912_H();
		newRain = info.func_76059_o();
		newStorm = info.func_76061_m();
		Random rand = world.field_73012_v;
		newYLevel = Math.min((int)world.field_73011_w.getHorizon() + rand.nextInt(world.func_72940_L()), world.func_72940_L());
		// The three rolls are 0..7, 0..13 and 0..4, so first minus second plus third spans -13..11
		// before the clamp; for example 2, 10, 1 gives -7.
		newThickness = Math.max(Math.min(rand.nextInt(8) - (rand.nextInt(7 * 2) - (rand.nextInt(7 - 2))), 7), -7);
		newMaxTimeLeft = rand.nextInt(IC2.config.getInt("maxWindChangeDelay"));
		// Types 0 and 3 add the roll, 1 and 4 subtract it, and 2 keeps the speed; the clamp runs
		// before the weather multiplier, so 100 plus 30 clamps to 108, then becomes 162 in a
		// storm.
		newSpeed = lastSpeed + getSpeedEffect(rand.nextInt(108 + 1), rand.nextInt(5));
		if(newSpeed < 0) {
			newSpeed = 0;
		}else if(newSpeed > 108) {
			newSpeed = 108;
		}
		if(newStorm) {
			newSpeed *= 1.5;
		}else if(newRain) {
			newSpeed *= 1.25;
		}
		// The inner roll of 0..478 sets a bound of 1..479, so the change is 0..478; Java's % keeps
		// the sign, so 10 minus 100 gives -90.
		newRotation = (lastRotation + getRotationEffect(rand.nextInt(1 + rand.nextInt(180 * 2 + 119)), rand.nextInt(5))) % 360;
	}

	private float getRotationEffect(int newRotation, int type) {
		switch (type) {
		case 0:
			return newRotation;
		case 1:
			return -newRotation;
		case 2:
			return 0;
		case 3:
			return newRotation;
		case 4:
			return -newRotation;
		}
		return 0;
	}

	private int getSpeedEffect(int speed, int type) {
		switch (type) {
		case 0:
			return speed;
		case 1:
			return -speed;
		case 2:
			return 0;
		case 3:
			return speed;
		case 4:
			return -speed;
		}
		return 0;
	}
	
	/**
	 * Each call moves every value one step toward its target, 0.1 for speed and rotation and 1 for
	 * yLevel and thickness; it returns true only when all four already equal their targets.
	 */
	public boolean apply(RealisticWindProperty prop) {
		boolean done = true;
		if(prop.speed > newSpeed) {
			prop.speed -= .1;
			done = false;
		}else if(prop.speed < newSpeed) {
			prop.speed += .1;
			done = false;
		}
		if(prop.rotation > newRotation) {
			prop.rotation -= .1;
			done = false;
		}else if(prop.rotation < newRotation) {
			prop.rotation += .1;
			done = false;
		}
		if(prop.yLevel > newYLevel) {
			prop.yLevel--;
			done = false;
		}else if(prop.yLevel < newYLevel) {
			prop.yLevel++;
			done = false;
		}
		if(prop.thickness > newThickness) {
			prop.thickness--;
			done = false;
		}else if(prop.thickness < newThickness){
			prop.thickness++;
			done = false;
		}
		return done;
	}
	
	public void applyDifference(RealisticWindProperty prop) {
		prop.rain = newRain;
		prop.storm = newStorm;
		//speed rotation yLevel and thickness are moved step by step in apply
		prop.maxTimeLeft = newMaxTimeLeft;
	}

}
