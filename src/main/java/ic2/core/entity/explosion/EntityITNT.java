/*
 * Industrial TNT entity on the shared explosive base, with fixed constructor values, the
 * industrial TNT block state and a null damage source. Its fuse field can be read and written, and
 * it allows a random time.
 */
package ic2.core.entity.explosion;

import ic2.core.platform.registry.Ic2States;

import net.minecraft.world.World;

public class EntityITNT extends EntityIC2Explosive implements IExplodableEntity {

    public EntityITNT(World world, double x, double y, double z) {
        super(world, x, y, z, 60, 5.5F, 0.9F, 0.3F, Ic2States.industrialTNT, null);
    }

    /**
     * Places the entity at the origin, with the same fixed values.
     */
    public EntityITNT(World world) {
        this(world, 0.0D, 0.0D, 0.0D);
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
}
