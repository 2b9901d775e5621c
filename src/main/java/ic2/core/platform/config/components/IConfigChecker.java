package ic2.core.platform.config.components;

/**
 * A checker may ignore the value read, as the date checkers do.
 */
public interface IConfigChecker {

    /**
     * Returns the value the config keeps for the value read
     */
    Object validateResult(Object result);
}
