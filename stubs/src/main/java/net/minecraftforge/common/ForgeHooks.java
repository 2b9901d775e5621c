// Stands in for Forge's ForgeHooks: the player a crafting happens for.
package net.minecraftforge.common;

import net.minecraft.entity.player.EntityPlayer;

public class ForgeHooks {

    private static EntityPlayer craftingPlayer;

    public static void setCraftingPlayer(EntityPlayer player) {
        craftingPlayer = player;
    }
}
