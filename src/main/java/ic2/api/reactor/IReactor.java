package ic2.api.reactor;

import net.minecraft.item.ItemStack;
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

    // the part at x, y of the grid; empty outside it
    ItemStack getItemAt(int x, int y);

    /**
     * It uses the same x, y grid coordinates as getItemAt.
     */
    void setItemAt(int x, int y, ItemStack stack);
}
