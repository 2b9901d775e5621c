/*
 * Provides one item whose metadata picks a GUI icon; for the fluid icon it also carries a
 * FluidStack in the stack's NBT under the key "Fluid". createWithFluidStack and setFluidStack
 * write that tag, and getFluidStack reads it back. On the client, the model for these stacks is a
 * FluidModel.
 */
package ic2.core.item.misc;

import ic2.core.item.render.model.FluidModel;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// Icons the GUIs show: ok (meta 0), cancel (1), the six sides (2 + side index), a hidden recipe (8), and a fluid (9) kept in the stack's NBT
public class ItemDisplayIcon extends Item implements ICustomModeledItem {

    public ItemDisplayIcon() {
        this.func_77627_a(true);
        this.setRegistryName(new ResourceLocation("ic2", "displayIcon"));
        this.func_77655_b("displayIcon");
    }

    // the fluid icon is drawn as the fluid it holds
    @Override
    public List<ItemStack> getValidItemTypes() {
        return Arrays.asList(Ic2Items.fluidDisplay);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromItem(ItemStack stack) {
        // A new FluidModel is made on each call, and the stack argument is not passed to it.
        return new FluidModel();
    }

    public static ItemStack createWithFluidStack(FluidStack fluid) {
        // Starts from the registry's fluidDisplay template, so the result has the fluid icon's
        // item and meta.
        ItemStack stack = Ic2Items.fluidDisplay.func_77946_l();
        setFluidStack(stack, fluid);
        return stack;
    }

    public static FluidStack getFluidStack(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        // Returns null when the stack has no NBT at all or no "Fluid" entry, so callers must
        // handle a blank icon.
        return nbt == null || !nbt.func_74764_b("Fluid") ? null : FluidStack.loadFluidStackFromNBT(nbt.func_74775_l("Fluid"));
    }

    public static void setFluidStack(ItemStack stack, FluidStack fluid) {
        // The fluid must not be null, since writeToNBT is called on it; any earlier "Fluid" entry
        // is replaced.
        stack.func_77983_a("Fluid", fluid.writeToNBT(new NBTTagCompound()));
    }
}
