// Stands in for Forestry's RecipeManagers: its machines' recipe lists.
package forestry.api.recipes;

public class RecipeManagers {

    public static ISqueezerManager squeezerManager;
}
