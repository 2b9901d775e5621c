/*
 * A static slot for the shared IInfoProvider, which IC2.preInit fills with an ItemInfo.
 */
package ic2.api.info;

public class Info {
    public static IInfoProvider itemInfo;
}
