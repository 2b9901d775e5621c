/*
 * Text handle: raw key, full key, display text, formatted display text.
 */
package ic2.core.platform.lang.components.base;

public interface LocaleComp {

    String getUnlocalized();

    String getUnlocalizedFully();

    String getLocalized();

    String getLocalizedFormatted(Object... args);
}
