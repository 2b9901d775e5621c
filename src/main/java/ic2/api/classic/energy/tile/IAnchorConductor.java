package ic2.api.classic.energy.tile;

import net.minecraft.util.EnumFacing;

// a conductor that a mining pipe anchor can cut off on a side
public interface IAnchorConductor {
    boolean addAnchor(EnumFacing side);

    boolean removeAnchor(EnumFacing side);

    boolean hasAnchor(EnumFacing side);
}
