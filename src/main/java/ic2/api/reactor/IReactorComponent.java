package ic2.api.reactor;

import net.minecraft.item.ItemStack;

// a part that works in a reactor's grid at x, y
public interface IReactorComponent extends IBaseReactorComponent {
    void processChamber(ItemStack stack, IReactor reactor, int x, int y, boolean heatrun);

    /**
     * youX and youY locate this part, while pulseX and pulseY locate the pulsing part.
     */
    boolean acceptUraniumPulse(ItemStack stack, IReactor reactor, ItemStack pulsingStack, int youX, int youY, int pulseX, int pulseY, boolean heatrun);

    boolean canStoreHeat(ItemStack stack, IReactor reactor, int x, int y);

    /**
     * Capacity may depend on the reactor and the slot, not only on the stack.
     */
    int getMaxHeat(ItemStack stack, IReactor reactor, int x, int y);

    int getCurrentHeat(ItemStack stack, IReactor reactor, int x, int y);

    // adds heat (or takes it away when negative) and answers what could not be taken
    int alterHeat(ItemStack stack, IReactor reactor, int x, int y, int heat);

    // a factor on the reactor's explosion, 0 when the part has none
    float influenceExplosion(ItemStack stack, IReactor reactor);
}
