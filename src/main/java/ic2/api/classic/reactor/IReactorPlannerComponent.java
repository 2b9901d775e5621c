package ic2.api.classic.reactor;

import net.minecraft.item.ItemStack;

public interface IReactorPlannerComponent {
    ReactorComponentType getType(ItemStack stack);

    enum ReactorComponentType {
        Plating,
        Vent
    }
}
