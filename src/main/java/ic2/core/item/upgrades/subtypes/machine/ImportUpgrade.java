/*
 * Machine upgrade that pulls items from the block next to a machine, on the side stored in the
 * upgrade, into the machine and pays for them from the machine's energy. Transfers run every 20
 * ticks from onTick, after every finished process, and, for plain stacks only, once more at
 * process end. Each transfer asks the neighbour for a candidate stack with false, hands it to the
 * machine, then removes with true only the amount the machine took, charging a third of it. An
 * "Upgraded" NBT flag switches to one transfer of a player-chosen size kept under "Size", which
 * onRightClick edits.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ImportUpgrade extends BaseMetaUpgrade
{
    @Override
    public void onTick(ItemStack upgrade,IMachine machine)
    {
        // Runs only when world time is a multiple of 20, so the neighbour is polled once every 20
        // ticks instead of every tick.
        if (this.getWorldTime(machine) % 20 == 0){
            importItems(upgrade, machine);
        }
    }

    public void importItems( ItemStack upgrade,IMachine machine)
    {
        // With no direction set the upgrade does nothing; the neighbour is the block one step from
        // the machine in that direction.
        Direction dir = this.getDirection(upgrade);
        if (dir != null) {
            TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
            if (tile != null){
                IItemTransporter mach = TransporterManager.manager.getTransporter(machine,true);
                IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
                // Both sides need a transporter; if either is missing, nothing moves and no energy
                // is spent.
                if (mach == null || target == null){
                    return;
                }
                // The same filter goes to the candidate call and the final removal, so both calls
                // judge the items by the same machine.
                IFilter filter = new MachineFilter(machine);
               if (!this.isUpgraded(upgrade)) {
                   // Plain upgrades repeat the transfer once per upgrade in the stack, capped at 9
                   // rounds; a stack of 4 makes up to 4 transfers per call.
                   int amount = Math.min(9, upgrade.func_190916_E());
                   for (int i = 0; i < amount; i++) {
                       // Energy caps each round at three items per unit, at most 64: energy 10
                       // allows 30 items, energy 30 allows 64. It is recomputed each round because
                       // every round spends energy.
                       int max = Math.min(64, (int) (machine.getEnergy() * 3));
                       if (max <= 0){
                           return;
                       }
                       ItemStack stack = target.removeItem(filter, dir.getInverse().toFacing(), max, false);
                       // A round that finds nothing, or whose items the machine does not accept,
                       // ends the whole call and not just that round.
                       if (stack.func_190926_b()){
                           return;
                       }
                       ItemStack added = mach.addItem(stack, dir.toFacing(), true);
                       if (added.func_190916_E() <=0){
                           return;
                       }
                       // Only the amount the machine accepted is removed from the neighbour, so
                       // items the machine could not take stay where they were.
                       target.removeItem(filter, dir.getInverse().toFacing(), added.func_190916_E(), true);
                       // The cost is a third of the moved amount, rounded down but at least 1: 30
                       // items cost 10, and 2 items cost 1.
                       machine.useEnergy(Math.max(1, added.func_190916_E()/3), false);
                   }
                   return;
               }
                // Upgraded stacks move exactly the stored Size in one transfer. If energy times 3
                // is below Size, max drops under limit and the call is skipped instead of moving a
                // partial amount: with Size 32, energy 10 gives 30 and nothing moves.
                int limit = this.getStackSize(upgrade);
               int max = Math.min(limit, (int) (machine.getEnergy() * 3));
                if (limit != max){
                    return;
                }
                ItemStack stack = target.removeItem(filter, dir.getInverse().toFacing(), max, false);
                if (!stack.func_190926_b()) {
                    ItemStack added = mach.addItem(stack, dir.toFacing(), true);
                    if (added.func_190916_E() > 0){
                        target.removeItem(filter, dir.getInverse().toFacing(), added.func_190916_E(), true);
                        machine.useEnergy(Math.max(1, added.func_190916_E()/3), false);
                    }
                }
            }
        }
    }

    @Override
    public boolean needsTick() {
        return true;
    }

    @Override
    public void onProcessFinished(ItemStack upgrade, IMachine machine)
    {
        this.importItems(upgrade, machine);
    }

    @Override
    public void onProcessEndPost(ItemStack upgrade, IMachine machine,IRecipeInput input,MachineOutput adj,List<ItemStack> outputs)
    {
        // Returns early when there are no outputs, when the recipe input amount is below 4, or for
        // upgraded stacks, which rely on onTick and onProcessFinished alone.
        if (outputs.isEmpty())
        {
            return;
        }
        else if (input.getAmount() < 4)
        {
            return;
        }
        if (this.isUpgraded(upgrade)){
            return;
        }
        Direction dir = this.getDirection(upgrade);
        if (dir != null) {
            TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
            if (tile != null){
                IFilter filter = new MachineFilter(machine);
                IItemTransporter mach = TransporterManager.manager.getTransporter(machine,true);
                IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
                if (mach == null || target == null){
                    return;
                }
                  // One extra transfer of up to min(64, energy*3), priced like the others, with no
                  // loop over the stack count.
                  int amount = Math.min(64, (int) (machine.getEnergy() * 3));
                        ItemStack stack = target.removeItem(filter, dir.getInverse().toFacing(), amount, false);
                        if (!stack.func_190926_b()) {
                            ItemStack added = mach.addItem(stack, dir.toFacing(), true);
                            if (added.func_190916_E() > 0){
                                target.removeItem(filter, dir.getInverse().toFacing(), added.func_190916_E(), true);
                                machine.useEnergy(Math.max(1, added.func_190916_E()/3), false);
                            }
                        }
                    }
        }
    }

    public IMachineUpgradeItem.UpgradeType getType()
    {
        return IMachineUpgradeItem.UpgradeType.ImportExport;
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture()
    {
        return Ic2Icons.getTextures("i0")[134];
    }

    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.importUpgrade;
    }

    @Override
    public boolean usesOwner() {
        return true;
    }

    @Override
    public boolean usesDirection() {
        return true;
    }

    @Override
  public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType,List<String>> sortedTooltip)
    {
        // Only upgraded stacks use Size, so only they show it, and only in the Alt section.
        if (this.isUpgraded(stack)) {
            sortedTooltip.get(ToolTipType.Alt).add(Ic2InfoLang.upgradeStackSize.getLocalizedFormatted(this.getStackSize(stack)));
        }
    }

    @Override
    public boolean usesExtraRightClick(ItemStack item)
    {
        // Right-click resizing is offered only to upgraded stacks.
        return this.isUpgraded(item);
    }

    @Override
    public void onRightClick(ItemStack item, World world, EntityPlayer player, EnumHand hand)
    {
        PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
        // Needs the mode-switch key. Alt makes the step 10 instead of 1, and sneaking makes it
        // negative.
        if (handler.modeSwitchKeyDown)
        {
            int amount = handler.altKeyDown ? 10 : 1;
            if (player.func_70093_af())
            {
                amount = -amount;
            }
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(item);
            // The new size is clamped to 1..64 and stored back in the stack's NBT: Size 60 plus 10
            // gives 64, and a stack with no Size (read as 0) plus 1 gives 1.
            int size = MathHelper.func_76125_a(nbt.func_74762_e("Size") + amount, 1, 64);
            nbt.func_74768_a("Size", size);
            IC2.platform.messagePlayer(player, Ic2InfoLang.upgradeStackSize, size);
        }
    }

    @Override
    public int getMaxStackSize(ItemStack stack)
    {
        // Upgraded stacks hold their own Size setting and do not stack. Plain stacks stack to 64,
        // and their count sets the number of rounds in importItems.
        return this.isUpgraded(stack) ? 1 : 64;
    }

    public boolean isUpgraded(ItemStack stack)
    {
    return StackUtil.getNbtData(stack).func_74767_n("Upgraded");
    }

    public int getStackSize(ItemStack stack)
    {
        return StackUtil.getNbtData(stack).func_74762_e("Size");
    }
}
