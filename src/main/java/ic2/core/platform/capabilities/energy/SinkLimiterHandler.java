/*
 * Keeps at most one stack of MachineModifierB upgrade items and turns it into a tier for an energy
 * sink. Items come in through addUpgrade, leave through removeOne and are saved under the
 * "Upgrade" key. After each change, recalculate sets tier to 1 plus the item's extra tier times
 * the stack count, capped at 13. The anonymous IMachine built in init is the machine passed to
 * getExtraTier, so the constructor must build it before any recalculation.
 */
package ic2.core.platform.capabilities.energy;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.IC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class SinkLimiterHandler
{
    IMachine machine;
    /**
     * An empty stack with tier 1 is the matching starting state; recalculate keeps the two in step
     * afterwards.
     */
    ItemStack upgrade = ItemStack.field_190927_a;
    
    int tier = 1;

    public SinkLimiterHandler() {
        init();
    }

    public void readFromNBT(NBTTagCompound data)
    {
        if (data.func_74764_b("Upgrade"))
            upgrade = new ItemStack(data.func_74775_l("Upgrade"));
        else upgrade = ItemStack.field_190927_a;
        // Recalculating here brings tier in line with the loaded stack; without it a reloaded
        // handler would keep its previous tier.
        recalculate();
    }
    
    public void writeToNBT(NBTTagCompound data)
    {
        if(upgrade != null)
        {
            NBTTagCompound item = new NBTTagCompound();
            upgrade.func_77955_b(item);
            data.func_74782_a("Upgrade", item);
        }
    }
    
    public int getTier()
    {
        return tier;
    }
    
    public ItemStack removeOne() {
        if (upgrade == null) {
            return null;
        }
        // Splitting removes one item from the held stack in place, so the tier drops with the
        // count.
        ItemStack split = upgrade.func_77979_a(1);
        recalculate();
        return split;
    }

    public boolean addUpgrade(ItemStack stack, EntityPlayer player) {
        if (!(stack.func_77973_b() instanceof IMachineUpgradeItem)) {
            return false;
        }
        IMachineUpgradeItem item = (IMachineUpgradeItem)stack.func_77973_b();
        if (item.getType(stack) != IMachineUpgradeItem.UpgradeType.MachineModifierB) {
            return false;
        }
        // An empty slot takes one item from the offered stack whatever the current tier.
        if (upgrade.func_190926_b()) {
            upgrade = stack.func_77979_a(1);
            recalculate();
            return true;
        }
        // Once the tier reaches 13 or the held stack is full, the player is told the maximum is
        // reached whatever they offer; below that, a different item is refused without a message.
        if (tier != 13 && upgrade.func_190916_E() < upgrade.func_77976_d()) {
            if (StackUtil.isStackEqual(upgrade, stack, false, false)) {
                stack.func_77979_a(1);
                upgrade.func_190917_f(1);
                recalculate();
                return true;
            }
        } else {
            IC2.platform.messagePlayer(player, Ic2InfoLang.upgradeReachedMax, new Object[0]);
        }
        return false;
    }

    void recalculate() {
        if (!upgrade.func_190926_b()) {
            // Example: an extra tier of 2 with 3 items gives 1 + 2 * 3 = 7; with 7 items it gives
            // 15, which the cap lowers to 13.
            tier = Math.min(13, 1 + ((IMachineUpgradeItem)upgrade.func_77973_b()).getExtraTier(upgrade, machine) * upgrade.func_190916_E());
        } else {
            tier = 1;
        }
    }

    void init() {
        // Reports only MachineModifierB as supported, the same type addUpgrade accepts, and
        // otherwise reports no energy, no processing, no valid input and no world or position.
        this.machine = new IMachine()
        {
            Set<IMachineUpgradeItem.UpgradeType> types = new HashSet<>(Arrays.asList(IMachineUpgradeItem.UpgradeType.MachineModifierB));

            public double getEnergy()
            {
                return 0;
            }

            public boolean useEnergy(double amount, boolean simulate)
            {
                return false;
            }

            public void setRedstoneSensitive(boolean active)
            {
            }

            public boolean isRedstoneSensitive()
            {
                return false;
            }

            public boolean isProcessing()
            {
                return false;
            }

            public boolean isValidInput(ItemStack stack)
            {
                return false;
            }

            @Override
            public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
                return types;
            }

            @Override
            public World getMachineWorld() {
                return null;
            }

            @Override
            public BlockPos getMachinePos() {
                return null;
            }
        };
    }
}
