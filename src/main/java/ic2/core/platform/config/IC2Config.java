/*
 * Loads typed settings (boolean, float, int, string) from a Forge configuration file into
 * in-memory maps keyed by entry key, then serves lookups and writes. load() runs each entry from
 * ConfigDefaults, then each custom entry, through handleEntry, which reads or defaults the value,
 * checks it, caches it and writes it back. Callbacks queued during that pass fire afterwards, and
 * the file is saved. reload() and postLoad() clear the loaded flag, rerun load and then notify
 * every registered listener, but postLoad does this only once. The instance registers itself on
 * the Forge event bus so that an "ic2" config-change event triggers reload.
 */
package ic2.core.platform.config;

import ic2.core.IC2;
import ic2.core.platform.config.components.IConfigCallback;
import ic2.core.platform.config.components.IConfigChecker;
import ic2.core.platform.config.components.IConfigNotify;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class IC2Config {

    /**
     * Stays null when the Configuration constructor threw, in which case load() returns without
     * doing anything.
     */
    Configuration config;
    ConfigDefaults defaults;
    /**
     * Integer and Float entries share this map, and getInt/getFloat convert whatever Number was
     * stored, so a float entry of 2.7f read through getInt gives 2.
     */
    Map<String, Number> numbers = new HashMap();
    Map<String, Boolean> flags = new HashMap();
    Map<String, String> text = new HashMap();
    /**
     * Every handled entry, hidden ones included, in insertion order; setValue only accepts keys
     * found here, and getAllCategories/getConfigMap walk it in this order. Handling the same key
     * again replaces the entry but keeps its original position.
     */
    private Map<String, ConfigEntry> entryMap = new LinkedHashMap();
    /**
     * Filled during a load pass and cleared once its callbacks have run; since every pass
     * re-handles all entries, each callback fires again on every reload.
     */
    private List<ConfigEntry> afterConfigCall = new ArrayList();
    private List<ConfigEntry> customEntries = new ArrayList();
    private List<IConfigNotify> reloadNotifies = new ArrayList();
    /**
     * Guards load() against repeat runs; reload and postLoad clear it to force a fresh pass.
     */
    private boolean loaded = false;
    private boolean postLoad = false;

    public IC2Config(File file) {

        try {
            this.config = new Configuration(file);
        } catch (Exception e) {
            // A failure is only logged, leaving config null.
            IC2.log.warn("Error while trying to access configuration! " + e);
        }
        // Created after config so the defaults can be built against this instance.
        this.defaults = new ConfigDefaults(this);

        // Needed for onConfigChange to receive ConfigChangedEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public void load() {
        if (config == null || loaded) return;

        // Handles the default configs
        List<ConfigEntry> entries = this.defaults.getDefaults();
        for (ConfigEntry entry : entries) {
            this.handleEntry(entry);
        }
        // Handles the custom configs
        for (ConfigEntry entry : this.customEntries) {
            this.handleEntry(entry);
        }
        // Handles the CallBacks
        if (afterConfigCall.size() > 0) {
            for (ConfigEntry callEntry : afterConfigCall) {
                IConfigCallback callback = callEntry.getCallback();
                if (callback != null) {
                    callback.afterConfigLoaded(callEntry, this);
                }
            }
            afterConfigCall.clear();
        }
        this.loaded = true;
        // Saving after handleEntry writes newly added keys and checked values into the file.
        config.save();
    }

    public void reload() {
        this.loaded = false;
        IC2.log.warn("IC2 Config gets Reloaded");
        load();
        for (IConfigNotify notify : this.reloadNotifies) {
            notify.onConfigReloaded(this);
        }
    }

    public void postLoad() {
        // The first call runs a second full pass; later calls do nothing, unlike reload, which is
        // unguarded.
        if (!this.postLoad) {
            this.postLoad = true;
            this.loaded = false;

            load();
            for (IConfigNotify notify : this.reloadNotifies) {
                notify.onConfigReloaded(this);
            }
        }
    }

    /**
     * Reads one entry's value, runs it through the entry's checker if any, stores it in the map
     * for its type and writes it back to the file. Hidden entries never touch the file and always
     * start from their default. If a checker turns a read 500 into 100, the file ends up holding
     * 100.
     */
    private void handleEntry(ConfigEntry entry) {
        if (entry == null) return;

        IConfigChecker validater = entry.getConfigChecker();

        // Registered before the type switch, so hidden entries are also reachable by setValue and
        // getConfigMap.
        this.entryMap.put(entry.getKey(), entry);
        if (entry.getCallback() != null) {
            this.afterConfigCall.add(entry);
        }

        switch (entry.getType()) {
            case Boolean:

                // config.get creates the property with its default and comment if absent and marks
                // the restart flags. parseBoolean yields false for any text other than "true" in
                // any case.
                boolean flagResult = (boolean) (entry.isHiddenConfig()
                        ? entry.getDefaultFlag()
                        : Boolean.parseBoolean(config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultFlag(), entry.getComment())
                        .setRequiresMcRestart(entry.requireGameRestart())
                        .setRequiresWorldRestart(entry.requireWorldRestart()).getString()));
                if (validater != null) flagResult = (boolean) validater.validateResult(flagResult);
                this.flags.put(entry.getKey(), flagResult);
                if (!entry.isHiddenConfig())
                    config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultFlag(), entry.getComment()).set(flagResult);
                break;

            case Float:

                // Text that is not a number makes parseFloat throw NumberFormatException, which
                // nothing here catches.
                float floatResult = entry.isHiddenConfig()
                        ? entry.getDefaultNumber().floatValue()
                        : Float.parseFloat(config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultNumber().floatValue(), entry.getComment())
                        .setRequiresMcRestart(entry.requireGameRestart())
                        .setRequiresWorldRestart(entry.requireWorldRestart()).getString());
                if (validater != null) floatResult = (float) validater.validateResult(floatResult);
                this.numbers.put(entry.getKey(), floatResult);
                if (!entry.isHiddenConfig())
                    config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultNumber().floatValue(), entry.getComment()).set(floatResult);
                break;

            case Integer:

                // A stored "12" becomes 12; the default is passed as an int, so Forge keeps the
                // property typed as an integer.
                int intResult = entry.isHiddenConfig()
                        ? entry.getDefaultNumber().intValue()
                        : Integer.parseInt(config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultNumber().intValue(), entry.getComment())
                        .setRequiresMcRestart(entry.requireGameRestart())
                        .setRequiresWorldRestart(entry.requireWorldRestart()).getString());
                if (validater != null) intResult = (int) validater.validateResult(intResult);

                this.numbers.put(entry.getKey(), intResult);
                if (!entry.isHiddenConfig())
                    config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultNumber().intValue(), entry.getComment()).set(intResult);
                break;

            case String:

                // Strings need no parsing, so the stored text is used as is.
                String textResult = entry.isHiddenConfig()
                        ? entry.getDefaultText()
                        : config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultText(), entry.getComment())
                        .setRequiresMcRestart(entry.requireGameRestart())
                        .setRequiresWorldRestart(entry.requireWorldRestart()).getString();
                if (validater != null) textResult = (String) validater.validateResult(textResult);
                this.text.put(entry.getKey(), textResult);
                if (!entry.isHiddenConfig())
                    config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultText(), entry.getComment()).set(textResult);
                break;
        }
    }

    /**
     * Adds an entry that is handled together with the defaults on load
     */
    public void addCustomConfig(ConfigEntry entry) {
        this.customEntries.add(entry);
    }

    public void addConfigNotify(IConfigNotify notify) {
        this.reloadNotifies.add(notify);
    }

    public String getText(String key) {
        // Returns null for a key that was never loaded.
        String result = this.text.get(key);
        if (result != null) return result;
        return null;
    }

    public int getInt(String key) {
        // Returns 0 for unknown keys, which is indistinguishable from a stored 0.
        Number result = this.numbers.get(key);
        if (result != null) return result.intValue();
        return 0;
    }

    public float getFloat(String key) {
        Number result = this.numbers.get(key);
        if (result != null) return result.floatValue();
        return 0;
    }

    public boolean getFlag(String key) {
        // Unknown keys read as false.
        Boolean result = this.flags.get(key);
        if (result != null) return result.booleanValue();
        return false;
    }

    /**
     * Plugin ids share the flags map with entry keys. On the first query the value is read from
     * the "plugins" category, defaulting to true, and cached. Reloads do not clear it, so later
     * file edits are not seen, and the new property only reaches disk on the next save.
     */
    public boolean canLoadPlugin(String id) {
        Boolean result = this.flags.get(id);
        if (result != null) return result.booleanValue();
        result = Boolean.parseBoolean(config.get("plugins", id, true).getString());
        flags.put(id, result);
        return result.booleanValue();
    }

    public void setValue(String key, int value) {
        // Keys that were never handled are silently ignored. The value is checked, written to the
        // file, cached and saved at once.
        ConfigEntry entry = this.entryMap.get(key);
        if (entry == null) return;
        IConfigChecker validater = entry.getConfigChecker();
        if (validater != null) value = (int) validater.validateResult(value);
        config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultNumber().intValue()).set(value);
        this.numbers.put(key, value);
        this.config.save();
    }

    public void setValue(String key, float value) {
        ConfigEntry entry = this.entryMap.get(key);
        if (entry == null) return;
        IConfigChecker validater = entry.getConfigChecker();
        if (validater != null) value = (float) validater.validateResult(value);
        config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultNumber().floatValue()).set(value);
        this.numbers.put(key, value);
        this.config.save();
    }

    public void setValue(String key, boolean value) {
        ConfigEntry entry = this.entryMap.get(key);
        if (entry == null) return;
        IConfigChecker validater = entry.getConfigChecker();
        if (validater != null) value = (boolean) validater.validateResult(value);
        config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultFlag()).set(value);
        this.flags.put(key, value);
        this.config.save();
    }

    public void setValue(String key, String value) {
        ConfigEntry entry = this.entryMap.get(key);
        if (entry == null) return;
        IConfigChecker validater = entry.getConfigChecker();
        if (validater != null) value = (String) validater.validateResult(value);
        config.get(entry.getCategory(), entry.getConfigKey(), entry.getDefaultText()).set(value);
        this.text.put(key, value);
        this.config.save();
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isPostLoading() {
        return this.postLoad;
    }

    public Configuration getConfig() {
        return this.config;
    }

    public Set<String> getAllCategories() {
        // Collects the categories of visible entries, without duplicates, in first-seen order.
        Set<String> categories = new LinkedHashSet();
        Iterator<ConfigEntry> iterator = this.entryMap.values().iterator();
        while (iterator.hasNext()) {
            ConfigEntry entry = iterator.next();
            if (entry.isHiddenConfig()) continue;
            categories.add(entry.getCategory());
        }
        return categories;
    }

    public Map<String, ConfigEntry> getConfigMap() {
        // A copy, so callers cannot add or remove keys in entryMap, though the entries themselves
        // are shared.
        return new LinkedHashMap(this.entryMap);
    }

    /**
     * Selects the branch handleEntry uses to read, cache and write a value.
     */
    public enum ConfigType {
        Boolean,
        String,
        Integer,
        Float;
    }

    @SubscribeEvent
    public void onConfigChange(ConfigChangedEvent.OnConfigChangedEvent evt) {
        // Matches the mod id that IC2GuiConfig passes to GuiConfig, so closing that screen reloads
        // the values.
        if (evt.getModID().equalsIgnoreCase("ic2")) {
            this.reload();
        }
    }
}
