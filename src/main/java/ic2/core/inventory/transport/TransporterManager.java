/*
 * Chooses how item transport reaches an object, trying kinds in a fixed order: Forge item handler
 * capability, IC2 inventory, sided vanilla inventory, plain vanilla inventory, else null. The
 * order matters because one object can be several kinds; a sided inventory is also an IInventory,
 * so the sided check has to come first. autoFlush only goes to the two vanilla transporters.
 */
package ic2.core.inventory.transport;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.transport.transporter.BasicTransporter;
import ic2.core.inventory.transport.transporter.CapabilityTransporter;
import ic2.core.inventory.transport.transporter.HasInvTransporter;
import ic2.core.inventory.transport.transporter.SidedTransporter;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.CapabilityItemHandler;

public class TransporterManager {

    /**
     * The one shared instance.
     */
    public static final TransporterManager manager = new TransporterManager();

    // Blocks offering item handlers are reached through them, so their side rules apply
    public IItemTransporter getTransporter(Object obj, boolean autoFlush) {
        if (obj instanceof ICapabilityProvider && this.hasItemHandler((ICapabilityProvider) obj)) {
            return new CapabilityTransporter((ICapabilityProvider) obj);
        }
        if (obj instanceof IHasInventory) {
            return new HasInvTransporter((IHasInventory) obj);
        }
        if (obj instanceof ISidedInventory) {
            return new SidedTransporter(autoFlush, (ISidedInventory) obj);
        }
        if (obj instanceof IInventory) {
            return new BasicTransporter(autoFlush, (IInventory) obj);
        }
        return null;
    }

    /**
     * True when the capability is offered from no side (null) or from any of the six faces; a
     * provider with none of these falls through to the inventory checks.
     */
    boolean hasItemHandler(ICapabilityProvider provider) {
        if (provider.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
            return true;
        }
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            if (provider.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, facing)) {
                return true;
            }
        }
        return false;
    }
}
