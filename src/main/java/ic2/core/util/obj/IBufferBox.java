/*
 * Contract exposing two boolean flags, isTicking and isNofiting, on an implementing object.
 */
package ic2.core.util.obj;

public interface IBufferBox {
    boolean isTicking();

    boolean isNofiting();
}
