/*
 * A machine's current speed and its maximum, both floats.
 */
package ic2.api.classic.tile.machine;

public interface ISpeedMachine {
    float getSpeed();

    float getMaxSpeed();
}
