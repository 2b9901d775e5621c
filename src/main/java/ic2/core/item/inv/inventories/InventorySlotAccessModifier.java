package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.item.inv.container.ContainerSlotAccessModifier;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;

/**
 * Handheld editor state for per-slot access rules, read once from the item's NBT; the GUI
 * container works on these public fields.
 */
public class InventorySlotAccessModifier implements IHasGui {

    public boolean isOffHand;
    public ItemStack stack;
    public List<Integer> slots = new ArrayList<>();
    public Map<Integer, AccessRule> masterRules = new HashMap<>();
    public Map<Integer, Map<EnumFacing, AccessRule>> rules = new HashMap<>();
    public int offset = 0;

    public boolean disableRemoval;
    public boolean disableAddition;

    public InventorySlotAccessModifier(ItemStack item, EnumHand hand) {
        // Records which hand holds the item so the container can refer back to the same stack.
        this.isOffHand = hand == EnumHand.OFF_HAND;
        this.stack = item;
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        this.disableRemoval = nbt.func_74767_n("Removal");
        this.disableAddition = nbt.func_74767_n("Addition");
        // Each "Data" entry names a slot by "ID", a master rule by ordinal under "Master", and
        // optional per-side rules under "Rules".
        NBTTagList list = nbt.func_150295_c("Data", 10);
        AccessRule[] possibleRules = AccessRule.values();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            int slot = data.func_74762_e("ID");
            int master = data.func_74762_e("Master");
            // An entry whose master ordinal falls outside AccessRule is dropped whole, so its slot
            // appears in neither the list nor the maps.
            if (master < 0 || master >= possibleRules.length) {
                continue;
            }
            slots.add(slot);
            masterRules.put(slot, possibleRules[master]);
            NBTTagList sides = data.func_150295_c("Rules", 7);
            // A slot whose side entries are all invalid or absent still gets an empty map.
            Map<EnumFacing, AccessRule> ruleMap = new EnumMap<>(EnumFacing.class);
            for (int x = 0; x < sides.func_74745_c(); x++) {
                // Each entry holds the facing index followed by the rule index
                byte[] array = ((NBTTagByteArray) sides.func_179238_g(x)).func_150292_c();
                // Short arrays and out-of-range facing or rule indexes are skipped rather than
                // throwing.
                if (array.length < 2 || array[0] < 0 || array[0] >= EnumFacing.field_82609_l.length || array[1] < 0 || array[1] >= possibleRules.length) {
                    continue;
                }
                ruleMap.put(EnumFacing.field_82609_l[array[0]], possibleRules[array[1]]);
            }
            rules.put(slot, ruleMap);
        }
        // Sorted ascending, so list order follows slot IDs, not NBT order.
        Collections.sort(slots);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSlotAccessModifier(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

}
