/*
 * Container that keeps an ordered list of GUI components alongside the GUI holder passed to
 * ContainerHasGui. Subclasses add components and the screen reads them through getComponents.
 * onGuiLoaded is a client-only hook, and subclasses must supply the texture and the title.
 */
package ic2.core.inventory.container;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class ContainerComponent<T> extends ContainerHasGui<T> {

    List<GuiComponent> components;

    public ContainerComponent(IHasGui tile) {
        super(tile);
        this.components = new ArrayList<>();
    }

    public void addComponent(GuiComponent comp) {
        this.components.add(comp);
    }

    public List<GuiComponent> getComponents() {
        return this.components;
    }

    /**
     * Wraps a plain string as a DisplayLocaleComp, for titles such as a custom tile name.
     */
    protected LocaleComp createFromText(String name) {
        return new DisplayLocaleComp(name);
    }

    @SideOnly(value = Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
    }

    public abstract ResourceLocation getTexture();

    public abstract LocaleComp getGuiName();
}
