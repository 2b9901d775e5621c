/*
 * Supplies the numbers the shared scaffold logic reads for this variant: the climbing speed, the
 * two strength values that set how far support reaches, the upgrade item and three sprites. onLoad
 * must run before isSameScaffold, which compares against the stack it stores.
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
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockReinforcedScaffold extends BlockScaffoldBase {

    public BlockReinforcedScaffold() {
        super(Material.field_151573_f);
        this.func_149711_c(0.8F);
        this.func_149752_b(10.0F);
        this.func_149672_a(SoundType.field_185852_e);
        this.setHarvestLevel("pickaxe", 1);
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.scaffoldReinforced;
    }

    @Override
    public void onLoad() {
        Ic2Items.ironScaffold = new ItemStack(this);
        Ic2States.ironScaffold = this.func_176223_P();
    }

    @Override
    public double getMaxSpeed() {
        // Vertical value set while the forward key is held inside the block.
        return 0.3;
    }

    @Override
    public int getReinforcedStrength() {
        // Value written by the upgrade and the cap on what a neighbour passes on, so cells beside
        // a reinforced cell reach 11.
        return 12;
    }

    @Override
    public int getStandartStrength() {
        // A cell on a supported column gets 5, so support spreads five more cells sideways,
        // counting 4 down to 0.
        return 5;
    }

    @Override
    public ItemStack getUpgradeItem() {
        // Copied on each call so callers may shrink or drop it freely.
        return Ic2Items.refinedIronIngot.func_77946_l();
    }

    @Override
    public boolean isSameScaffold(ItemStack stack) {
        return StackUtil.isStackEqual(Ic2Items.ironScaffold, stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getSideTexture() {
        // Sprites 132, 133 and 134 of "b0" serve as side, top and upgraded side.
        return Ic2Icons.getTextures("b0")[132];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTopTexture() {
        return Ic2Icons.getTextures("b0")[133];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getUpgradedSideTexture() {
        return Ic2Icons.getTextures("b0")[134];
    }

}
