// Stands in for Forge's ForgeHooks: the player a crafting happens for, which nothing asks for.
package net.minecraftforge.common;

import net.minecraft.entity.player.EntityPlayer;

public class ForgeHooks {

    public static void setCraftingPlayer(EntityPlayer player) {
    }
}
