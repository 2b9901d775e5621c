/*
 * Forge event base for plugin hooks. Its nested wire registry event wraps a list supplied by the
 * caller, so listeners can append wire definitions or overwrite one by index.
 */
package ic2.core.util.obj.plugins;

import ic2.core.block.wiring.cables.IWireInformation;

import java.util.List;

import net.minecraftforge.fml.common.eventhandler.Event;

public class PluginEvent extends Event {
    public static class WireRegistryEvent extends PluginEvent {

        private final List<IWireInformation> wires;

        public WireRegistryEvent(List<IWireInformation> list) {
            // Keeps the list reference it is given, so additions and replacements write straight
            // into the caller's list.
            this.wires = list;
        }

        public void registerWire(IWireInformation info) {
            // Null entries are skipped, so this method never adds a null to the list.
            if (info != null) this.wires.add(info);
        }

        public void replaceWire(int slot, IWireInformation info) {
            // Indices at or past the size are ignored, as are null infos. For a list of 3, slot 2
            // is replaced while slot 3 does nothing.
            if (this.wires.size() > slot && info != null ) this.wires.set(slot, info);
        }

    }
}
