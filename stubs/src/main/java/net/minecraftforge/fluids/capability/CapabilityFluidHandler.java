// Stands in for Forge's CapabilityFluidHandler: the fluid capabilities.
package net.minecraftforge.fluids.capability;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

public class CapabilityFluidHandler {

    @CapabilityInject(IFluidHandlerItem.class)
    public static Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM_CAPABILITY = null;

    @CapabilityInject(IFluidHandler.class)
    public static Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = null;

    public static void register() {
        // Factories give null and nothing is saved here; Forge saves a tank's fluid and defaults
        // to bucket-sized handlers.
        CapabilityManager.INSTANCE.register(IFluidHandler.class, new NoStorage<>(), () -> null);
        CapabilityManager.INSTANCE.register(IFluidHandlerItem.class, new NoStorage<>(), () -> null);
    }

    // Fluid handlers save themselves
    static class NoStorage<T> implements Capability.IStorage<T> {
        @Override
        public NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side) {
            return null;
        }

        @Override
        public void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt) {
        }
    }
}
