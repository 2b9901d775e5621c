// Stands in for Minecraft's ResourceLocation: a "domain:path" name.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {

    private final String domain;
    private final String path;

    public ResourceLocation(String name) {
        int split = name.indexOf(':');
        // Keeps the path's case and an empty domain, where Minecraft lowercases the path and makes
        // an empty domain minecraft.
        this.domain = split < 0 ? "minecraft" : name.substring(0, split).toLowerCase();
        this.path = split < 0 ? name : name.substring(split + 1);
    }

    public ResourceLocation(String domain, String path) {
        this.domain = domain.toLowerCase();
        this.path = path;
    }

    public String func_110624_b() {
        return this.domain;
    }

    @Override
    public String toString() {
        return this.domain + ":" + this.path;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ResourceLocation && obj.toString().equals(this.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        return this.toString().compareTo(other.toString());
    }
}
