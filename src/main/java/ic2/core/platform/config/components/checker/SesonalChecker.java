package ic2.core.platform.config.components.checker;

import ic2.core.platform.config.components.IConfigChecker;

import java.util.Calendar;

/**
 * The seasonal gag is on in the Christmas days (24th to 26th of December)
 */
public class SesonalChecker implements IConfigChecker {

    @Override
    public Object validateResult(Object result) {
        // Ignores the value read. The date comes from the JVM's default time zone.
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.MONTH) == Calendar.DECEMBER && date.get(Calendar.DAY_OF_MONTH) >= 24 && date.get(Calendar.DAY_OF_MONTH) <= 26;
    }
}
