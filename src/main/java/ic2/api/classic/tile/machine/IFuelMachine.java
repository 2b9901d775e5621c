/*
 * A machine's current fuel and its maximum, both floats.
 */
package ic2.api.classic.tile.machine;

public interface IFuelMachine {
    float getFuel();

    float getMaxFuel();
}
