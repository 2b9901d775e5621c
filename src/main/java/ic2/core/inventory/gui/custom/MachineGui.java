/*
 * Provides one screen class per machine kind. All screen behaviour comes from
 * GuiComponentContainer, and each nested class only passes its container on to the constructor
 * above it.
 */
package ic2.core.inventory.gui.custom;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.GuiComponentContainer;

/**
 * Adds nothing to its parent. It is a common supertype, so every machine screen below shares one
 * base while still having its own Java type.
 */
public class MachineGui extends GuiComponentContainer {

    public MachineGui(ContainerComponent container) {
        super(container);
    }

    /**
     * This class and the ten classes after it each have only a constructor that forwards the
     * container unchanged. To give one machine special screen behaviour, override methods in that
     * machine's nested class rather than in MachineGui, which every machine shares.
     */
    static public class FurnaceGui extends MachineGui{
        public FurnaceGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class MaceratorGui extends MachineGui{
        public MaceratorGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class ExtractorGui extends MachineGui{
        public ExtractorGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class CentriExtractorGui extends MachineGui{
        public CentriExtractorGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class CompressorGui extends MachineGui{
        public CompressorGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class RecyclerGui extends MachineGui{
        public RecyclerGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class RareEarthGui extends MachineGui{
        public RareEarthGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class CannerGui extends MachineGui{
        public CannerGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class ElectrolyzerGui extends MachineGui{
        public ElectrolyzerGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class LiquidFuelGui extends MachineGui{
        public LiquidFuelGui(ContainerComponent container) {
            super(container);
        }
    }

    static public class SawMillGui extends MachineGui{
        public SawMillGui(ContainerComponent container) {
            super(container);
        }
    }

}
