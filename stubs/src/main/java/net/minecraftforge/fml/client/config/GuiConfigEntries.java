// Stands in for FML's GuiConfigEntries: the list of entries on a config screen.
package net.minecraftforge.fml.client.config;

public class GuiConfigEntries {

    public interface IConfigEntry {
    }

    public static class CategoryEntry implements IConfigEntry {

        protected final GuiConfig owningScreen;
        protected final IConfigElement configElement;

        public CategoryEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement) {
            // The entry list argument is dropped here; FML's entry keeps it.
            this.owningScreen = owningScreen;
            this.configElement = configElement;
        }
    }
}
