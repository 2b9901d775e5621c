/*
 * Defines a block with sixteen variants held in one metadata property, where the value chooses the
 * texture, the drop and what a click with a hand does. Metadata, item damage and the state
 * property carry the same number, so getStateFromStack, the creative list and the drop all map
 * through it directly. onLoad publishes the default state and a stack to Ic2States and Ic2Items.
 * Only main-hand clicks are handled: variant 0 adds to three player fields, 9 and 13 react to
 * specific main-hand items, and 15 moves the player to the far side of the block, while all others
 * return false.
 */
package ic2.core.block.misc;

import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockPixelFoam extends Block implements ITexturedBlock, IBootable, ILocaleBlock {

    /**
     * Single state property ranging 0..15; its value is the block's metadata, its item damage and
     * its texture offset.
     */
    public static PropertyInteger metadata = PropertyInteger.func_177719_a("metadata", 0, 15);

    public BlockPixelFoam() {
        super(Material.field_151576_e);
        this.func_149711_c(3.0F);
        this.func_149752_b(30.0F);
        this.func_149672_a(SoundType.field_185851_d);
        this.setHarvestLevel("pickaxe", 0);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { metadata });
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Metadata is the property value unchanged, so states and metadata map one to one.
        return state.func_177229_b(metadata);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(metadata, meta);
    }

    @Override
    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    @Override
    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    @Override
    public int func_180651_a(final IBlockState state) {
        // Drop damage equals metadata, so a broken block comes back as an item of the same
        // variant.
        return this.func_176201_c(state);
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.foamPixel;
    }

    @Override
    public void onLoad() {
        // Both registry entries come from the default state, which is metadata 0; the other
        // variants are reached through stacks carrying item damage.
        Ic2States.pixelFoam = this.func_176223_P();
        Ic2Items.pixelFoam = new ItemStack(this);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // Variants use consecutive sprites 240 to 255 of the "b0" array: metadata 5 picks index
        // 245.
        return Ic2Icons.getTextures("b0")[240 + func_176201_c(state)];
    }

    @Override
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        // Particles use the same per-metadata sprite as the faces.
        return Ic2Icons.getTextures("b0")[240 + func_176201_c(state)];
    }

    @Override
    public List<IBlockState> getValidStates() {
        // All sixteen states, including 3, 6 and 14, which the creative list leaves out.
        return this.func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // Item damage is used directly as metadata, the same mapping the creative stacks below
        // rely on.
        return this.func_176203_a(stack.func_77960_j());
    }

    @Override
    public void func_149666_a(CreativeTabs itemIn, NonNullList<ItemStack> items) {
        // Adds one stack per metadata that isMetaValid accepts, thirteen in all, since 3, 6 and 14
        // are skipped.
        for (int i = 0; i < 16; ++i) {
            if (isMetaValid(i)) {
                items.add(new ItemStack(this, 1, i));
            }
        }
    }

    @Override
    public boolean func_180639_a(
            World worldIn,
            BlockPos pos,
            IBlockState state,
            EntityPlayer playerIn,
            EnumHand hand,
            EnumFacing facing,
            float hitX,
            float hitY,
            float hitZ
    ) {
        // Only the main-hand call is handled, so a single click acts once.
        if (hand == EnumHand.OFF_HAND) {
            return false;
        }
        int meta = this.func_176201_c(state);
        if (meta == 0) {
            // Variant 0 adds the clicked face's offsets, scaled by 2.5 on x and z and by 1 on y,
            // to the player's three fields: a face whose x offset is -1 adds -2.5 to field_70159_w
            // and nothing to the other two.
            playerIn.field_70159_w += ((double) (facing.func_82601_c() * 2.5));
            playerIn.field_70181_x += ((double) (facing.func_96559_d() * 1));
            playerIn.field_70179_y += ((double) (facing.func_82599_e() * 2.5));
            return true;
        } else if (meta == 9) {
            // Variant 9 acts only when the main-hand stack equals a fresh stack of
            // Blocks.field_150328_O; otherwise it falls through to false.
            if (StackUtil.isStackEqual(
                    playerIn.func_184586_b(EnumHand.MAIN_HAND),
                    new ItemStack(Blocks.field_150328_O)
            )) {
                // Passes the gap between func_110138_aP and func_110143_aJ, so 20 and 6 give 14,
                // then removes one item from the main-hand stack.
                playerIn.func_70691_i(playerIn.func_110138_aP() - playerIn.func_110143_aJ());
                ItemStack stack = playerIn.func_184586_b(EnumHand.MAIN_HAND);
                stack.func_190918_g(1);
                return true;
            }
        } else if (meta == 13) {
            // Variant 13 needs a main-hand stack equal to Blocks.field_150471_bO and adds one
            // Items.field_151106_aX to the inventory; the held stack is not shrunk.
            if (StackUtil.isStackEqual(
                    playerIn.func_184586_b(EnumHand.MAIN_HAND),
                    new ItemStack(Blocks.field_150471_bO)
            )) {
                playerIn.field_71071_by.func_70441_a(new ItemStack(Items.field_151106_aX));
                return true;
            }
        } else if (meta == 15) {
            // Variant 15 looks at the cell on the far side of the block from the clicked face, one
            // step from pos opposite to facing.
            BlockPos target = pos.func_177972_a(facing.func_176734_d());
            if (worldIn.func_175623_d(target)) {
                if (worldIn.func_175623_d(target.func_177977_b())) {
                    // When the cell under target also passes func_175623_d, the player goes to
                    // target's x and z centres one block lower; otherwise the cell above target is
                    // tried, placing the player at target's own height.
                    playerIn.func_70634_a(
                            (double) target.func_177958_n() + 0.5,
                            (double) (target.func_177956_o() - 1),
                            (double) target.func_177952_p() + 0.5
                    );
                } else if (worldIn.func_175623_d(target.func_177984_a())) {
                    playerIn.func_70634_a(
                            (double) target.func_177958_n() + 0.5,
                            (double) target.func_177956_o(),
                            (double) target.func_177952_p() + 0.5
                    );
                }
                // Returns true as soon as target passes, even when neither placement applied and
                // the player stayed put.
                return true;
            }
        }
        // Other variants, and 9, 13 and 15 when their checks fail, leave the click unhandled.
        return false;
    }

    /**
     * Metadata 3, 6 and 14 are the gaps in the creative list and the values getSeconaryColor maps
     * to null; any other int passes, including values outside 0..15.
     */
    public static boolean isMetaValid(int meta) {
        return meta != 3 && meta != 6 && meta != 14;
    }

    public static EnumDyeColor getSeconaryColor(int meta) {
        // One colour per metadata; null for 3, 6, 14 and anything outside 0..15, so callers must
        // be ready for null.
        switch (meta) {
            case 0:
                return EnumDyeColor.BROWN;
            case 1:
                return EnumDyeColor.YELLOW;
            case 2:
                return EnumDyeColor.YELLOW;
            case 3:
                return null;
            case 4:
                return EnumDyeColor.YELLOW;
            case 5:
                return EnumDyeColor.BLUE;
            case 6:
                return null;
            case 7:
                return EnumDyeColor.PURPLE;
            case 8:
                return EnumDyeColor.RED;
            case 9:
                return EnumDyeColor.RED;
            case 10:
                return EnumDyeColor.PINK;
            case 11:
                return EnumDyeColor.BLACK;
            case 12:
                return EnumDyeColor.GREEN;
            case 13:
                return EnumDyeColor.BROWN;
            case 14:
                return null;
            case 15:
                return EnumDyeColor.GRAY;
            default:
                return null;
        }
    }

}
