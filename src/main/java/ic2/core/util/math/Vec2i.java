/*
 * Holds a pair of integer coordinates, read through getters.
 */
package ic2.core.util.math;

public class Vec2i {

    int x;
    int y;

    public Vec2i(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }
}
