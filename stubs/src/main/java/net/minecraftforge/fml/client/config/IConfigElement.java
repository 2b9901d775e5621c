// Stands in for FML's IConfigElement: one entry of a config screen.
package net.minecraftforge.fml.client.config;

/**
 * FML's interface declares many accessors; this stub declares none.
 */
public interface IConfigElement {
}
