package ic2.core.platform.config.components.checker;

import ic2.core.platform.config.components.IConfigChecker;

import java.util.Calendar;

/**
 * The sudden hoes gag is on the 1st of April
 */
public class SuddenHoeChecker implements IConfigChecker {

    @Override
    public Object validateResult(Object result) {
        // Ignores the value read and answers from the host's local date.
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.MONTH) == Calendar.APRIL && date.get(Calendar.DAY_OF_MONTH) == 1;
    }
}
