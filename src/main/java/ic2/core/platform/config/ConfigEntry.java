/*
 * Describes one setting: its value type, category, keys, comment, default, optional checker and
 * callback, and flags for hiding, restart needs and server sync. An entry is made with one of
 * three constructors, each filling only the default field that matches its parameter, and then
 * configured by chained builder calls that return the same object. writeValue and readValue move
 * the current value between an IC2Config and a network buffer by key, writing no key or type tag,
 * so both sides must process the same entries in the same order.
 */
package ic2.core.platform.config;

import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.platform.config.IC2Config.ConfigType;
import ic2.core.platform.config.components.IConfigCallback;
import ic2.core.platform.config.components.IConfigChecker;

import java.util.Objects;

public class ConfigEntry {

    ConfigType type;
    String category;
    String comment;

    String configKey;
    String key;
    Number defaultNumber;

    String defaultText;

    boolean defaultFlag;

    IConfigChecker checker;
    IConfigCallback callback;
    boolean hiddenConfig;

    boolean worldRestart;
    boolean gameRestart;
    boolean serverSync;

    /**
     * Only the default for this overload is set; defaultNumber stays null and defaultFlag false,
     * and type is not checked against the default's kind.
     */
    public ConfigEntry(ConfigType type, String category, String configKey, String comment, String key, String defaultText) {
        this.type = type;
        this.category = category;
        this.configKey = configKey;
        this.comment = comment;
        this.key = key;

        this.defaultText = defaultText;
    }

    public ConfigEntry(ConfigType type, String category, String configKey, String comment, String key, boolean defaultFlag) {
        this.type = type;
        this.category = category;
        this.configKey = configKey;
        this.comment = comment;
        this.key = key;

        this.defaultFlag = defaultFlag;
    }

    public ConfigEntry(ConfigType type, String category, String configKey, String comment, String key, Number defaultNumber) {
        this.type = type;
        this.category = category;
        this.configKey = configKey;
        this.comment = comment;
        this.key = key;

        this.defaultNumber = defaultNumber;
    }

    /**
     * Keeps the first checker; later calls change nothing but still return this for chaining.
     */
    public ConfigEntry addLimiter(IConfigChecker checker) {
        if (this.checker == null) {
            this.checker = checker;
        }
        return this;
    }

    /**
     * Same first-one-wins rule as addLimiter.
     */
    public ConfigEntry addCallback(IConfigCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
        return this;
    }

    public ConfigEntry setServerSync() {
        this.serverSync = true;
        return this;
    }

    public ConfigEntry setWorldRestart() {
        this.worldRestart = true;
        return this;
    }

    /**
     * A game restart implies a world restart, so both restart queries return true afterwards.
     */
    public ConfigEntry setGameRestart() {
        this.worldRestart = true;
        this.gameRestart = true;
        return this;
    }

    public ConfigEntry setHiddingConfig() {
        this.hiddenConfig = true;
        return this;
    }

    public IConfigChecker getConfigChecker() {
        return this.checker;
    }

    public IConfigCallback getCallback() {
        return this.callback;
    }

    public String getCategory() {
        return this.category;
    }

    public String getComment() {
        return this.comment;
    }

    public String getKey() {
        return this.key;
    }

    public String getConfigKey() {
        return this.configKey;
    }

    public ConfigType getType() {
        return this.type;
    }

    public Number getDefaultNumber() {
        return this.defaultNumber;
    }

    public String getDefaultText() {
        return this.defaultText;
    }

    public boolean getDefaultFlag() {
        return this.defaultFlag;
    }

    public boolean isHiddenConfig() {
        return this.hiddenConfig;
    }

    public boolean requireWorldRestart() {
        return this.worldRestart;
    }

    public boolean requireGameRestart() {
        return this.gameRestart;
    }

    public boolean isSynchronized() {
        return this.serverSync;
    }

    /**
     * Looks up the current value by key and writes it raw; a type outside these four cases writes
     * nothing.
     */
    public void writeValue(OutputBuffer buffer, IC2Config config) {
        switch (this.type) {
            case Boolean:
                buffer.writeBoolean(config.getFlag(this.getKey()));
                break;
            case Float:
                buffer.writeFloat(config.getFloat(this.getKey()));
                break;
            case Integer:
                buffer.writeInt(config.getInt(this.getKey()));
                break;
            case String:
                buffer.writeString(config.getText(this.getKey()));
                break;
            default:
        }
    }

    // Returns 0 if unchanged, 1 if changed, 2 if a world restart is needed, 3 if a game restart is needed
    public int readValue(InputBuffer buffer, IC2Config config) {
        // Each branch reads exactly one value of the entry's type, writes it only if it differs,
        // and tests gameRestart first; for example a world-restart-only entry storing 2 that reads
        // 5 calls setValue with 5 and returns 2.
        if (this.type == ConfigType.Boolean) {
            boolean result = buffer.readBoolean();
            if (result != config.getFlag(this.getKey())) {
                config.setValue(this.getKey(), result);
                return this.requireGameRestart() ? 3 : this.requireWorldRestart() ? 2 : 1;
            }
        } else if (this.type == ConfigType.Float) {
            float result = buffer.readFloat();
            // Objects.equals boxes both floats and uses Float.equals, which compares bit patterns,
            // so NaN matches NaN while 0.0 against -0.0 counts as a change.
            if (!Objects.equals(result, config.getFloat(this.getKey()))) {
                config.setValue(this.getKey(), result);
                return this.requireGameRestart() ? 3 : this.requireWorldRestart() ? 2 : 1;
            }
        } else if (this.type == ConfigType.Integer) {
            int result = buffer.readInt();
            if (!Objects.equals(result, config.getInt(this.getKey()))) {
                config.setValue(this.getKey(), result);
                return this.requireGameRestart() ? 3 : this.requireWorldRestart() ? 2 : 1;
            }
        } else if (this.type == ConfigType.String) {
            String result = buffer.readString();
            if (!Objects.equals(result, config.getText(this.getKey()))) {
                config.setValue(this.getKey(), result);
                return this.requireGameRestart() ? 3 : this.requireWorldRestart() ? 2 : 1;
            }
        }

        // Reached when the read value matches the stored one, or when the type fits none of the
        // four branches and nothing was read.
        return 0;
    }
}
