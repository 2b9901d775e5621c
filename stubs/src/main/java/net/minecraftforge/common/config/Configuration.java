// Stands in for Forge's Configuration: reads a config file of categories and typed properties
// (B: I: D: S:), hands out its properties with their defaults, and writes it back.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {

    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
        // The file is read only if it is there; Forge's loader also creates its folders and an
        // empty file.
        if (file.exists()) {
            this.load();
        }
    }

    private void load() {
        try {
            ConfigCategory current = null;
            String comment = null;
            for (String raw : Files.readAllLines(this.file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.startsWith("#")) {
                    comment = line.substring(1).trim();
                } else if (line.endsWith("{")) {
                    current = this.getCategory(unquote(line.substring(0, line.length() - 1).trim()));
                } else if (line.equals("}")) {
                    current = null;
                } else if (current != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
                    int split = line.indexOf('=');
                    Property property = new Property(line.charAt(0), unquote(line.substring(2, split)), line.substring(split + 1));
                    property.comment = comment;
                    current.properties.put(property.name, property);
                    comment = null;
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Unable to read " + this.file, e);
        }
    }

    private static String unquote(String text) {
        return text.startsWith("\"") && text.endsWith("\"") && text.length() > 1 ? text.substring(1, text.length() - 1) : text;
    }

    public ConfigCategory getCategory(String name) {
        return this.categories.computeIfAbsent(name.toLowerCase(), ConfigCategory::new);
    }

    private Property get(String category, String key, char type, String defaultValue, String comment) {
        Map<String, Property> properties = this.getCategory(category).properties;
        Property property = properties.get(key);
        if (property == null) {
            property = new Property(type, key, defaultValue);
            properties.put(key, property);
        }
        if (comment != null) {
            property.comment = comment;
        }
        return property;
    }

    public Property get(String category, String key, boolean defaultValue) {
        return this.get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return this.get(category, key, 'B', String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, int defaultValue) {
        return this.get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return this.get(category, key, 'I', String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, double defaultValue) {
        return this.get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, double defaultValue, String comment) {
        return this.get(category, key, 'D', String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, String defaultValue) {
        return this.get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        return this.get(category, key, 'S', defaultValue, comment);
    }

    public void save() {
        File parent = this.file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (PrintWriter out = new PrintWriter(this.file, "UTF-8")) {
            out.println("# Configuration file");
            for (ConfigCategory category : this.categories.values()) {
                out.println();
                out.println(quote(category.name) + " {");
                for (Property property : category.properties.values()) {
                    if (property.comment != null && !property.comment.isEmpty()) {
                        out.println("    # " + property.comment);
                    }
                    out.println("    " + property.type + ":" + quote(property.name) + "=" + property.value);
                }
                out.println("}");
            }
        } catch (IOException e) {
            throw new RuntimeException("Unable to write " + this.file, e);
        }
    }

    private static String quote(String text) {
        return text.matches("[A-Za-z0-9_.-]+") ? text : "\"" + text + "\"";
    }
}
