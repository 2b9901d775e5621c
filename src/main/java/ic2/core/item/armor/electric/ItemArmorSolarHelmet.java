/*
 * Defines a helmet item with two variants, 0 and 1. It registers a stack for each variant in
 * onLoad, lists both in the creative tab, and picks the texture, name, rarity and energy output
 * for each variant. When onArmorTick runs outside rendering and TileEntitySolarPanel reports the
 * sun visible at the wearer's position, it charges the player's armor through ElectricItemManager
 * by the amount from getProduction. The Shift tooltip shows the same amount.
 */
package ic2.core.item.armor.electric;

import ic2.core.IC2;
import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.item.armor.base.ItemIC2AdvArmorBase;
import ic2.core.item.manager.ElectricItemManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.obj.IBootable;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemArmorSolarHelmet extends ItemIC2AdvArmorBase implements IBootable {

    public ItemArmorSolarHelmet() {
        super(-1, EntityEquipmentSlot.HEAD);
        this.setUnlocalizedName(Ic2ItemLang.solarHelmetItem);
        this.func_77627_a(true);
        this.func_77656_e(0);
    }

    @Override
    public void onLoad() {
        // Both stacks use this same item, and the third constructor argument, 0 or 1, selects the
        // variant. getProduction, the rarity, the name and the sprite lookup then test that value
        // through func_77960_j.
        Ic2Items.solarHelmet = new ItemStack(this, 1, 0);
        Ic2Items.advSolarHelmet = new ItemStack(this, 1, 1);
    }

    @Override
    public String getTexture() {
        return "ic2:textures/models/armor/solar";
    }

    @Override
    public ItemStack getRepairItem() {
        return ItemStack.field_190927_a;
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0,1);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        // Variant 0 maps to index 32 and variant 1 to index 33 of the "i2" sprite array, so the
        // two variants sit next to each other.
        return Ic2Icons.getTextures("i2")[32+meta];
    }

    @Override
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);
        // Adds the variant's output, 1 for variant 0 or 5 for variant 1, to the tooltip lines
        // shown under Shift, after the superclass has filled the sorted map.
        sortedTooltip.get(ToolTipType.Shift).add(Ic2InfoLang.solarHelmetProduction.getLocalizedFormatted(getProduction(stack)));

    }

    public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack) {
        // Returns early where IC2.platform reports rendering, so charging runs only on the other
        // side.
        if (IC2.platform.isRendering()) return;

        // The charge amount is the same per-tick value that the tooltip displays.
        if (TileEntitySolarPanel.isSunVisible(world, player.func_180425_c())) ElectricItemManager.chargeArmor(player, getProduction(itemStack));
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        // Variant 1 is marked UNCOMMON; every other value keeps the superclass rarity.
        if (stack.func_77960_j() == 1) return EnumRarity.UNCOMMON;
        return super.func_77613_e(stack);
    }

    public int getProduction(ItemStack stack) {
        // Only 0 yields 1; every other value, including 1, yields 5, so any unlisted variant would
        // also produce 5.
        return stack.func_77960_j() == 0 ? 1 : 5;
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2ItemLang.solarHelmet;
            case 1:
                return Ic2ItemLang.solarHelmetAdv;
            default:
                // Values other than 0 and 1 fall back to the superclass name.
                return super.getLangComponent(stack);
        }
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        // Adds nothing unless func_194125_a accepts the tab; otherwise it lists variant 0, then
        // variant 1.
        if (!this.func_194125_a(tab)) return;
        subItems.add(new ItemStack(this, 1, 0));
        subItems.add(new ItemStack(this, 1, 1));
    }
}
