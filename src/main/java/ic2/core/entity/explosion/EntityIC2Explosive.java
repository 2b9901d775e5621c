/*
 * Entity for a lit explosive that holds a fuse counter, power, drop rate, damage factor and damage
 * source, and syncs the block to show through the data manager. Each update counts the fuse down.
 * At zero the entity removes itself and, on the simulating side only, explodes. Every non-air
 * block inside a sphere of radius power is first told of the blast. If still there, it may drop
 * its items by the drop rate and is then removed. Living entities inside the same radius take
 * damage that grows the closer they are.
 */
package ic2.core.entity.explosion;

import com.google.common.base.Optional;

import ic2.core.IC2;

import java.util.ArrayList;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

// A lit explosive showing its block: when the fuse has burnt down it explodes
public class EntityIC2Explosive extends Entity {

    /**
     * Block state to render, synced to clients. It stays absent until the constructor sets it.
     */
    public static final DataParameter<Optional<IBlockState>> renderBlock = EntityDataManager.createKey(EntityIC2Explosive.class, DataSerializers.OPTIONAL_BLOCK_STATE);
    /**
     * Used when no damage source was given.
     */
    static final DamageSource explosion = new DamageSource("explosion");

    protected int fuse;
    float power;
    float dropRate;
    float damageVsEntitys;
    DamageSource damageSource;

    public EntityIC2Explosive(World world, double x, double y, double z, int fuse, float power, float dropRate, float damageVsEntitys, IBlockState block, DamageSource damageSource) {
        super(world);
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        this.fuse = fuse;
        this.power = power;
        this.dropRate = dropRate;
        this.damageVsEntitys = damageVsEntitys;
        this.damageSource = damageSource;
        // fromNullable turns a null block into an absent value rather than failing.
        this.field_70180_af.set(renderBlock, Optional.fromNullable(block));
    }

    @Override
    protected void func_70088_a() {
        // The base entity constructor calls this before the fields are set, so the key is
        // registered here ahead of the constructor's set call.
        this.field_70180_af.register(renderBlock, Optional.absent());
    }

    // nothing here asks who lit it
    public EntityIC2Explosive setIgniter(EntityLivingBase igniter) {
        return this;
    }

    @Override
    public void func_70071_h_() {
        // Pre-decrement: a fuse of 1 explodes on the first update, and so does a fuse of 0 or
        // less.
        if (--this.fuse <= 0) {
            // The entity is marked dead on both sides, but only the simulating side changes blocks
            // and deals damage.
            this.func_70106_y();
            if (IC2.platform.isSimulating()) {
                this.explode();
            }
        }
    }

    // Every block within the power's reach breaks, each dropping at the drop rate; what lives within
    // it takes the more damage the nearer it is
    void explode() {
        World world = this.field_70170_p;
        // This Explosion is only handed to blocks as context for their notice; it is never run
        // here.
        Explosion blast = new Explosion(world, this, this.field_70165_t, this.field_70163_u, this.field_70161_v, this.power, false, true);
        BlockPos center = new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        // A cube of half-width ceil(power) bounds the sphere test. Power 2.5 gives reach 3, and
        // offset (3,0,0) is skipped because 9 > 6.25.
        int reach = (int) Math.ceil(this.power);
        for (int x = -reach; x <= reach; x++) {
            for (int y = -reach; y <= reach; y++) {
                for (int z = -reach; z <= reach; z++) {
                    if (x * x + y * y + z * z > this.power * this.power) {
                        continue;
                    }
                    BlockPos pos = center.func_177982_a(x, y, z);
                    if (world.func_175623_d(pos)) {
                        continue;
                    }
                    IBlockState state = world.func_180495_p(pos);
                    // each block hears of the blast: an explosive goes off, taking its block away
                    state.func_177230_c().func_180652_a(world, pos, blast);
                    // A block that took itself away on notice is skipped, so it neither drops nor
                    // is removed a second time.
                    if (world.func_175623_d(pos)) {
                        continue;
                    }
                    if (world.field_73012_v.nextFloat() < this.dropRate) {
                        // Drops with fortune 0. A dropRate of 0.3 drops from about three blocks in
                        // ten.
                        state.func_177230_c().func_176226_b(world, pos, state, 0);
                    }
                    world.func_175698_g(pos);
                }
            }
        }
        DamageSource source = this.damageSource == null ? explosion : this.damageSource;
        // Checks every loaded entity, not just nearby ones, through a copy of the list, then
        // filters by type and distance.
        for (Entity entity : new ArrayList<>(world.field_72996_f)) {
            if (!(entity instanceof EntityLivingBase)) {
                continue;
            }
            double dx = entity.field_70165_t - this.field_70165_t;
            double dy = entity.field_70163_u - this.field_70163_u;
            double dz = entity.field_70161_v - this.field_70161_v;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance < this.power) {
                // Falls off linearly. Power 4, factor 2 and a distance of 1 give (1 - 0.25) * 4 *
                // 2 = 6.
                entity.func_70097_a(source, (float) ((1.0D - distance / this.power) * this.power * this.damageVsEntitys));
            }
        }
    }
}
