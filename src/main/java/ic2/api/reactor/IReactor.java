package ic2.api.reactor;

import net.minecraft.world.World;

public interface IReactor {
    World getWorldObj();

    int getHeat();

    void setHeat(int heat);

    int getMaxHeat();

    void setMaxHeat(int maxHeat);

    float getHeatEffectModifier();

    void setHeatEffectModifier(float modifier);

    void addOutput(float output);

    boolean produceEnergy();
}
