package ic2.api.classic.addon.misc;

/**
 * An object a plugin puts under an id in preInit to take the place of IC2's own
 */
public interface IOverrideObject {
}
