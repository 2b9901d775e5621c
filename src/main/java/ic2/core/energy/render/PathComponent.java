/*
 * Node of a branching path over block positions, linked to one predecessor and any number of
 * successors. Each node carries a loss value and the level read from RenderPath.counter when it
 * was built. isStart and isEnd read off these links, and clear detaches the node from both sides.
 */
package ic2.core.energy.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;

public class PathComponent {

    BlockPos position;

    PathComponent prev;

    /**
     * getNext hands out this live list, so changes made through it alter the node until clear
     * swaps in a new list.
     */
    List<PathComponent> next = new ArrayList<>();

    double loss;

    int lvl;


    public PathComponent(BlockPos pos) {
        this.position = pos;
        this.lvl = RenderPath.counter;
    }

    public void addNext(PathComponent comp) {
        this.next.add(comp);
    }

    public void setPrev(PathComponent comp) {
        this.prev = comp;
    }

    public void setLoss(double newLoss) {
        this.loss = newLoss;
    }

    public BlockPos getPosition() {
        return this.position;
    }

    public List<PathComponent> getNext() {
        return this.next;
    }

    public PathComponent getPrev() {
        return this.prev;
    }

    public boolean isStart() {
        return this.prev == null;
    }

    public boolean isEnd() {
        return this.next.isEmpty();
    }

    /**
     * Does nothing on an already detached node; otherwise it replaces next with a new list instead
     * of emptying it, so lists handed out earlier keep their contents.
     */
    public void clear() {
        if (prev == null && next.isEmpty())
            return;
        this.next = new ArrayList();
        this.prev = null;
    }

    public String toString() {
        return "Components: x: " + this.position.func_177958_n() + ", y: " +
                this.position.func_177956_o() + ", z: " + this.position.func_177952_p();
    }

    public int getLevel() {
        return this.lvl;
    }

    public double getLoss() {
        return this.loss;
    }
}
