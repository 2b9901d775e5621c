/*
 * A static name table shared by every caller. Adding a name for a target that already has one
 * replaces it, and getName returns null for a target with no name.
 */
package ic2.core.block.machine.high;

import ic2.api.classic.tile.ITeleporterTarget.TeleporterTarget;

import java.util.HashMap;
import java.util.Map;

// the names players gave teleporters and hubs, by where they stand
public class TeleporterNameRegistry {

    static final Map<TeleporterTarget, String> names = new HashMap<>();

    public static void addTeleporter(TeleporterTarget target, String name) {
        names.put(target, name);
    }

    public static void removeTeleporter(TeleporterTarget target) {
        names.remove(target);
    }

    public static String getName(TeleporterTarget target) {
        return names.get(target);
    }
}
