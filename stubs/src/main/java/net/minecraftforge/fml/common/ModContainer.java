// Stands in for FML's ModContainer: a loaded mod.
package net.minecraftforge.fml.common;

import java.io.File;

public interface ModContainer {

    String getModId();

    String getName();

    String getVersion();

    ModMetadata getMetadata();

    File getSource();
}
