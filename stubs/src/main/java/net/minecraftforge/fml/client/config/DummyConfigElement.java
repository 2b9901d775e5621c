// Stands in for FML's DummyConfigElement: a config screen entry not backed by a property.
package net.minecraftforge.fml.client.config;

import java.util.List;

public class DummyConfigElement implements IConfigElement {

    protected List<IConfigElement> childElements;
    protected Class<? extends GuiConfigEntries.IConfigEntry> configEntryClass;
    protected boolean isProperty = true;

    /**
     * All arguments are ignored here; FML's element keeps them.
     */
    public DummyConfigElement(String name, Object defaultValue, ConfigGuiType type, String langKey) {
    }
}
