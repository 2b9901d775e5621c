package ic2.core.item.misc;

import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

// Icons the GUIs show: ok (meta 0), cancel (1), the six sides (2 + side index), a hidden recipe (8), and a fluid (9) kept in the stack's NBT
public class ItemDisplayIcon extends Item {

    public ItemDisplayIcon() {
        this.func_77627_a(true);
        this.setRegistryName(new ResourceLocation("ic2", "displayIcon"));
        this.func_77655_b("displayIcon");
    }

    public static ItemStack createWithFluidStack(FluidStack fluid) {
        ItemStack stack = Ic2Items.fluidDisplay.func_77946_l();
        setFluidStack(stack, fluid);
        return stack;
    }

    public static FluidStack getFluidStack(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        return nbt == null || !nbt.func_74764_b("Fluid") ? null : FluidStack.loadFluidStackFromNBT(nbt.func_74775_l("Fluid"));
    }

    public static void setFluidStack(ItemStack stack, FluidStack fluid) {
        stack.func_77983_a("Fluid", fluid.writeToNBT(new NBTTagCompound()));
    }
}
