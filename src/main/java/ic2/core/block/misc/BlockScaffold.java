/*
 * Settings of the wooden scaffold for the shared scaffold base: wood material, low hardness and
 * resistance, wood sounds, harvested with an axe. onLoad publishes its stack and default state to
 * the global item and state tables; the other methods give fixed numbers, the stick upgrade item
 * and the textures the base reads.
 */
package ic2.core.block.misc;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// the wooden scaffold: weaker than the iron one, reinforced with a stick
public class BlockScaffold extends BlockScaffoldBase {

    public BlockScaffold() {
        super(Material.field_151575_d);
        this.func_149711_c(0.5F);
        this.func_149752_b(0.2F);
        this.func_149672_a(SoundType.field_185848_a);
        // Level 0, so the lowest tier of axe is enough.
        this.setHarvestLevel("axe", 0);
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.scaffold;
    }

    @Override
    public void onLoad() {
        // isSameScaffold compares stacks against the one stored here.
        Ic2Items.woodenScaffold = new ItemStack(this);
        Ic2States.woodenScaffold = this.func_176223_P();
    }

    @Override
    public double getMaxSpeed() {
        return 0.2;
    }

    @Override
    public int getReinforcedStrength() {
        // A reinforced wooden scaffold has 5 against 2 for a plain one.
        return 5;
    }

    @Override
    public int getStandartStrength() {
        return 2;
    }

    @Override
    public ItemStack getUpgradeItem() {
        // The stick is looked up by its registry name on each call.
        return new ItemStack(Item.func_111206_d("stick"));
    }

    @Override
    public boolean isSameScaffold(ItemStack stack) {
        return StackUtil.isStackEqual(Ic2Items.woodenScaffold, stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getSideTexture() {
        // Side, top and reinforced side are consecutive indices 129, 130 and 131 of the b0 sheet.
        return Ic2Icons.getTextures("b0")[129];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTopTexture() {
        return Ic2Icons.getTextures("b0")[130];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getUpgradedSideTexture() {
        return Ic2Icons.getTextures("b0")[131];
    }
}
