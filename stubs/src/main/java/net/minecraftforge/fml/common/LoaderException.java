// Stands in for FML's LoaderException: a mod failed while loading.
package net.minecraftforge.fml.common;

public class LoaderException extends RuntimeException {

    public LoaderException(String modId, Throwable cause) {
        super("Mod " + modId + " failed to load: " + cause, cause);
    }
}
