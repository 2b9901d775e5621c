/*
 * Keeps a translation key and uses it as its text: getLocalized gives the full key, and formatting
 * appends the arguments rather than substituting them. The nested kinds differ only in the full
 * key. The block, item and fluid kinds add ".name", while the others return the bare key.
 */
package ic2.core.platform.lang.components.base;

public abstract class LangComponentHolder implements LocaleComp {

    /**
     * Set once by the constructor; the nested classes read it directly.
     */
    String key;

    public LangComponentHolder(String key) {
        this.key = key;
    }

    @Override
    public String getUnlocalized() {
        return this.key;
    }

    @Override
    public String getUnlocalizedFully() {
        return this.key;
    }

    // No lang file is loaded on the server: a key stands for its own text
    @Override
    public String getLocalized() {
        // Goes through getUnlocalizedFully, so a block comp's text is its key plus ".name".
        return this.getUnlocalizedFully();
    }

    @Override
    public String getLocalizedFormatted(Object... args) {
        String text = this.getLocalized();
        // Key "k" with arguments 5 and "a" gives "k [5, a]"; with no arguments it gives "k".
        return args.length == 0 ? text : text + " " + java.util.Arrays.toString(args);
    }

    @Override
    public String toString() {
        return this.getLocalized();
    }

    public static class LocaleBlockComp extends LangComponentHolder {
        public LocaleBlockComp(String key) {
            super(key);
        }

        @Override
        public String getUnlocalizedFully() {
            // Key "abc" gives "abc.name", while getUnlocalized still gives "abc".
            return this.key + ".name";
        }
    }

    public static class LocaleItemComp extends LocaleBlockComp {
        public LocaleItemComp(String key) {
            super(key);
        }
    }

    public static class LocaleFluidComp extends LocaleBlockComp {
        public LocaleFluidComp(String key) {
            super(key);
        }
    }

    public static class LocaleCropComp extends LangComponentHolder {
        public LocaleCropComp(String key) {
            super(key);
        }
    }

    public static class LocaleSlotTypeComp extends LangComponentHolder {
        public LocaleSlotTypeComp(String key) {
            super(key);
        }
    }

    public static class LocaleGuiComp extends LangComponentHolder {
        public LocaleGuiComp(String key) {
            super(key);
        }
    }

    public static class LocaleInfoComp extends LangComponentHolder {
        public LocaleInfoComp(String key) {
            super(key);
        }
    }
}
