// Stands in for FML's FMLPreInitializationEvent: the first lifecycle event, one per mod.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent extends FMLEvent {

    private final ModContainer container;
    private final File configDir;
    private final ASMDataTable asmData;

    public FMLPreInitializationEvent(Side side, ModContainer container, File configDir, ASMDataTable asmData) {
        super(side);
        this.container = container;
        this.configDir = configDir;
        this.asmData = asmData;
    }

    public ModMetadata getModMetadata() {
        return this.container.getMetadata();
    }

    public File getModConfigurationDirectory() {
        return this.configDir;
    }

    public Logger getModLog() {
        return LogManager.getLogger(this.container.getModId());
    }

    public ASMDataTable getAsmData() {
        return this.asmData;
    }
}
