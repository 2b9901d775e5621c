/*
 * Stores the last key mask reported for each player and answers whether a given key's bit is set.
 */
package ic2.core.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

// The keys each player holds down, one bit a key, as the players' clients report them
public class Keyboard {

    /**
     * The array index equals the bit number: "Mode Switch" sits at 2, the same as modeSwitch.
     */
    static final String[] keyNames = new String[] { "Alt", "Boost", "Mode Switch", "Side Inventory", "Hud Mode", "Flight Toggle", "Jump", "Forward", "Sneak", "Scanner Level" };
    static final int modeSwitch = 2;
    static final int sideInventory = 3;
    static final int hudMode = 4;
    static final int forward = 7;

    final Map<EntityPlayer, Integer> keyStates = new HashMap<>();

    public void processKeyUpdate(EntityPlayer player, int keyState) {
        // Each report replaces the player's whole mask; no bits are merged.
        this.keyStates.put(player, keyState);
    }

    public String getKeyName(int key) {
        // A key outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        return keyNames[key];
    }

    public boolean isModeSwitchKeyDown(EntityPlayer player) {
        return this.isKeyDown(player, modeSwitch);
    }

    public boolean isSideinventoryKeyDown(EntityPlayer player) {
        return this.isKeyDown(player, sideInventory);
    }

    public boolean isHudModeKeyDown(EntityPlayer player) {
        return this.isKeyDown(player, hudMode);
    }

    public boolean isForwardKeyDown(EntityPlayer player) {
        return this.isKeyDown(player, forward);
    }

    boolean isKeyDown(EntityPlayer player, int key) {
        // A player who never reported counts as mask 0, with all keys up; mask 132 (bits 7 and 2)
        // has forward and mode switch down.
        return (this.keyStates.getOrDefault(player, 0) & (1 << key)) != 0;
    }
}
