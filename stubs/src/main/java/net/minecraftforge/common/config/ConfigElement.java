// Stands in for Forge's ConfigElement: a config category or property shown on a config screen.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {

    private final ConfigCategory category;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
    }

    /**
     * The property is ignored here, unlike Forge, which keeps it.
     */
    private ConfigElement(Property property) {
        this.category = null;
    }

    public List<IConfigElement> getChildElements() {
        List<IConfigElement> children = new ArrayList<>();
        for (Property property : this.category.getValues().values()) {
            children.add(new ConfigElement(property));
        }
        return children;
    }
}
