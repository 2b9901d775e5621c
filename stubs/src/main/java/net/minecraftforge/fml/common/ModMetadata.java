// Stands in for FML's ModMetadata: a mod's id, name, version and parent.
package net.minecraftforge.fml.common;

public class ModMetadata {

    public String modId;
    public String name;
    public String version;
    public ModContainer parentMod;
}
