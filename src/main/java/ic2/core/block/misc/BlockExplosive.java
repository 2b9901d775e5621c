package ic2.core.block.misc;

import ic2.core.block.render.model.DynamiteModel;
import ic2.core.entity.explosion.EntityIC2Explosive;
import ic2.core.entity.explosion.EntityITNT;
import ic2.core.entity.explosion.EntityNuke;
import ic2.core.entity.explosion.IExplodableEntity;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// industrial TNT (0), nuke (1) and placed dynamite (2, 3 while a remote links it): lit by redstone,
// flint and steel or an explosion, each turns into its lit explosive; placed dynamite has its stick model
public class BlockExplosive extends Block implements ILocaleBlock, ICustomModeledBlock {

    public static final PropertyInteger types = PropertyInteger.func_177719_a("type", 0, 3);

    public BlockExplosive() {
        super(Material.field_151576_e);
        // The default state is type 0.
        this.func_180632_j(this.func_176223_P().func_177226_a(types, 0));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] {types});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the lowest two bits count, so any meta maps to a type of 0-3; e.g. meta 6 gives 2.
        return this.func_176223_P().func_177226_a(types, meta & 3);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(types);
    }

    // a linked charge drops as plain dynamite
    @Override
    public int func_180651_a(IBlockState state) {
        return Math.min(state.func_177229_b(types), 2);
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        // Only the two dynamite types get the stick model.
        return Arrays.asList(this.func_176203_a(2), this.func_176203_a(3));
    }

    // the dynamite stands on the block below, as nothing places it on a wall; its picture is its
    // type's place on the block's own sheet
    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        return new DynamiteModel(Ic2Icons.getTextures("blockExplosive")[this.func_176201_c(state)], EnumFacing.DOWN);
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return this.func_176203_a(stack.func_77960_j());
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.dynamite;
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        // A neighbour change that finds it powered lights it.
        if (world.func_175640_z(pos)) {
            this.ignite(world, pos, state);
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // Only flint and steel lights it; any other held item lets the click pass on.
        if (stack.func_77973_b() != Items.field_151033_d) {
            return false;
        }
        // Lighting costs the flint and steel one use.
        stack.func_77972_a(1, player);
        this.ignite(world, pos, state);
        return true;
    }

    // the charge is still in place here, so its type is read before ignite clears it
    @Override
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        this.func_180652_a(world, pos, explosion);
    }

    @Override
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
        // On the client ignite returns null, and the instanceof check below skips it.
        Entity lit = this.ignite(world, pos, world.func_180495_p(pos));
        // set off by a blast it gets a short random fuse, at most a quarter of its own
        if (lit instanceof IExplodableEntity && ((IExplodableEntity) lit).canRandomTime()) {
            IExplodableEntity explosive = (IExplodableEntity) lit;
            // E.g. a fuse of 80 becomes a new fuse of 1 to 20 ticks.
            explosive.setFuseTime(world.field_73012_v.nextInt(explosive.getFuseTime() / 4) + 1);
        }
    }

    Entity ignite(World world, BlockPos pos, IBlockState state) {
        // The block is removed on both sides first; only the server spawns the lit entity.
        world.func_175698_g(pos);
        if (world.field_72995_K) {
            return null;
        }
        // Centred on the block in x and z, at its base height.
        double x = pos.func_177958_n() + 0.5D;
        double z = pos.func_177952_p() + 0.5D;
        int type = state.func_177229_b(types);
        // Types 2 and 3 both become a dynamite explosive that carries the block state.
        Entity lit = type == 0 ? new EntityITNT(world, x, pos.func_177956_o(), z) : type == 1 ? new EntityNuke(world, x, pos.func_177956_o(), z) : new EntityIC2Explosive(world, x, pos.func_177956_o(), z, 20, 1.0F, 1.0F, 1.0F, state, null);
        world.func_72838_d(lit);
        return lit;
    }
}
