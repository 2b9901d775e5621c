// Stands in for FML's FMLEvent: a lifecycle event that the Loader hands to each mod.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLEvent {

    private final Side side;

    public FMLEvent(Side side) {
        this.side = side;
    }

    public Side getSide() {
        return this.side;
    }
}
