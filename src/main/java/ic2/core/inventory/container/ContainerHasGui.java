/*
 * Container tied to a gui holder. It asks the holder whether a player may keep using it, and tells
 * the holder of a close before the base close runs. getGuiHolder hands the holder back cast to T.
 */
package ic2.core.inventory.container;

import ic2.core.inventory.base.IHasGui;

import net.minecraft.entity.player.EntityPlayer;

public abstract class ContainerHasGui<T> extends ContainerIC2 {

    IHasGui gui;

    public ContainerHasGui(IHasGui gui) {
        this.gui = gui;
    }

    @SuppressWarnings("unchecked")
    public T getGuiHolder() {
        // Unchecked cast: a wrong T fails only where the caller uses the result.
        return (T) this.gui;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return this.gui.canInteractWith(player);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        this.gui.onGuiClosed(player);
        super.func_75134_a(player);
    }
}
