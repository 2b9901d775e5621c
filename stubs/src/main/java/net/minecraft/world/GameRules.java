// Stands in for Minecraft's GameRules: the world's boolean rules, each on unless set off.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

/**
 * An unknown rule reads as true here; Minecraft gives false.
 */
public class GameRules {

    private final Map<String, Boolean> rules = new HashMap<>();

    public boolean func_82766_b(String name) {
        return this.rules.getOrDefault(name, true);
    }
}
