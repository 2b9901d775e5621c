// Stands in for FML's FMLLog: the loader's log.
package net.minecraftforge.fml.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {

    public static final Logger log = LogManager.getLogger("FML");

    public static Logger getLogger() {
        return log;
    }
}
