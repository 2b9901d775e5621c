// Stands in for Minecraft's Item: a kind of item, registered by name.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item {

    protected boolean canRepair = true;

    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    protected int maxStackSize = 64;
    private int maxDamage;
    private String unlocalizedName;
    private ResourceLocation registryName;

    public Item setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    public Item setRegistryName(String name) {
        return this.setRegistryName(new ResourceLocation(name));
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + this.unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return this.func_77658_a();
    }

    /**
     * Returns the key with .name here, untranslated, whereas Minecraft returns the translated
     * name.
     */
    public String func_77653_i(ItemStack stack) {
        return this.func_77667_c(stack) + ".name";
    }

    // Forge: the item can't be mended in an anvil or by crafting
    public Item setNoRepair() {
        this.canRepair = false;
        return this;
    }

    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) {
        return this.maxStackSize;
    }

    public Item func_77656_e(int damage) {
        this.maxDamage = damage;
        return this;
    }

    public int getMaxDamage(ItemStack stack) {
        return this.maxDamage;
    }

    // one to a stack and wearing down
    public boolean func_77616_k(ItemStack stack) {
        return this.getItemStackLimit(stack) == 1 && this.maxDamage > 0;
    }

    /**
     * The flag is ignored here, whereas Minecraft stores it for its subtype checks.
     */
    public Item func_77627_a(boolean hasSubtypes) {
        return this;
    }

    // Forge's: the metadata of the stack, its damage
    public int getMetadata(ItemStack stack) {
        return stack.func_77960_j();
    }

    public int func_77647_b(int damage) {
        return 0;
    }

    // the capabilities each stack of this item offers (none here)
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        return null;
    }

    // what stays in the crafting grid when this item is used up
    public ItemStack getContainerItem(ItemStack stack) {
        return ItemStack.field_190927_a;
    }

    public boolean hasContainerItem(ItemStack stack) {
        return !this.getContainerItem(stack).func_190926_b();
    }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
    }

    // no item is placed in a creative tab here
    public boolean func_194125_a(CreativeTabs tab) {
        return false;
    }

    /**
     * Adds the stack for any tab; Minecraft adds it only when func_194125_a accepts the tab.
     */
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        items.add(new ItemStack(this));
    }

    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    // each tick, for a stack an entity carries in that slot
    public void func_77663_a(ItemStack stack, World world, net.minecraft.entity.Entity entity, int slot, boolean selected) {
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item == null ? Items.field_190931_a : item;
    }

    /**
     * Names only here; Minecraft also accepts a numeric id string.
     */
    public static Item func_111206_d(String name) {
        return field_150901_e.func_82594_a(new ResourceLocation(name));
    }

    // Only armour goes into an armour slot
    public boolean isValidArmor(ItemStack stack, EntityEquipmentSlot armorType, Entity entity) {
        // False for every item here; Forge compares armorType with the slot EntityLiving picks for
        // the stack.
        return false;
    }

    public int getHarvestLevel(ItemStack stack, String toolClass, EntityPlayer player, IBlockState state) {
        return -1;
    }

    public enum ToolMaterial {
        IRON(2.0F);

        private final float attackDamage;

        ToolMaterial(float attackDamage) {
            this.attackDamage = attackDamage;
        }

        public float func_78000_c() {
            return this.attackDamage;
        }
    }

    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    public void setDamage(ItemStack stack, int damage) {
        stack.damage = Math.max(0, damage);
    }

    public boolean isRepairable() {
        return this.canRepair;
    }

    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    /**
     * False here; Forge shows the bar for a damaged stack.
     */
    public boolean showDurabilityBar(ItemStack stack) {
        return false;
    }

    /**
     * Zero here; Forge gives damage divided by max damage.
     */
    public double getDurabilityForDisplay(ItemStack stack) {
        return 0.0D;
    }

    /**
     * Always COMMON here; Minecraft gives RARE to an enchanted stack.
     */
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.COMMON;
    }

    // ticks while the stack is worn
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
    }

    public boolean isShield(ItemStack stack, EntityLivingBase entity) {
        return false;
    }

    public boolean func_150897_b(IBlockState state) {
        return false;
    }

    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        return HashMultimap.create();
    }

    // the block the player looks at within 5 blocks, if any
    protected RayTraceResult func_77621_a(World world, EntityPlayer player, boolean useLiquids) {
        Vec3d eyes = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        // Reach is fixed at 5 and the fourth argument always false here; Forge reads the player's
        // reach attribute and passes !useLiquids.
        return world.func_147447_a(eyes, new Vec3d(eyes.field_72450_a + look.field_72450_a * 5.0D, eyes.field_72448_b + look.field_72448_b * 5.0D, eyes.field_72449_c + look.field_72449_c * 5.0D), useLiquids, false, false);
    }
}
