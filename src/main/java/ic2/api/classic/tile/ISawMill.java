/*
 * A sawmill marker type; it adds nothing to IMachine.
 */
package ic2.api.classic.tile;

public interface ISawMill extends IMachine {
}
