package ic2.jeiIntigration.core.machine.canner;

import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.jeiIntigration.core.machine.basic.MachineRecipeWrapper;

import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

// a reactor part the canner mends with the input (the change is to its custom damage)
public class CannerRepairWrapper extends CannerWrapper {

    RepairEntry entry;

    public CannerRepairWrapper(RepairEntry entry) {
        this.entry = entry;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        ItemStack item = new ItemStack((Item) entry.item, 1, entry.meta);
        set(ingredients, MachineRecipeWrapper.inputs(entry.input), item, item.func_77946_l());
    }

    public static class RepairEntry {
        ICustomDamageItem item;
        int meta;
        IRecipeInput input;

        public RepairEntry(ICustomDamageItem item, Tuple<Integer, Tuple<IRecipeInput, Integer>> entry) {
            this.item = item;
            this.meta = entry.func_76341_a();
            this.input = entry.func_76340_b().func_76341_a();
        }
    }
}
