// Stands in for The One Probe's IProbeInfo: the lines a probe shows for a block.
package mcjty.theoneprobe.api;

public interface IProbeInfo {

    IProbeInfo progress(int current, int max, IProgressStyle style);

    IProgressStyle defaultProgressStyle();

    IProbeInfo text(String text);
}
