// Stands in for Baubles' BaublesApi: the bauble slots of a player.
package baubles.api;

import baubles.api.cap.IBaublesItemHandler;

import net.minecraft.entity.player.EntityPlayer;

public class BaublesApi {

    // the stand-in server runs without the Baubles mod, so no player has bauble slots
    public static IBaublesItemHandler getBaublesHandler(EntityPlayer player) {
        return null;
    }
}
