package ic2.api.classic.tile.machine;

public interface ISpeedMachine {
    int getSpeed();

    int getMaxSpeed();
}
