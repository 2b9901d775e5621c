// Stands in for Forestry's IFarmHousing: the farm a logic works for.
package forestry.api.farming;

public interface IFarmHousing {
}
