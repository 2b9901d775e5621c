package ic2.api.classic.audio;

// where on its holder a sound sits
public enum PositionSpec {
    Center,
    Hand,
    Backpack
}
