// Stands in for The One Probe's IProgressStyle: how a progress bar is drawn.
package mcjty.theoneprobe.api;

public interface IProgressStyle {

    IProgressStyle filledColor(int color);

    IProgressStyle prefix(String prefix);
}
