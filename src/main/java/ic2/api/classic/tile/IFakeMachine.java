/*
 * A machine marker type; it adds nothing to IMachine.
 */
package ic2.api.classic.tile;

public interface IFakeMachine extends IMachine {
}
