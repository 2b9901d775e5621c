/*
 * Entity with a fuse time that can be read and set, plus a flag for whether that time may be
 * random.
 */
package ic2.core.entity.explosion;

public interface IExplodableEntity {

    int getFuseTime();

    void setFuseTime(int fuse);

    boolean canRandomTime();
}
