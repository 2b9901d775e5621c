/*
 * Nuke entity on the shared explosive base; the position constructor reads its power from the
 * config. Right-clicking it with a wrench on the simulating side costs one point of wrench damage
 * and calls func_70106_y, unless its render block is a particular vanilla block.
 */
package ic2.core.entity.explosion;

import com.google.common.base.Optional;

import ic2.core.IC2;
import ic2.core.entity.IC2DamageSource;
import ic2.core.item.tool.ItemToolWrench;
import ic2.core.platform.registry.Ic2States;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityNuke extends EntityIC2Explosive implements IExplodableEntity {

    public EntityNuke(World world) {
        this(world, 0.0D, 0.0D, 0.0D);
    }

    public EntityNuke(World world, double x, double y, double z) {
        super(world, x, y, z, 300, IC2.config.getFloat("explosionPowerNuke"), 0.05F, 1.5F, Ic2States.nuke, IC2DamageSource.nuke);
    }

    /**
     * Uses 50 and 50.0F where the position constructor uses 300 and the config power, and takes
     * the block state from the caller.
     */
    public EntityNuke(World world, double x, double y, double z, IBlockState blockstate) {
        super(world, x, y, z, 50, 50.0F, 0.05F, 1.5F, blockstate, IC2DamageSource.nuke);
    }

    @Override
    public int getFuseTime() {
        return this.fuse;
    }

    @Override
    public void setFuseTime(int fuse) {
        this.fuse = fuse;
    }

    @Override
    public boolean canRandomTime() {
        return true;
    }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        // When the render block parameter holds Blocks.field_150461_bJ, the interaction is refused
        // before the held item is checked.
        Optional<IBlockState> op = this.field_70180_af.func_187225_a(renderBlock);
        if (op.isPresent()) {
            IBlockState ibs = op.get();
            if (ibs.func_177230_c() == Blocks.field_150461_bJ) return false;
        }

        ItemStack stack = player.func_184586_b(hand);
        if (IC2.platform.isSimulating() && stack.func_77973_b() instanceof ItemToolWrench) {
            ItemToolWrench wrench = (ItemToolWrench) stack.func_77973_b();
            // Nothing happens unless the wrench can take one point of damage; false is returned in
            // every case.
            if (wrench.canTakeDamage(stack, 1)) {
                wrench.damageItem(stack, 1, player);
                this.func_70106_y();
            }
        }
        return false;
    }
}
