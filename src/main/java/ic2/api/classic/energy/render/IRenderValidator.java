package ic2.api.classic.energy.render;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

// Decides on the client whether the energy paths it came with are still drawn; sent by class name with its server data
public interface IRenderValidator {
    /**
     * Asked again on the client; once it gives false, the paths stop being drawn.
     */
    boolean isValid(EntityPlayer player);

    double getFlowSpeed();

    void onRenderFinished(EntityPlayer player, IRenderPath path);

    /**
     * Server and client must read and write the same tags, since the validator is rebuilt on the
     * client from this data.
     */
    void writeServerData(NBTTagCompound nbt);

    void readClientData(NBTTagCompound nbt);
}
