// Stands in for BuildCraft's MjAPI: its capabilities (set only where BuildCraft registers them) and units.
package buildcraft.api.mj;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

public class MjAPI {

    public static final long ONE_MINECRAFT_JOULE = 1_000_000L;

    @CapabilityInject(IMjConnector.class)
    public static Capability<IMjConnector> CAP_CONNECTOR = null;

    @CapabilityInject(IMjReceiver.class)
    public static Capability<IMjReceiver> CAP_RECEIVER = null;
}
