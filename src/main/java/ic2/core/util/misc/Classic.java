/*
 * Registers a small Forge mod whose pre-init handler looks for the active mod with id "ic2" and
 * sets it as the parent of this mod's metadata. It stops at the first match, and if no such mod is
 * active the metadata is left unchanged.
 */
package ic2.core.util.misc;

import java.util.List;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "ic2-classic-spmod", version = "0.0.0.0", name = "IC2 Classic Detection Helper", acceptedMinecraftVersions = "[1.12.2]")
public class Classic {

    @Mod.EventHandler
    public void load(FMLPreInitializationEvent event) {
        List<ModContainer> container = Loader.instance().getActiveModList();
        // Goes through the active mod list as the loader reports it and returns on the first
        // container whose id matches.
        for (ModContainer cont : container) {
            if (cont.getModId().equals("ic2")) {
                event.getModMetadata().parentMod = cont;
                return;
            }
        }
    }
}
