/*
 * Current progress and the maximum it counts toward, both floats.
 */
package ic2.api.classic.tile.machine;

public interface IProgressMachine {
    float getProgress();

    float getMaxProgress();
}
