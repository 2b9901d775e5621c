/*
 * Implements the electric item API by keeping charge as an integer under "charge" in the stack's
 * tag. charge and discharge share the same checks: an electric item, a positive amount, a stack of
 * exactly one, and an item tier no higher than the given tier. They also apply the transfer limit
 * unless told to ignore it, and when simulating they compute without writing. use first tops the
 * item up from worn armour, then commits only if a simulated discharge covers the whole amount.
 */
package ic2.core.item.manager;

import ic2.api.classic.event.EnergyUsedEvent;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.api.item.IElectricItemManager;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;

public class ElectricItemManager implements IElectricItemManager {

    // the charge sits in the stack's "charge" tag, up to the item's maximum
    @Override
    public double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
        // Stacks of more than one item take no charge.
        if (!(stack.func_77973_b() instanceof IElectricItem) || amount <= 0 || stack.func_190916_E() != 1) {
            return 0;
        }
        IElectricItem item = (IElectricItem) stack.func_77973_b();
        if (item.getTier(stack) > tier) {
            return 0;
        }
        if (!ignoreTransferLimit) {
            amount = Math.min(amount, item.getTransferLimit(stack));
        }
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        int charge = nbt.func_74762_e("charge");
        // The amount is cut to the free room and truncated. Example: maximum 10000, charge 9990,
        // amount 32.7 gives 10; if the room is negative, nothing is written and 0 is returned.
        int added = (int) Math.min(amount, item.getMaxCharge(stack) - charge);
        if (!simulate && added > 0) {
            nbt.func_74768_a("charge", charge + added);
        }
        return Math.max(0, added);
    }

    // energy taken out; from outside only where the item gives energy
    @Override
    public double discharge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean externally, boolean simulate) {
        if (!(stack.func_77973_b() instanceof IElectricItem) || amount <= 0 || stack.func_190916_E() != 1) {
            return 0;
        }
        IElectricItem item = (IElectricItem) stack.func_77973_b();
        if (item.getTier(stack) > tier || (externally && !item.canProvideEnergy(stack))) {
            return 0;
        }
        if (!ignoreTransferLimit) {
            amount = Math.min(amount, item.getTransferLimit(stack));
        }
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        int charge = nbt.func_74762_e("charge");
        // Truncated to whole units and never more than the stored charge.
        int taken = (int) Math.min(amount, charge);
        if (!simulate && taken > 0) {
            nbt.func_74768_a("charge", charge - taken);
        }
        return Math.max(0, taken);
    }

    @Override
    public double getCharge(ItemStack stack) {
        // Reading does not create a tag, so an untagged stack reads as 0.
        return stack.func_77973_b() instanceof IElectricItem ? StackUtil.getNbtData(stack).func_74762_e("charge") : 0;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        return stack.func_77973_b() instanceof IElectricItem ? ((IElectricItem) stack.func_77973_b()).getMaxCharge(stack) : 0;
    }

    @Override
    public int getTier(ItemStack stack) {
        return stack.func_77973_b() instanceof IElectricItem ? ((IElectricItem) stack.func_77973_b()).getTier(stack) : 0;
    }

    // the whole amount or nothing; what a player's item used is told on the event bus
    @Override
    public boolean use(ItemStack stack, double amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer) {
            // Asks armour only for the shortfall. Example: amount 100 with charge 30 requests 70;
            // if the charge already covers the amount, the request is zero or less and the loop
            // skips every piece.
            this.chargeFromArmor(stack, amount - this.getCharge(stack), (EntityPlayer) entity);
        }
        // Maximum tier, ignoring the transfer limit and an internal discharge, so only the stored
        // charge decides whether the use succeeds.
        if (this.discharge(stack, amount, Integer.MAX_VALUE, true, false, true) < amount) {
            return false;
        }
        this.discharge(stack, amount, Integer.MAX_VALUE, true, false, false);
        if (entity instanceof EntityPlayer) {
            // The event reports the amount cut down to an int.
            MinecraftForge.EVENT_BUS.post(new EnergyUsedEvent((EntityPlayer) entity, stack, (int) amount));
        }
        return true;
    }

    @Override
    public boolean canUse(ItemStack stack, double amount) {
        // Compares only the stored charge, without counting any top-up from armour.
        return this.getCharge(stack) >= amount;
    }

    // the worn armour that gives energy (an electric pack) tops the stack up by what it lacks
    void chargeFromArmor(ItemStack stack, double needed, EntityPlayer player) {
        for (ItemStack armor : player.field_71071_by.armorInventory) {
            // Skips the stack itself when it is worn, and skips every piece once the need is
            // covered.
            if (needed <= 0 || armor == stack) {
                continue;
            }
            // An external discharge: only armour that can give energy takes part, within its
            // transfer limit. Armour whose tier is above the item's tier gives nothing.
            double given = this.discharge(armor, needed, this.getTier(stack), false, true, false);
            this.charge(stack, given, Integer.MAX_VALUE, true, false);
            needed -= given;
        }
    }

    // charges the worn electric armour with the amount, the pieces in turn
    public static void chargeArmor(EntityPlayer player, int amount) {
        for (ItemStack armor : player.field_71071_by.armorInventory) {
            // Each piece is offered what the earlier ones did not take, within its own transfer
            // limit. Example: 100 with the first piece taking 60 leaves 40 for the next.
            amount -= (int) ElectricItem.manager.charge(armor, amount, Integer.MAX_VALUE, false, false);
        }
    }
}
