/*
 * Defines a bare block without a boot hook or metadata handling. Its names come from
 * Ic2BlockLang.noUse through getComp, both texture queries pass null to Ic2Models.getIconSafe, and
 * the state helpers return the full state list and the default state.
 */
package ic2.core.block.misc;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.obj.ITexturedBlock;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockNoUse extends Block implements ITexturedBlock
{
    public BlockNoUse() {
        super(Material.field_175972_I);
    }

    public String func_149739_a() {
        return this.getComp().getUnlocalized();
    }

    public String func_149732_F() {
        return this.getComp().getLocalized();
    }

    /**
     * Unlike the other blocks here, it exposes its LocaleComp as getComp rather than getName. It
     * has no onLoad, so it publishes nothing into Ic2Items or Ic2States.
     */
    public LocaleComp getComp() {
        return Ic2BlockLang.noUse;
    }

    public AxisAlignedBB getRenderBoundingBox(final IBlockState state) {
        return Block.field_185505_j;
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(final IBlockState state, final EnumFacing side) {
        return Ic2Models.getIconSafe(null);
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(final IBlockState state) {
        return Ic2Models.getIconSafe(null);
    }

    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    /**
     * Every stack places the default state, regardless of its damage value.
     */
    public IBlockState getStateFromStack(final ItemStack stack) {
        return this.func_176223_P();
    }
}
