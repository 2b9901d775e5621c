/*
 * A second progress value with its own maximum, both floats.
 */
package ic2.api.classic.tile.machine;

public interface ISecondaryProgressMachine {
    float getSecondaryProgress();

    float getMaxSecondaryProgress();
}
