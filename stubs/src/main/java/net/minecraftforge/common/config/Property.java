// Stands in for Forge's config Property: one typed value of a config file, with its comment.
package net.minecraftforge.common.config;

public class Property {

    final char type;
    final String name;
    String value;
    String comment;

    public Property(char type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public String getString() {
        return this.value;
    }

    /**
     * Both restart flags are dropped in this stub, unlike Forge's Property, which stores them for
     * config screens.
     */
    public Property setRequiresMcRestart(boolean requires) {
        return this;
    }

    public Property setRequiresWorldRestart(boolean requires) {
        return this;
    }

    public void set(String value) {
        this.value = value;
    }

    public void set(boolean value) {
        this.value = String.valueOf(value);
    }

    public void set(int value) {
        this.value = String.valueOf(value);
    }

    public void set(double value) {
        this.value = String.valueOf(value);
    }
}
