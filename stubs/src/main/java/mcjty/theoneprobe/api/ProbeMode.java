// Stands in for The One Probe's ProbeMode: how much a probe shows.
package mcjty.theoneprobe.api;

public enum ProbeMode {
    NORMAL,
    EXTENDED
}
