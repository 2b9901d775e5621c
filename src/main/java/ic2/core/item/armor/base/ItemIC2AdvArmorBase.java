/*
 * Base of IC2's armour pieces, built on the vanilla iron armour item but protecting through
 * Forge's ISpecialArmor hooks, which here give no absorption, no armour points and no wear until a
 * subclass overrides them. The piece also keeps its locale component for naming, and takes its
 * only icon, variant 0, from a texture sheet at the piece's index.
 */
package ic2.core.item.armor.base;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// IC2's own armour: it works out its protection itself, not from the host's armour material
public abstract class ItemIC2AdvArmorBase extends ItemArmor implements ISpecialArmor, IStaticTexturedItem {

    /**
     * Position of the piece's icon in the texture sheet.
     */
    public int index;

    public ItemIC2AdvArmorBase(int index, EntityEquipmentSlot slot) {
        super(ItemArmor.ArmorMaterial.IRON, -1, slot);
        this.index = index;
    }

    public abstract ItemStack getRepairItem();

    // the model texture the armour is drawn with
    public abstract String getTexture();

    /**
     * Ic2Lang.nullKey until setUnlocalizedName runs.
     */
    LocaleComp name = Ic2Lang.nullKey;

    public Item setUnlocalizedName(LocaleComp name) {
        this.name = name;
        // Also sets the vanilla unlocalized name from the component, returning the item for
        // chaining.
        return this.func_77655_b(name.getUnlocalized());
    }

    // the name of the stack
    public LocaleComp getLangComponent(ItemStack stack) {
        // The same component for every stack, whatever it holds.
        return this.name;
    }

    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
    }

    @Override
    public ISpecialArmor.ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot) {
        // Priority 0, ratio 0 and no damage limit, so the piece absorbs nothing.
        return new ISpecialArmor.ArmorProperties(0, 0.0D, 0);
    }

    @Override
    public int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot) {
        return 0;
    }

    @Override
    public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot) {
    }

    @Override
    public List<Integer> getValidVariants() {
        // One metadata variant, 0, so only one icon is needed.
        return Arrays.asList(0);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        // The icon follows index alone; meta is not read.
        return Ic2Icons.getTextures("i2")[this.index];
    }
}
