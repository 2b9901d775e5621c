/*
 * A machine recipe list for the recycler that also hands out its IMachineFilter.
 */
package ic2.api.classic.recipe.machine;

public interface IRecyclerRecipeList extends IMachineRecipeList {
    IMachineFilter getFilter();
}
