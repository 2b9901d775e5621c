// Stands in for JEI's IGuiIngredient: what one slot of a laid out recipe shows.
package mezz.jei.api.gui;

import java.util.List;

public interface IGuiIngredient<T> {

    boolean isInput();

    List<T> getAllIngredients();
}
