// Stands in for JEI's IIngredients: the inputs and outputs a recipe wrapper gives.
package mezz.jei.api.ingredients;

import java.util.List;

public interface IIngredients {

    <T> void setInput(Class<? extends T> type, T input);

    <T> void setInputLists(Class<? extends T> type, List<List<T>> inputs);

    <T> void setOutput(Class<? extends T> type, T output);

    <T> void setOutputLists(Class<? extends T> type, List<List<T>> outputs);

    <T> List<List<T>> getInputs(Class<? extends T> type);

    <T> List<List<T>> getOutputs(Class<? extends T> type);
}
