/*
 * Adds Immersive Engineering content to IC2 machines. It adds one extractor recipe that takes IC2
 * hemp and outputs the other mod's material item. It also adds four named fluids as liquid fuel
 * generator entries, each passed through register.
 */
package ic2.ieintigration.core;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.block.machine.low.TileEntityExtractor;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public class IEHandler {

    public static void load() {
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation("immersiveengineering", "material"));
        // Both null and Items.field_190931_a count as not found, so in either case the extractor
        // recipe is skipped.
        if (item != null && item != Items.field_190931_a) {
            // Hemp in the extractor yields a stack of four of the looked-up item with metadata 4.
            TileEntityExtractor.addRecipe(Ic2Items.hemp.func_77946_l(), new ItemStack(item, 4, 4));
        }
        // The numbers are passed as time, then power. For example, creosote gets 250 and 10, and
        // biodiesel gets 4000 and 32.
        register(FluidRegistry.getFluid("creosote"), 250, 10);
        register(FluidRegistry.getFluid("plantoil"), 1000, 6);
        register(FluidRegistry.getFluid("ethanol"), 1000, 6);
        register(FluidRegistry.getFluid("biodiesel"), 4000, 32);
    }

    public static void register(Fluid fluid, int time, float power) {
        ClassicRecipes.fluidGenerator.addEntry(fluid, time, power);
    }
}
