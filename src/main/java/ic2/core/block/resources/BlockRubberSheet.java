/*
 * Rubber sheet block: a thin, non-opaque pad that hangs between supports and bounces entities that
 * land on it or touch it. To be placed or kept after a neighbour update, it needs a solid block or
 * another sheet on one of its four horizontal sides. On contact, canSupportWeight walks the row of
 * sheets along each axis. If neither axis is anchored at both ends, the sheet is removed. A
 * passing result is cached in the supports property, and neighbour updates reset that cache. A
 * bounce reverses and damps vertical motion, boosts horizontal motion by 10% and plays a
 * trampoline sound.
 */
package ic2.core.block.resources;

import ic2.api.classic.audio.AudioPosition;
import ic2.core.IC2;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IBlockTextureModifier;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.obj.IBootable;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockRubberSheet extends Block implements ITexturedBlock, IBlockTextureModifier, IBootable, ILocaleBlock {

    /**
     * Caches a passed weight check: when true, canSupportWeight skips the row walk. It is stored
     * in metadata as 1.
     */
    public static PropertyBool supports = PropertyBool.func_177716_a("supports");

    public BlockRubberSheet() {
        super(Material.field_151580_n);
        this.func_149672_a(SoundType.field_185854_g);
        this.func_149711_c(0.8F);
        this.func_149752_b(2.0F);
        // New sheets start uncached, so their first contact triggers a full walk.
        this.func_180632_j(this.func_176223_P().func_177226_a(supports, false));
    }

    @Override
    public void onLoad() {
        Ic2Items.rubberSheet = new ItemStack(this, 1, 0);
        Ic2States.rubberSheet = this.func_176223_P();
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.rubberSheet;
    }

    @Override
    public String func_149739_a() {
        return getName().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return getName().getLocalized();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { supports });
     }

    @Override
    public int func_176201_c(IBlockState state) {
        // Metadata is 1 for supports=true and 0 otherwise, matching func_176203_a.
        return ((Boolean)state.func_177229_b(supports)).booleanValue() ? 1 : 0;
    }
 
    @Override
    public IBlockState func_176203_a(int meta) {
        // Any metadata other than 1 decodes to supports=false.
        return this.func_176223_P().func_177226_a(supports, meta == 1);
    }

    public boolean func_149662_c(IBlockState state) { 
        return false; 
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        // The returned state always has supports cleared, so both stored values look the same
        // through this state.
        return state.func_177226_a(supports, false);
    }

    @Override
    public void func_180658_a(World worldIn, BlockPos pos, Entity entityIn, float fallDistance) {
        // Fall distance is reset on every landing, including on sheets lying directly on solid
        // ground, which return before any bounce.
        entityIn.field_70143_R = 0.0F;
        if (worldIn.func_175677_d(pos.func_177977_b(), false)) {
            return;
        }
        // An unsupported sheet is cleared under the entity with no drop call, unlike the
        // neighbour-update path, which drops it first.
        if (!this.canSupportWeight(worldIn, pos)) {
            worldIn.func_175698_g(pos);
        } else {
            entityIn.field_70143_R = 0.0F;
            // Only entities moving down faster than 0.4 bounce; slower ones just lose their fall
            // distance.
            if (entityIn.field_70181_x > -0.4000000059604645D) {
                return;
            }
            IC2.audioManager.playOnce(new AudioPosition(worldIn, pos), Ic2Sounds.trampoline);
            // Each bounce multiplies both horizontal motion components by 1.1.
            entityIn.field_70159_w *= 1.100000023841858D;
            if (entityIn instanceof EntityLivingBase) {
                if (entityIn instanceof EntityPlayer && entityIn.func_70093_af()) {
                    // A sneaking player keeps a tenth of the vertical speed, reversed. For
                    // example, -1.0 becomes 0.1, which gives a soft landing.
                    entityIn.field_70181_x *= -0.1000000014901161D;
                } else {
                    // Every other entity rebounds at 80%: vertical -1.0 becomes 0.8 upward.
                    entityIn.field_70181_x *= -0.800000011920929D;
                }
            } else {
                entityIn.field_70181_x *= -0.800000011920929D;
            }
            entityIn.field_70179_y *= 1.100000023841858D;
        }
    }

    @Override
    public void func_180634_a(World worldIn, BlockPos pos, IBlockState state, Entity entityIn) {
        // Same bounce steps as func_180658_a, run on contact with the block. Here fall distance is
        // reset only after the sheet is known to hold weight.
        if (worldIn.func_175677_d(pos.func_177977_b(), false)) {
            return;
        }
        if (!this.canSupportWeight(worldIn, pos)) {
            worldIn.func_175698_g(pos);
        } else {
            entityIn.field_70143_R = 0.0F;
            if (entityIn.field_70181_x > -0.4000000059604645D) {
                return;
            }
            IC2.audioManager.playOnce(new AudioPosition(worldIn, pos), Ic2Sounds.trampoline);
            entityIn.field_70159_w *= 1.100000023841858D;
            if (entityIn instanceof EntityLivingBase) {
                if (entityIn instanceof EntityPlayer && entityIn.func_70093_af()) {
                    entityIn.field_70181_x *= -0.1000000014901161D;
                } else {
                    entityIn.field_70181_x *= -0.800000011920929D;
                }
            } else {
                entityIn.field_70181_x *= -0.800000011920929D;
            }
            entityIn.field_70179_y *= 1.100000023841858D;
        }
    }

    @Override
    @Deprecated
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos origin) {
        // Any neighbour change clears the cached supports flag, so the next contact walks the row
        // again under the new surroundings.
        if (state.func_177229_b(supports)) {
            worldIn.func_175656_a(pos, this.func_176223_P());
        }
        // When no horizontal neighbour supports it any more, the sheet drops as an item and its
        // cell is cleared.
        if (!this.func_176196_c(worldIn, pos)) {
            this.func_176226_b(worldIn, pos, state, 0);
            worldIn.func_175698_g(pos);
        }
    }

    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        // One supporter among the four horizontal neighbours is enough; the blocks above and below
        // are not checked.
        return this.isBlockSupporter(worldIn, pos.func_177974_f())
         || this.isBlockSupporter(worldIn, pos.func_177976_e())
         || this.isBlockSupporter(worldIn, pos.func_177978_c())
         || this.isBlockSupporter(worldIn, pos.func_177968_d());
    }

    public boolean isBlockSupporter(World world, BlockPos pos) {
        // Another sheet counts as a supporter, so sheets placed only beside each other pass this
        // check even with no solid block nearby.
        return world.func_175677_d(pos, false) || world.func_180495_p(pos).func_177230_c() == this;
    }

    // Walks the sheet row in both directions along each axis; the sheet holds weight
    // when both ends are anchored by a solid block beside or below the row.
    public boolean canSupportWeight(World world, BlockPos pos) {
        // A cached true result returns at once. A false result is never stored, so unsupported
        // sheets are walked on every contact.
        if (world.func_180495_p(pos).func_177229_b(supports)) {
            return true;
        }
        boolean xup = false;
        boolean xdown = false;
        boolean zup = false;
        boolean zdown = false;
        // Each walk starts at pos itself, so a solid block under the landing sheet ends that walk
        // with success on its first step.
        BlockPos currentPosition = pos;
        while (true) {
          // A walk succeeds on a solid block in line or a solid block under the current sheet. It
          // fails at the first cell that is neither a solid block nor a sheet.
          if (world.func_175677_d(currentPosition, false)) {
            xdown = true;
            break;
          } 
          if (world.func_180495_p(currentPosition).func_177230_c() != this)
           break; 
          if (world.func_175677_d(currentPosition.func_177977_b(), false)) {
            xdown = true;
            break;
          } 
          currentPosition = currentPosition.func_177976_e();
        } 
        currentPosition = pos;
        while (true) {
          if (world.func_175677_d(currentPosition, false)) {
            xup = true;
            break;
          } 
          if (world.func_180495_p(currentPosition).func_177230_c() != this)
           break; 
          if (world.func_175677_d(currentPosition.func_177977_b(), false)) {
            xup = true;
            break;
          } 
          currentPosition = currentPosition.func_177974_f();
        } 
        // Example: three sheets in a row with solid blocks just past both ends. From the middle
        // sheet, each x walk passes one sheet and then hits solid, so both flags are set and the
        // result is cached.
        if (xup && xdown) {
          // Writes the cached flag into the world at pos; once the x axis holds, the z walks are
          // skipped.
          world.func_175656_a(pos, this.func_176223_P().func_177226_a(supports, true));
          return true;
        } 
        // The z walks run only when the x axis failed. Either axis anchored at both ends is
        // enough.
        currentPosition = pos;
        while (true) {
          if (world.func_175677_d(currentPosition, false)) {
            zdown = true;
            break;
          } 
          if (world.func_180495_p(currentPosition).func_177230_c() != this)
           break; 
          if (world.func_175677_d(currentPosition.func_177977_b(), false)) {
            zdown = true;
            break;
          } 
          currentPosition = currentPosition.func_177978_c();
        } 
        currentPosition = pos;
        while (true) {
          if (world.func_175677_d(currentPosition, false)) {
            zup = true;
            break;
          } 
          if (world.func_180495_p(currentPosition).func_177230_c() != this)
           break; 
          if (world.func_175677_d(currentPosition.func_177977_b(), false)) {
            zup = true;
            break;
          } 
          currentPosition = currentPosition.func_177968_d();
        }
        if (zup && zdown) {
            world.func_175656_a(pos, this.func_176223_P().func_177226_a(supports, true));
          return true;
        }
        // Each axis has at least one open end; both callers then clear the sheet.
        return false;
      }


    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        // A box one eighth of a block tall, the same shape that func_185496_a returns.
        return new AxisAlignedBB(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // Index 40 of the "b0" sheet is used for every face and for particles.
        return Ic2Icons.getTextures("b0")[40];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("b0")[40];
    }

    @Override
    public List<IBlockState> getValidStates() {
        // All states in the container: one for each supports value, two in total.
        return this.func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return this.func_176223_P();
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return new AxisAlignedBB(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean hasTextureRotation(IBlockState state, EnumFacing side) {
        return false;
    }

    @Override
    public int getTextureRotation(IBlockState state, EnumFacing side) {
        return 0;
    }

    @Override
    public boolean hasCustomTextureUV(IBlockState state, EnumFacing side) {
        // Only faces along horizontal axes, the four sides, get custom UVs.
        return side.func_176740_k().func_176722_c();
    }

    @Override
    public float[] getCustomTextureUV(IBlockState state, EnumFacing side) {
        // U from 0 to 16 and V from 14 to 16 select a 2-pixel strip, matching the sheet's
        // 0.125-block (2/16) height.
        return new float[] { 0.0F, 14.0F, 16.0F, 16.0F };
    }
}
