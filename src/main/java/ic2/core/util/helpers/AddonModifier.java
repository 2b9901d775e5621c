package ic2.core.util.helpers;

// marks that a plug-in changed IC2's registries for another mod
public class AddonModifier {

    /**
     * Static, so one flag is shared by every plug-in for the whole run.
     */
    public static boolean addedModul;
}
