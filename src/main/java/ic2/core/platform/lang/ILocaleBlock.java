/*
 * A thing that gives its name as a LocaleComp text handle.
 */
package ic2.core.platform.lang;

import ic2.core.platform.lang.components.base.LocaleComp;

public interface ILocaleBlock {

    LocaleComp getName();
}
