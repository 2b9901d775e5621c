/*
 * Wraps one ModulLoader.Modul as a Forge DummyModContainer built from the given metadata, and
 * passes the source file, the module object and the plugin's GUI config class name through to that
 * module.
 */
package ic2.core.util.misc;

import java.io.File;

import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.ModMetadata;

public class IC2Addon extends DummyModContainer {

    ModulLoader.Modul mod;

    public IC2Addon(ModulLoader.Modul mod, ModMetadata data) {
        super(data);
        this.mod = mod;
    }

    @Override
    public File getSource() {
        return mod.getSource();
    }

    public Object getMod() {
        return mod.getModul();
    }

    public String getGuiClassName() {
        return mod.getPlugin().guiConfig();
    }
}
