/*
 * Base type for hazmat suit pieces, with a check that a living entity wears one in every armour
 * slot.
 */
package ic2.core.item.armor.standart;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;

// the hazmat suit's pieces
public abstract class ItemHazmatArmor extends Item {

    // all four armour slots hold a hazmat piece
    public static boolean isFullHazmatSuit(EntityLivingBase living) {
        // The first slot holding anything else, an empty slot included, ends the check with false.
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET}) {
            if (!(living.func_184582_a(slot).func_77973_b() instanceof ItemHazmatArmor)) {
                return false;
            }
        }
        return true;
    }
}
