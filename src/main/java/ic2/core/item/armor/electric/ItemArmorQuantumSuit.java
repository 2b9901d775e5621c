/*
 * Quantum armour piece on the advanced armour base, using the quantum texture and an empty repair
 * item. It also answers the dyed-armour colour calls by reading and writing an int "color" inside
 * the stack's "display" compound.
 */
package ic2.core.item.armor.electric;

import ic2.core.item.armor.base.ItemIC2AdvArmorBase;
import ic2.core.util.misc.StackUtil;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemArmorQuantumSuit extends ItemIC2AdvArmorBase {

    public ItemArmorQuantumSuit(int index, EntityEquipmentSlot equipmentSlotIn) {
        super(index, equipmentSlotIn);
    }

    @Override
    public ItemStack getRepairItem() {
        return ItemStack.field_190927_a;
    }

    @Override
    public String getTexture() {
        return "ic2:textures/models/armor/quantum";
    }

    // the colour a dye gave the piece, kept where the host keeps a dyed armour's colour
    public boolean func_82816_b_(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74775_l("display").func_74764_b("color");
    }

    public int func_82814_b(ItemStack stack) {
        // A stack with no colour reads 0, since a missing int tag reads as 0.
        return StackUtil.getNbtData(stack).func_74775_l("display").func_74762_e("color");
    }

    public void func_82813_b(ItemStack stack, int color) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        NBTTagCompound display = nbt.func_74775_l("display");
        display.func_74768_a("color", color);
        // getCompoundTag hands back a new, detached compound when "display" is missing, so it must
        // be put back or the colour would be lost.
        nbt.func_74782_a("display", display);
    }
}
