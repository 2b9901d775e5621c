// Stands in for FML's DummyModContainer: a mod container made from metadata alone.
package net.minecraftforge.fml.common;

import java.io.File;

public class DummyModContainer implements ModContainer {

    private final ModMetadata metadata;

    public DummyModContainer(ModMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String getModId() {
        return this.metadata.modId;
    }

    @Override
    public String getName() {
        return this.metadata.name;
    }

    @Override
    public String getVersion() {
        return this.metadata.version;
    }

    @Override
    public ModMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public File getSource() {
        return null;
    }
}
