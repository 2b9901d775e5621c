/*
 * Keeps one record of key and equipment flags for each player, made on first lookup and found by
 * the player's UUID in a static map that every caller shares. The client reaches its own record
 * through the platform's current player.
 */
package ic2.core.platform.player;

import ic2.core.IC2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerHandler {

    /**
     * Nothing in this class removes entries, so a record stays in the map for as long as the class
     * is loaded.
     */
    static final Map<UUID, PlayerHandler> handlers = new HashMap<>();

    public boolean quantumArmorBoostSprint;
    public boolean windEffectsElytra;
    public float lastWindEffect;
    public boolean euReader;
    public boolean modeSwitchKeyDown;
    public boolean altKeyDown;
    public boolean forwardKeyDown;
    public boolean jumpKeyDown;
    public boolean toggleKeyDown;
    public boolean boostKeyDown;

    public static PlayerHandler getClientPlayerHandler() {
        return getHandlerForPlayer(IC2.platform.getPlayerInstance());
    }

    public boolean hasEUReader() {
        return this.euReader;
    }

    public boolean cropAnalyzer;

    public boolean hasCropanalyzer() {
        return this.cropAnalyzer;
    }

    public static PlayerHandler getHandlerForPlayer(EntityPlayer player) {
        // computeIfAbsent builds an all-false record on the first lookup and returns that same
        // instance afterwards, so flags set through one call are seen by later ones.
        return handlers.computeIfAbsent(player.func_110124_au(), id -> new PlayerHandler());
    }
}
