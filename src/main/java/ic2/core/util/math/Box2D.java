/*
 * Integer rectangle with a point-in-box test.
 */
package ic2.core.util.math;

public class Box2D {

    int x;
    int y;
    int width;
    int height;

    public Box2D(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean isInBox(int posX, int posY) {
        // Left and top edges are inside, right and bottom edges outside: a box at x 10 with width
        // 5 covers x 10 to 14.
        return posX >= this.x && posY >= this.y && posX < this.x + this.width && posY < this.y + this.height;
    }
}
