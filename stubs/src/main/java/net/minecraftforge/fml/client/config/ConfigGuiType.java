// Stands in for FML's ConfigGuiType: the kinds of config screen entries.
package net.minecraftforge.fml.client.config;

public enum ConfigGuiType {
    /**
     * Only the category kind exists here; FML's enum also has string, number and boolean kinds.
     */
    CONFIG_CATEGORY
}
