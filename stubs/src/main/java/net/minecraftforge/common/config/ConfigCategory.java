// Stands in for Forge's ConfigCategory: the named properties of one category.
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigCategory {

    final String name;
    final Map<String, Property> properties = new LinkedHashMap<>();

    public ConfigCategory(String name) {
        this.name = name;
    }

    public Map<String, Property> getValues() {
        return this.properties;
    }
}
