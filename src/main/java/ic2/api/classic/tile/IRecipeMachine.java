/*
 * A machine that also tells its MachineType.
 */
package ic2.api.classic.tile;

public interface IRecipeMachine extends IMachine {
    MachineType getType();
}
