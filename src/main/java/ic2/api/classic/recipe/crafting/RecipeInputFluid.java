/*
 * A recipe input matched by the fluid held inside an item. matches asks Forge's FluidUtil what
 * fluid the item holds and accepts it only if that holds the stored FluidStack. getInputs offers a
 * filled bucket of the fluid, sized to amount.
 */
package ic2.api.classic.recipe.crafting;

import ic2.api.recipe.IRecipeInput;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

public class RecipeInputFluid implements IRecipeInput {
    FluidStack fluid;
    int amount;

    public RecipeInputFluid(Fluid fluid) {
        this(fluid, 1);
    }

    public RecipeInputFluid(Fluid fluid, int amount) {
        // A plain Fluid becomes a 1000 mB stack. containsFluid needs the same fluid and at least
        // that much, so a can holding 500 mB fails.
        this(new FluidStack(fluid, 1000), amount);
    }

    /**
     * With a FluidStack, its own amount is the minimum the item must hold.
     */
    public RecipeInputFluid(FluidStack fluid) {
        this(fluid, 1);
    }

    public RecipeInputFluid(FluidStack fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    @Override
    public boolean matches(ItemStack subject) {
        // A null result, meaning the item holds no fluid, fails the match.
        FluidStack contained = FluidUtil.getFluidContained(subject);
        return contained != null && contained.containsFluid(this.fluid);
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> list = new ArrayList<>();
        ItemStack bucket = FluidUtil.getFilledBucket(this.fluid);
        // The bucket is sized and added only when func_190926_b is false; otherwise the list is
        // empty.
        if (!bucket.func_190926_b()) {
            bucket.func_190920_e(this.amount);
            list.add(bucket);
        }
        return list;
    }
}
