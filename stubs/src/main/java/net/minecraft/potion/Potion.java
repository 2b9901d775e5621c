// Stands in for Minecraft's Potion: a kind of effect on a living entity.
package net.minecraft.potion;

public class Potion {

    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
