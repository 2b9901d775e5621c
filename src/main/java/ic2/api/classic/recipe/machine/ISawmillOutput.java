/*
 * A sawmill output whose increaseResuls takes a size and answers with a boolean.
 */
package ic2.api.classic.recipe.machine;

public interface ISawmillOutput {
    boolean increaseResuls(int size);
}
