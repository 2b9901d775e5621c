// Stands in for JEI's ISubtypeRegistry: where items with subtypes are told apart.
package mezz.jei.api;

public interface ISubtypeRegistry {
}
