// Stands in for JEI's IJeiHelpers: the helpers JEI lends its plug-ins.
package mezz.jei.api;

public interface IJeiHelpers {

    IGuiHelper getGuiHelper();

    IIngredientBlacklist getIngredientBlacklist();

    IItemBlacklist getItemBlacklist();
}
