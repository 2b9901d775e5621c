// Stands in for Minecraft's Items: the vanilla items.
package net.minecraft.init;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemArmor;

public class Items {

    public static final Item field_151014_N = register("wheat_seeds");
    // looked up by its name only
    static {
        register("wheat");
    }
    public static final Item field_151025_P = register("bread");
    public static final Item field_151032_g = register("arrow");
    public static final Item field_151033_d = register("flint_and_steel");
    /**
     * A plain Item here with one per stack and 250 uses, unlike Minecraft, whose iron sword is an
     * ItemSword carrying attack damage.
     */
    public static final Item field_151040_l = register("iron_sword").func_77625_d(1).func_77656_e(250);
    public static final Item field_151042_j = register("iron_ingot");
    public static final Item field_151043_k = register("gold_ingot");
    public static final Item field_151044_h = register("coal");
    public static final Item field_151054_z = register("bowl");
    public static final Item field_151057_cb = register("name_tag");
    public static final Item field_151061_bv = register("ender_eye");
    public static final Item field_151099_bA = register("writable_book");
    public static final Item field_151100_aR = register("dye", new ItemDye());
    public static final Item field_151104_aV = register("bed");
    public static final Item field_151105_aU = register("cake");
    public static final Item field_151106_aX = register("cookie");
    public static final Item field_151107_aW = register("repeater");
    public static final Item field_151114_aO = register("glowstone_dust");
    public static final Item field_151119_aD = register("clay_ball");
    public static final Item field_151120_aE = register("reeds");
    public static final Item field_151121_aF = register("paper");
    public static final Item field_151122_aG = register("book");
    public static final Item field_151129_at = register("lava_bucket");
    public static final Item field_151132_bS = register("comparator");
    public static final Item field_151133_ar = register("bucket");
    public static final Item field_151134_bR = register("enchanted_book");
    public static final Item field_151137_ax = register("redstone");
    public static final Item field_151164_bB = register("written_book");
    public static final Item field_151170_bI = register("poisonous_potato");
    public static final Item field_151174_bG = register("potato");
    public static final Item field_185159_cQ = register("shield");
    public static final Item field_185160_cR = register("elytra");
    public static final Item field_185163_cU = register("beetroot_seeds");
    public static final Item field_185164_cV = register("beetroot");
    public static final Item field_190931_a = register("air");

    static {
        // vanilla items the mod asks for by name only
        register("snowball");
        register("stick");
        register("water_bucket");
        Item chestplate = new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, EntityEquipmentSlot.CHEST).setRegistryName("iron_chestplate");
        Item.field_150901_e.register(chestplate.getRegistryName(), chestplate);
    }

    /**
     * Each name gets a bare Item here, so items such as the bucket, bed or shield lack the special
     * classes Minecraft gives them.
     */
    private static Item register(String name) {
        return register(name, new Item());
    }

    private static Item register(String name, Item base) {
        Item item = base.setRegistryName(name);
        Item.field_150901_e.register(item.getRegistryName(), item);
        return item;
    }
}
