/*
 * Machine upgrade that pushes items out of a machine into neighbouring blocks, cycling through up
 * to four stored facings. The stack's NBT holds optional "Slot0" to "Slot3" facings and two
 * indices: SelectedSlot, which right-click and setDirection edit, and TickingSlot, which
 * getCurrentDir reads for the side now served. After each finished recipe onProcessEndPost pushes
 * outputs to that side, and while the machine is idle onTick moves items from its inventory.
 * Successful transfers advance TickingSlot via increaseTickingSlot and are reported to the owner
 * through addItem.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.event.MachineRecipeEvent;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.classic.tile.IRecipeMachine;
import ic2.api.classic.tile.MachineType;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.block.personal.base.misc.IPersonalBlock;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class RoundRobinExportUpgrade extends BaseMetaUpgrade {

    @Override
    @SideOnly(Side.CLIENT)
    public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
        // The Ctrl section names the key for changing the selected slot; the Alt section shows the
        // selected slot, then slots 0 to 3 with their facing, passing null where a slot has no
        // key.
        List<String> ctrlTip = toolTips.get(ToolTipType.Ctrl);
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2), Ic2InfoLang.modifyTargetSlot));
        List<String> altTip = toolTips.get(ToolTipType.Alt);
        altTip.add(Ic2InfoLang.targetSlot.getLocalizedFormatted(getSelectedSlot(stack)));
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        for (int i = 0 ; i < 4 ; i++)
            altTip.add(Ic2InfoLang.slotInfo.getLocalizedFormatted(i, Ic2Lang.getFacingComp(nbt.func_74764_b("Slot"+i) ? EnumFacing.func_82600_a(nbt.func_74762_e("Slot"+i)) : null)));
    }

    @Override
    public void onTick(ItemStack upgrade, IMachine machine) {
        // The neighbour is found from the tile's position, so machines that are not tile entities
        // are ignored.
        if (!(machine instanceof TileEntity))
            return;
        // Only while the machine is not processing, and only when world time is a multiple of 20.
        if (!machine.isProcessing() && getWorldTime(machine) % 20 == 0) {
            Direction dir = this.getCurrentDir(upgrade);
            if (dir != null) {
                TileEntity tile = dir.applyToTileEntity((TileEntity) machine);
                if (tile != null) {
                    Object obj = tile;
                    // A personal block supplies the inventory that belongs to the upgrade's owner.
                    if (tile instanceof IPersonalBlock)
                        obj = ((IPersonalBlock)tile).getInventory(this.getOwner(upgrade));
                    IItemTransporter mach = TransporterManager.manager.getTransporter(machine, true), target = TransporterManager.manager.getTransporter(obj, true);
                    // A neighbour without a transporter is skipped by moving to the next
                    // configured side before returning.
                    if (target == null)
                        this.increaseTickingSlot(upgrade);
                    if (mach == null || target == null)
                        return;
                    // Three items per unit of stored energy, capped at one stack: 10 energy allows
                    // 30 items, and 22 or more allows 64.
                    int aviableItems = Math.min(64, (int)(machine.getEnergy() * 3.0));
                    // The false call only looks up a stack; items are taken from the machine
                    // below, and only as many as the target accepted.
                    ItemStack stack = mach.removeItem(CommonFilters.Anything, dir.toFacing(), aviableItems, false);
                    if (!stack.func_190926_b()) {
                        ItemStack added = target.addItem(stack, dir.getInverse().toFacing(), true);
                        if (added.func_190916_E() > 0) {
                            mach.removeItem(CommonFilters.Anything, dir.toFacing(), added.func_190916_E(), true);
                            // Costs one energy per three items, at least one: 30 items cost 10 and
                            // 2 items cost 1. The side advances only after a move, so a full
                            // target is tried again.
                            machine.useEnergy(Math.max(1, added.func_190916_E() / 3), false);
                            this.increaseTickingSlot(upgrade);
                            this.addItem(this.getOwner(upgrade), machine, Arrays.asList(added.func_77946_l()));
                        }
                    }
                } else
                    this.increaseTickingSlot(upgrade);
            } else
                this.increaseTickingSlot(upgrade);
        }
    }

    @Override
    public boolean needsTick() {
        return true;
    }

    @Override
    public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> items) {
        // Takes entries out of items and puts back whatever could not be placed.
        if (!(machine instanceof TileEntity))
            return;

        Direction dir = this.getCurrentDir(upgrade);
        // With no facing in the ticking slot, no neighbour or no transporter, the side advances
        // and nothing moves.
        if (dir == null) {
            this.increaseTickingSlot(upgrade);
            return;
            }
        TileEntity tile = dir.applyToTileEntity((TileEntity) machine);
        if (tile == null) {
            this.increaseTickingSlot(upgrade);
            return;
        }
        Object obj = tile;
        if (tile instanceof IPersonalBlock)
            obj = ((IPersonalBlock)tile).getInventory(this.getOwner(upgrade));
        IItemTransporter target = TransporterManager.manager.getTransporter(obj, true);
        if (target == null) {
            this.increaseTickingSlot(upgrade);
            return;
        }

        // The same budget as onTick, shared by all output stacks.
        int aviableItems = Math.min(64, (int) (machine.getEnergy() * 3.0));
        int itemsAdded = 0;
        List<ItemStack> left = new ArrayList<>();
        List<ItemStack> eventList   = new ArrayList<>();
        // Stacks are taken from the front; once the budget is spent the rest stay untouched.
        // Example: budget 40, outputs 32 and 32, target accepts all: 32 move, then 8, and 24 go to
        // left.
        while (!items.isEmpty() && aviableItems > 0) {
            ItemStack item = items.remove(0);
            if (item != null) {
                ItemStack split = item.func_77946_l();
                split.func_190920_e(Math.min(aviableItems, item.func_190916_E()));
                ItemStack added = target.addItem(split, dir.getInverse().toFacing(), true);
                if (added.func_190916_E() > 0) {
                    eventList.add(added.func_77946_l());
                    item.func_190918_g(added.func_190916_E());
                    itemsAdded += added.func_190916_E();
                    aviableItems -= added.func_190916_E();
                    if (item.func_190916_E() <= 0)
                        continue;
                }
                left.add(item);
            }
        }
        // Leftovers are appended after any stacks the loop never reached.
        machine.useEnergy(Math.max(1, itemsAdded / 3), false);
        if (!left.isEmpty())
            items.addAll(left);
        this.addItem(this.getOwner(upgrade), machine, eventList);
        // A side that accepted nothing is tried again after the next recipe.
        if (itemsAdded > 0)
            increaseTickingSlot(upgrade);
    }

    /**
     * Posts one event per non-empty stack, built by the machine's type for the owner; does nothing
     * without an owner, a recipe machine with a type, or the owner in the server's player list.
     */
    public void addItem(UUID id, IMachine machine, List<ItemStack> list) {
        if (id == null || !(machine instanceof IRecipeMachine) || list.isEmpty())
            return;
        MachineType type = ((IRecipeMachine)machine).getType();
        if (type == null)
            return;
        EntityPlayer player =  IC2.platform.getServer().func_184103_al().func_177451_a(id);
        if (player != null) {
            for (int i = 0 ; i < list.size() ; i++) {
                ItemStack toAdd = list.get(i);
                if (!toAdd.func_190926_b()) {
                    MachineRecipeEvent event = type.createEvent(player, toAdd, true);
                    if (event != null)
                        MinecraftForge.EVENT_BUS.post(event);
                }
            }
        }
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
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.ImportExport;
    }

    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.roundRobinExportUpgrade;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[145];
    }

    @Override
    public void setDirection(ItemStack stack, EnumFacing dir) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        nbt.func_74774_a("Slot"+nbt.func_74771_c("SelectedSlot"), (byte)dir.func_176745_a());
    }

    /**
     * Reads the selected slot, not the ticking one; null when that slot is unset.
     */
    @Override
    public EnumFacing getDir(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        String slot = "Slot"+nbt.func_74771_c("SelectedSlot");
        if (nbt.func_74764_b(slot))
            return EnumFacing.func_82600_a(nbt.func_74762_e(slot));
        return null;
    }
    /**
     * An unset slot makes getCurrentDir return null, so increaseTickingSlot skips it.
     */
    public void clearCurrentSlot(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        String slot = "Slot"+nbt.func_74771_c("SelectedSlot");
        nbt.func_82580_o(slot);
    }
    /**
     * Reads the slot named by TickingSlot, the side the next transfer uses.
     */
    public Direction getCurrentDir(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        String slot = "Slot"+nbt.func_74771_c("TickingSlot");
        if (nbt.func_74764_b(slot))
            return Direction.fromSideValue(nbt.func_74762_e(slot));
        return null;
    }
    @Override
    public boolean usesExtraRightClick(ItemStack item) {
        return true;
    }

    @Override
    public void onRightClick(ItemStack item, World world, EntityPlayer player, EnumHand hand) {
        // Only with the mode switch key held: sneaking clears the selected slot, otherwise the
        // selection cycles 0, 1, 2, 3, 0 and the player is told.
        if (IC2.keyboard.isModeSwitchKeyDown(player)) {
            if (player.func_70093_af()) {
                this.clearCurrentSlot(item);
            } else {
                int slot = this.getSelectedSlot(item) + 1;
                if (slot >= 4)
                    slot = 0;
                this.setSelectedSlot(item, slot);
                IC2.platform.messagePlayer(player, Ic2InfoLang.targetSlotChanged, slot);
            }
        }
    }

    /**
     * A missing tag reads as 0, so a new upgrade starts on slot 0.
     */
    public int getSelectedSlot(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        return nbt.func_74762_e("SelectedSlot");
    }

    public void setSelectedSlot(ItemStack stack, int slot) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        nbt.func_74774_a("SelectedSlot", (byte)slot);
    }

    public int getTickingSlot(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        return nbt.func_74762_e("TickingSlot");
    }

    public void setTickingSlot(ItemStack stack, int slot) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        nbt.func_74774_a("TickingSlot", (byte)slot);
    }

    /**
     * Steps TickingSlot with wrap-around at most four times, stopping at the first slot with a
     * facing. Example: ticking 3 with only slots 0 and 2 set stops at 0. With no slot set, four
     * steps return to the start.
     */
    public void increaseTickingSlot(ItemStack stack) {
        for (int i = 0 ;i < 4 ; i++) {
            int slot = this.getTickingSlot(stack) + 1;
            if (slot >= 4)
                slot = 0;
            this.setTickingSlot(stack, slot);
            if (getCurrentDir(stack) != null)
                return;
        }
    }
}
