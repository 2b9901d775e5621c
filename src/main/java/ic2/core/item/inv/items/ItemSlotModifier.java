/*
 * The kind chosen at construction sets the layout format everywhere: reading a machine, choosing
 * the edit screen, decoding the screen's save and applying on install. Each layout is an NBT list
 * under "Data". Kind 0 stores compounds of slot ID, master rule ordinal and per-side rules; kind 1
 * stores two-byte arrays of slot and side mask; kind 2 stores compounds of slot type ID and side
 * mask. readLayout and onNetworkEvent must write the same shapes that onInstalling reads back
 * through the screens' inventory classes.
 */
package ic2.core.item.inv.items;

import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.IHasHandler;
import ic2.core.inventory.management.IInventoryModifier;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.item.inv.inventories.InventorySlotAccessModifier;
import ic2.core.item.inv.inventories.InventorySlotTypeUpgrade;
import ic2.core.item.inv.inventories.SlotSideModifierInventory;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.network.fieldEvents.item.SlotTypeModifierFieldData;
import ic2.core.util.misc.StackUtil;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// the slot access (kind 0), slot side (1) and slot type (2) modifiers: used on a machine they copy its slot
// layout into their "Data", a right-click in the air opens it for editing, and put into the machine's
// modifier slots (machine tool) they apply it to the machine's inventory handler
public class ItemSlotModifier extends Item implements IInventoryModifier, ICustomNetworkItemEventListener {

    /**
     * Kind 2 is what func_77659_a and onInstalling fall through to when the kind is neither 0 nor
     * 1.
     */
    final int kind;

    public ItemSlotModifier(int kind) {
        this.kind = kind;
        this.func_77625_d(1);
    }

    @Override
    public EffectType getType(ItemStack stack) {
        // Every kind reports the same Slot effect type.
        return EffectType.Slot;
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        TileEntity tile = world.func_175625_s(pos);
        InventoryHandler handler = tile instanceof IHasHandler ? ((IHasHandler) tile).getHandler() : null;
        // A tile without an inventory handler lets the click pass.
        if (handler == null) {
            return EnumActionResult.PASS;
        }
        if (IC2.platform.isSimulating()) {
            // Replaces any earlier layout in the stack; this happens only on the simulating side.
            StackUtil.getOrCreateNbtData(player.func_184586_b(hand)).func_74782_a("Data", this.readLayout(handler));
        }
        return EnumActionResult.SUCCESS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (IC2.platform.isSimulating()) {
            // Each kind opens its own editor, built from the held stack and hand.
            IHasGui gui = this.kind == 0 ? new InventorySlotAccessModifier(stack, hand) : this.kind == 1 ? new SlotSideModifierInventory(stack, hand) : new InventorySlotTypeUpgrade(stack, hand);
            IC2.platform.launchGui(player, gui, hand);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    NBTTagList readLayout(InventoryHandler handler) {
        NBTTagList list = new NBTTagList();
        // Kind 2 writes one entry per slot type the handler knows, with the sides on which every
        // slot of that type can be reached.
        if (this.kind == 2) {
            for (SlotType type : handler.getSlotTypes()) {
                NBTTagCompound data = new NBTTagCompound();
                data.func_74768_a("ID", type.getID());
                // Six sides fit in bits 0 to 5, so the mask, at most 63, fits in a byte.
                data.func_74774_a("Sides", (byte) this.sidesHolding(handler, handler.getSlotsForType(type).stream().mapToInt(Integer::intValue).toArray()));
                list.func_74742_a(data);
            }
            return list;
        }
        // Kind 1 records every slot with its side mask, the slot number stored as a byte.
        for (int slot : handler.getAllSlots()) {
            if (this.kind == 1) {
                list.func_74742_a(new NBTTagByteArray(new byte[] { (byte) slot, (byte) this.sidesHolding(handler, slot) }));
            } else if (handler.getMasterSlotRule(slot) != null) {
                NBTTagCompound data = new NBTTagCompound();
                data.func_74768_a("ID", slot);
                // Rules are saved by ordinal, so reordering AccessRule would change what saved
                // layouts mean.
                data.func_74768_a("Master", handler.getMasterSlotRule(slot).ordinal());
                data.func_74782_a("Rules", this.writeRules(handler.getSlotRules(slot)));
                list.func_74742_a(data);
            }
        }
        return list;
    }

    /**
     * Bit i is set when every given slot can be reached from the side with index i. Example: slots
     * reachable from down (index 0) and up (index 1) only give 0b11 = 3.
     */
    int sidesHolding(InventoryHandler handler, int... slots) {
        int sides = 0;
        for (EnumFacing side : EnumFacing.field_82609_l) {
            // Starting with false for an empty slot list makes the mask 0, not all six sides.
            boolean all = slots.length > 0;
            for (int slot : slots) {
                all &= handler.getAccessableSlotsForSide(side).contains(slot);
            }
            sides |= all ? 1 << side.func_176745_a() : 0;
        }
        return sides;
    }

    NBTTagList writeRules(Map<EnumFacing, AccessRule> rules) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<EnumFacing, AccessRule> entry : rules.entrySet()) {
            // Each rule is saved as the pair [side index, rule ordinal].
            list.func_74742_a(new NBTTagByteArray(new byte[] { (byte) entry.getKey().func_176745_a(), (byte) entry.getValue().ordinal() }));
        }
        return list;
    }

    // the screen's save button: the edited layout, written into the modifier in that hand
    @Override
    public void onNetworkEvent(ItemStack packetStack, EntityPlayer player, INetworkFieldData data) {
        NBTTagList list = new NBTTagList();
        boolean offHand;
        // The access screen's data is always written in the kind 0 format, with ID, Master and
        // Rules.
        if (data instanceof SlotTypeModifierFieldData) {
            SlotTypeModifierFieldData rules = (SlotTypeModifierFieldData) data;
            offHand = rules.isOffHand();
            for (Map.Entry<Integer, Map<EnumFacing, AccessRule>> entry : rules.getData().entrySet()) {
                NBTTagCompound slot = new NBTTagCompound();
                slot.func_74768_a("ID", entry.getKey());
                slot.func_74768_a("Master", rules.getMasterRules().get(entry.getKey()).ordinal());
                slot.func_74782_a("Rules", this.writeRules(entry.getValue()));
                list.func_74742_a(slot);
            }
        } else if (data instanceof PayloadFieldPacket) {
            PayloadFieldPacket packet = (PayloadFieldPacket) data;
            // Flag 0 picks the off hand. Number 0 is the entry count n, followed by n pairs of
            // (id, sides). Example: n = 2 is sent as [2, id0, sides0, id1, sides1].
            offHand = packet.getFlag(0);
            for (int i = 0; i < packet.getNumber(0); i++) {
                int id = packet.getNumber(2 * i + 1);
                int sides = packet.getNumber(2 * i + 2);
                if (this.kind == 1) {
                    list.func_74742_a(new NBTTagByteArray(new byte[] { (byte) id, (byte) sides }));
                } else {
                    NBTTagCompound type = new NBTTagCompound();
                    type.func_74768_a("ID", id);
                    type.func_74774_a("Sides", (byte) sides);
                    list.func_74742_a(type);
                }
            }
        } else {
            return;
        }
        // Writes into the stack now in the chosen hand, not packetStack, and only when that stack
        // is this same item; the old layout is replaced.
        ItemStack stack = player.func_184586_b(offHand ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND);
        if (stack.func_77973_b() == this) {
            StackUtil.getOrCreateNbtData(stack).func_74782_a("Data", list);
        }
    }

    @Override
    public void onInstalling(ItemStack stack, IHasHandler.IInventoryHandler handler) {
        if (this.kind == 0) {
            // The layout is read back from the installed stack through the same class the editor
            // uses.
            InventorySlotAccessModifier layout = new InventorySlotAccessModifier(stack, EnumHand.MAIN_HAND);
            for (Map.Entry<Integer, Map<EnumFacing, AccessRule>> slot : layout.rules.entrySet()) {
                for (Map.Entry<EnumFacing, AccessRule> rule : slot.getValue().entrySet()) {
                    // Rules for slots the handler has no rules for are skipped.
                    if (handler.getSlotRules(slot.getKey()) != null) {
                        // Each side's rule is applied on its own, through a list holding just that
                        // side.
                        handler.setAccessRuleForSlots(new RotationList(rule.getKey()), rule.getValue(), slot.getKey());
                    }
                }
            }
        } else if (this.kind == 1) {
            SlotSideModifierInventory layout = new SlotSideModifierInventory(stack, EnumHand.MAIN_HAND);
            for (int slot : layout.slots) {
                // The slot is first removed from every side and then added to its saved sides, so
                // the layout replaces the old one instead of merging with it.
                handler.removeSlotsForSide(RotationList.ALL, slot);
                handler.addSlotsForSide(new RotationList(layout.sides.get(slot)), slot);
            }
        } else {
            InventorySlotTypeUpgrade layout = new InventorySlotTypeUpgrade(stack, EnumHand.MAIN_HAND);
            for (int i = 0; i < layout.types.length; i++) {
                if (layout.types[i] != null) {
                    // Likewise, each type is cleared from all sides before being set on its saved
                    // sides; null entries are skipped.
                    handler.clearTypeForSide(RotationList.ALL, layout.types[i]);
                    handler.setTypeToSide(new RotationList(layout.sides[i]), layout.types[i]);
                }
            }
        }
    }
}
