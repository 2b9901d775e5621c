/*
 * Supplies the client-side Forge config screen. The factory returns IC2GuiConfig, whose top level
 * lists one button per visible category from IC2.config. Clicking a button goes through IC2Entry,
 * which builds a child GuiConfig from the matching Configuration category. IC2CategoryElement
 * carries the category name between these two steps.
 */
package ic2.core.platform.config;

import ic2.core.IC2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.ConfigGuiType;
import net.minecraftforge.fml.client.config.DummyConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.GuiConfigEntries;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class IC2GuiFactory implements IModGuiFactory {

    public IC2GuiFactory() {
    }

    @Override
    public void initialize(Minecraft minecraftInstance) {
    }

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        return new IC2GuiConfig(parentScreen);
    }

    @Override
    public Set<IModGuiFactory.RuntimeOptionCategoryElement> runtimeGuiCategories() {
        // null means no runtime option categories are offered.
        return null;
    }

    public static class IC2GuiConfig extends GuiConfig {

        public IC2GuiConfig(GuiScreen parentScreen) {
            // The two false flags mean that not every entry requires a world or game restart.
            super(parentScreen,
                    getElements(),
                    "ic2",
                    false,
                    false,
                    "IC2 Classic Config");
        }

        /**
         * Capitalises the first letter for display, so "general" becomes "General"; an empty
         * category name would make substring(0, 1) throw.
         */
        static List<IConfigElement> getElements() {
            List<IConfigElement> elements = new ArrayList<>();
            Set<String> categorie = IC2.config.getAllCategories();
            for (String entry : categorie) {
                elements.add(new IC2CategoryElement(IC2Entry.class,
                        entry.substring(0, 1).toUpperCase() + entry.substring(1)));
            }
            return elements;
        }
    }

    public static class IC2Entry
            extends GuiConfigEntries.CategoryEntry {

        public IC2Entry(GuiConfig guiConf, GuiConfigEntries parent, IConfigElement entry) {
            super(guiConf, parent, entry);
        }

        /**
         * Falls back to "general" for foreign elements, and lowercases the display name to look up
         * the Configuration category, so "General" becomes "general".
         */
        protected GuiScreen buildChildScreen() {
            String cat = "general";
            if (this.configElement instanceof IC2CategoryElement) {
                cat = ((IC2CategoryElement) configElement).category;
            }
            String displayCat = cat;
            cat = cat.toLowerCase();
            return new GuiConfig(this.owningScreen,
                    new ConfigElement(IC2.config.getConfig().getCategory(cat)).getChildElements(),
                    this.owningScreen.modID,
                    displayCat,
                    false,
                    false,
                    displayCat);
        }

    }

    public static class IC2CategoryElement
            extends DummyConfigElement {

        String category;

        /**
         * Passes a null default and the name as both label and language key. Its child list is
         * left empty, and the entry class tells GuiConfig to build an IC2Entry for this element.
         */
        public IC2CategoryElement(Class<? extends GuiConfigEntries.IConfigEntry> customListEntryClass, String cat) {
            super(cat, null, ConfigGuiType.CONFIG_CATEGORY, cat);
            this.childElements = new ArrayList<>();
            this.configEntryClass = customListEntryClass;
            this.isProperty = false;
            this.category = cat;
        }

    }

}
