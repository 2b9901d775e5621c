/*
 * Defines a hard block with sixteen variants keyed by dye color; BlockFoam converts foam into it
 * when wool is used on the foam. Metadata, item damage and texture index all derive from the
 * color's func_176767_b value, so stacks, placed states and picked blocks stay in step. onLoad
 * publishes the stack and default state that BlockFoam reads through
 * Ic2States.constructionFoamWool.
 */
package ic2.core.block.misc;

import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.obj.IBootable;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockColored;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockFoamWool extends Block implements ITexturedBlock, IBootable, ILocaleBlock
{
    /**
     * Reuses the color property object BlockColored.field_176581_a, assigned in the static
     * initializer before any instance is built.
     */
    public static PropertyEnum<EnumDyeColor> color;
    
    public BlockFoamWool() {
        super(Material.field_151576_e);
        this.func_149711_c(3.0f);
        this.func_149752_b(30.0f);
        this.func_149672_a(SoundType.field_185851_d);
        this.setHarvestLevel("pickaxe", 0);
    }

    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    public LocaleComp getName() {
        return Ic2BlockLang.foamWool;
    }

    /**
     * Converts metadata to a color with EnumDyeColor.func_176766_a, and func_176201_c goes back
     * through func_176767_b; for example, the metadata 7 that BlockFoam passes yields a color
     * whose value is 7 again.
     */
    public IBlockState func_176203_a(final int meta) {
        return this.func_176223_P().func_177226_a((IProperty)BlockFoamWool.color, (Comparable)EnumDyeColor.func_176766_a(meta));
    }

    /**
     * Places the state named by the stack's damage value, so each of the sixteen creative stacks
     * places its own color.
     */
    public IBlockState getStateFromStack(final ItemStack stack) {
        return this.func_176203_a(stack.func_77960_j());
    }

    public int func_176201_c(final IBlockState state) {
        return ((EnumDyeColor)state.func_177229_b((IProperty)BlockFoamWool.color)).func_176767_b();
    }

    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer((Block)this, new IProperty[] { (IProperty)BlockFoamWool.color });
    }

    public AxisAlignedBB getRenderBoundingBox(final IBlockState state) {
        return Block.field_185505_j;
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(final IBlockState state, final EnumFacing side) {
        // The texture entry is 205 plus the color value, covering entries 205 (value 0) through
        // 220 (value 15) of the "bcable" set; getParticleTexture uses the same formula.
        return Ic2Icons.getTextures("bcable")[205 + ((EnumDyeColor)state.func_177229_b((IProperty)BlockFoamWool.color)).func_176767_b()];
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(final IBlockState state) {
        return Ic2Icons.getTextures("bcable")[205 + ((EnumDyeColor)state.func_177229_b((IProperty)BlockFoamWool.color)).func_176767_b()];
    }

    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    /**
     * The drop item and the damage value are fixed whatever the color, whereas getPickBlock builds
     * a stack carrying the state's metadata, so picking keeps the color.
     */
    public Item func_180660_a(final IBlockState state, final Random rand, final int fortune) {
        return Items.field_190931_a;
    }

    public int func_180651_a(final IBlockState state) {
        return 0;
    }

    protected ItemStack func_180643_i(final IBlockState state) {
        return ItemStack.field_190927_a;
    }

    public ItemStack getPickBlock(final IBlockState state, final RayTraceResult target, final World world, final BlockPos pos, final EntityPlayer player) {
        return new ItemStack((Block)this, 1, this.func_176201_c(state));
    }

    /**
     * Lists one stack for each damage value from 0 to 15, the sixteen values the color property
     * encodes.
     */
    public void func_149666_a(final CreativeTabs itemIn, final NonNullList<ItemStack> items) {
        for (int i = 0; i < 16; ++i) {
            items.add(new ItemStack((Block)this, 1, i));
        }
    }

    /**
     * The stack is built without an explicit damage value, and the published state is the default
     * state, not a chosen color.
     */
    public void onLoad() {
        Ic2Items.constructionFoamWool = new ItemStack((Block)this);
        Ic2States.constructionFoamWool = this.func_176223_P();
    }
    
    static {
        BlockFoamWool.color = BlockColored.field_176581_a;
    }
}
