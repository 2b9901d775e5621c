package ic2.api.energy.tile;

// a tile that stands for the energy tiles of a larger structure
public interface IMetaDelegate extends IEnergyTile {
}
