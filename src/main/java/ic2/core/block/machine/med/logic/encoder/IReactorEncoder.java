package ic2.core.block.machine.med.logic.encoder;

import net.minecraft.nbt.NBTTagCompound;

// turns a planner's setup into text a player can pass on, and back
public interface IReactorEncoder {
    /**
     * leads the encoded text and keys the registry; a repeated id replaces the earlier encoder
     */
    String getID();

    String getName();

    /**
     * decode of this text gives back the setup
     */
    String encode(NBTTagCompound setup);

    // the setup the text holds, or null where the text is not of this encoder
    NBTTagCompound decode(String text);
}
