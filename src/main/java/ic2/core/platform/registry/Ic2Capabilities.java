/*
 * Registers the SinkLimiterHandler capability with Forge, together with its NBT storage and a
 * factory that makes a new handler, and hooks a CapabilityEventHandler onto the event bus. init
 * must run during setup before the capability is used, because Forge fills SinkLimiterCapability
 * only once the type is registered.
 */
package ic2.core.platform.registry;

import ic2.core.platform.capabilities.energy.SinkLimiterHandler;
import ic2.core.util.events.CapabilityEventHandler;

import java.util.concurrent.Callable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

public class Ic2Capabilities {

    /**
     * Stays null until Forge injects the registered capability, so any read before init sees null.
     */
    @CapabilityInject(SinkLimiterHandler.class)
    public static Capability<SinkLimiterHandler> SinkLimiterCapability = null;

    public static void init() {
        MinecraftForge.EVENT_BUS.register(new CapabilityEventHandler());
        CapabilityManager.INSTANCE.register(SinkLimiterHandler.class, new Capability.IStorage<SinkLimiterHandler>() {
            public NBTBase writeNBT(Capability<SinkLimiterHandler> capability, SinkLimiterHandler instance, EnumFacing side) {
                NBTTagCompound nbtTagCompound = new NBTTagCompound();
                instance.writeToNBT(nbtTagCompound);
                return nbtTagCompound;
            }

            public void readNBT(Capability<SinkLimiterHandler> capability, SinkLimiterHandler instance, EnumFacing side, NBTBase nbt) {
                // The stored tag must be a compound, the kind writeNBT produces; any other tag
                // type fails the cast.
                instance.readFromNBT((NBTTagCompound) nbt);
            }
        }, new Callable<SinkLimiterHandler>() {
            public SinkLimiterHandler call() throws Exception {
                return new SinkLimiterHandler();
            }
        });
    }
}
