package ic2.core.item.armor.base;

import ic2.api.classic.item.IElectricTool;
import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

// IC2's shields: one blocks while canBlock allows, and a blocked hit of damage points goes to damageShield
public abstract class ItemIC2ShieldBase extends ItemShield implements IElectricTool {

    public ItemIC2ShieldBase() {
        // Shields never stack.
        this.func_77625_d(1);
    }

    public abstract boolean canBlock(ItemStack stack, EntityLivingBase entity);

    public abstract void damageShield(ItemStack stack, int amount, EntityLivingBase entity);

    // the texture the shield is drawn with
    public abstract ResourceLocation getTexture(ItemStack stack);

    public Item setUnlocalizedName(LocaleComp name) {
        // The first five characters, the "item." prefix that the host adds back, are cut off. The
        // key is expected to start with it.
        return this.func_77655_b(name.getUnlocalized().substring("item.".length()));
    }

    @Override
    public boolean isShield(ItemStack stack, EntityLivingBase entity) {
        // The shield acts as one only while canBlock allows.
        return this.canBlock(stack, entity);
    }

    // a blocked hit damages the shield: that damage goes to damageShield, the shield itself stays whole
    @Override
    public int getMaxDamage(ItemStack stack) {
        return 1;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // Only positive damage is forwarded, with no entity. The stored damage never changes, so
        // the shield cannot break.
        if (damage > 0) {
            this.damageShield(stack, damage, null);
        }
    }

    // raised on a right-click, as the host's shield
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        player.func_184598_c(hand);
        // Returns SUCCESS with the held stack, so the use goes on as a block.
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override
    public EnumEnchantmentType getType(ItemStack stack) {
        // Counts as breakable for enchanting.
        return EnumEnchantmentType.BREAKABLE;
    }

    @Override
    public boolean isSpecialSupported(ItemStack stack, Enchantment ench) {
        return false;
    }

    @Override
    public boolean isExcluded(ItemStack stack, Enchantment ench) {
        return false;
    }
}
