// Stands in for Minecraft's ItemArmor: an item worn in an armour slot.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {

    public static final String[] field_94603_a = new String[] { "minecraft:items/empty_armor_slot_boots", "minecraft:items/empty_armor_slot_leggings", "minecraft:items/empty_armor_slot_chestplate", "minecraft:items/empty_armor_slot_helmet" };

    public EntityEquipmentSlot field_77881_a;
    private ArmorMaterial material;

    public ArmorMaterial func_82812_d() {
        return this.material;
    }

    public enum ArmorMaterial {
        LEATHER,
        CHAIN,
        IRON,
        GOLD,
        DIAMOND
    }
}
