// Stands in for The One Probe's ITheOneProbe: where mods register their probe info providers.
package mcjty.theoneprobe.api;

public interface ITheOneProbe {

    void registerProvider(IProbeInfoProvider provider);
}
