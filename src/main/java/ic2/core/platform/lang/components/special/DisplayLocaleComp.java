/*
 * Holds a ready string and returns it from the three plain getters and toString; only
 * getLocalizedFormatted works on it.
 */
package ic2.core.platform.lang.components.special;

import ic2.core.platform.lang.components.base.LocaleComp;

// A text shown as it is, without a translation key
public class DisplayLocaleComp implements LocaleComp {

    String text;

    public DisplayLocaleComp(String text) {
        this.text = text;
    }

    @Override
    public String getUnlocalized() {
        return this.text;
    }

    @Override
    public String getUnlocalizedFully() {
        return this.text;
    }

    @Override
    public String getLocalized() {
        return this.text;
    }

    @Override
    public String getLocalizedFormatted(Object... args) {
        // Runs String.format on the text: "%d EU" with 32 gives "32 EU"; extra arguments are
        // ignored, and a bad pattern or a missing argument throws.
        return String.format(this.text, args);
    }

    @Override
    public String toString() {
        return this.text;
    }
}
