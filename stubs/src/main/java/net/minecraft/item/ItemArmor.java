// Stands in for Minecraft's ItemArmor: an item worn in an armour slot.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {

    public static final String[] field_94603_a = new String[] { "minecraft:items/empty_armor_slot_boots", "minecraft:items/empty_armor_slot_leggings", "minecraft:items/empty_armor_slot_chestplate", "minecraft:items/empty_armor_slot_helmet" };

    public EntityEquipmentSlot field_77881_a;
    public int field_77879_b;
    private ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        this.field_77879_b = material.reduction[slot.func_188454_b()];
        this.func_77656_e(material.durability * DURABILITY[slot.func_188454_b()]);
        this.func_77625_d(1);
    }

    public ArmorMaterial func_82812_d() {
        return this.material;
    }

    // the uses of each piece per point of the material's durability, feet to head
    private static final int[] DURABILITY = new int[] { 13, 15, 16, 11 };

    public enum ArmorMaterial {
        CHAIN(15, 1, 4, 5, 2),
        IRON(15, 2, 5, 6, 2),
        GOLD(7, 1, 3, 5, 2);

        final int durability;
        // the protection of each piece, feet to head
        final int[] reduction;

        ArmorMaterial(int durability, int... reduction) {
            this.durability = durability;
            this.reduction = reduction;
        }
    }
}
