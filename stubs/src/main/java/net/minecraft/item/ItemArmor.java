// Stands in for Minecraft's ItemArmor: an item worn in an armour slot.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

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

    /**
     * Only three materials here; Minecraft also has leather and diamond, each with toughness and
     * enchantability.
     */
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

    // a right-click wears the held piece in its slot, if that is empty
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!player.func_184582_a(this.field_77881_a).func_190926_b()) {
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
        player.field_71071_by.armorInventory.set(this.field_77881_a.func_188454_b(), stack.func_77946_l());
        stack.func_190920_e(0);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
