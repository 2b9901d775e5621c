// Stands in for FML's FMLPostInitializationEvent.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPostInitializationEvent extends FMLEvent {

    public FMLPostInitializationEvent(Side side) {
        super(side);
    }
}
