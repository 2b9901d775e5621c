package ic2.api.classic.tile.machine;

// a machine that burns fuel: what is left of it and what the last load held
public interface IFuelMachine {
    float getFuel();

    float getMaxFuel();
}
