/*
 * Client base screen for IC2 containers. It keeps buttons by id next to the standard button list,
 * and gives components the screen's position, size, font, player and texture. Drawing helpers
 * cover plain, localized and centered strings. Fluid gauges are filled with 16-pixel tiles of the
 * fluid's still texture from the bottom up, then overlaid with the gauge frame from the screen
 * texture. Width is fixed at 176 and height comes from maxGuiY, 166 unless set.
 */
package ic2.core.inventory.gui;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.fluid.LayeredFluidTank;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.util.math.Vec2i;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public abstract class GuiIC2 extends GuiContainer {

    public ContainerIC2 container;
    /**
     * Keyed by button id. A second button with the same id replaces the first in the map, though
     * both stay in buttonList.
     */
    Map<Integer, GuiButton> buttons = new HashMap<>();
    int maxGuiY = 166;
    boolean drawInvName = true;
    boolean slotDragging;
    Vec2i mcOffset = new Vec2i(0, 0);

    public GuiIC2(ContainerIC2 container) {
        super(container);
        this.container = container;
    }

    public void registerButton(GuiButton button) {
        this.buttons.put(button.field_146127_k, button);
        this.buttonList.add(button);
    }

    public GuiButton getButton(int id) {
        return this.buttons.get(id);
    }

    public <T extends GuiButton> T getCastedButton(int id, Class<T> type) {
        // A missing id gives null; a button of another type makes type.cast throw
        // ClassCastException.
        return type.cast(this.buttons.get(id));
    }

    public int getXOffset() {
        return this.guiLeft;
    }

    public int getYOffset() {
        return this.guiTop;
    }

    // the screen's size: the standard width, its height
    public int getXSize() {
        return 176;
    }

    public int getYSize() {
        return this.maxGuiY;
    }

    // the components lay out their buttons again at the screen's next layout
    public void requestGuiReload() {
        this.buttons.clear();
        this.buttonList.clear();
    }

    public void setMaxGuiY(int y) {
        this.maxGuiY = y;
    }

    public void setMCOffset(Vec2i offset) {
        this.mcOffset = offset;
    }

    public void dissableInvName() {
        this.drawInvName = false;
    }

    // where the player inventory's name goes: drawing is left out
    public void setInvOffset(Vec2i offset) {
    }

    public void disableName() {
    }

    public boolean isSlotDragging() {
        return this.slotDragging;
    }

    public FontRenderer getFont() {
        return this.fontRenderer;
    }

    public EntityPlayer getPlayer() {
        return this.mc.field_71439_g;
    }

    // the texture of the container's screen
    public ITextureObject getTextureObject() {
        // Precondition: the container must be a ContainerComponent, or the cast throws.
        return this.mc.func_110434_K().getTexture(((ContainerComponent<?>) this.container).getTexture());
    }

    // a slot the screen leaves out (a disabled one) still shows its background icon
    public void makeSlotFunction(Slot slot) {
        // Draws from the block atlas at the slot's place on screen; a slot with no sprite draws
        // nothing.
        TextureAtlasSprite sprite = slot.getBackgroundSprite();
        if (sprite != null) {
            this.mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);
            this.func_175175_a(this.guiLeft + slot.xPos, this.guiTop + slot.yPos, sprite, 16, 16);
        }
    }

    public UUID getPlayerID() {
        return this.getPlayer().func_110124_au();
    }

    public <T extends ContainerIC2> T getContainer(Class<T> type) {
        return type.cast(this.container);
    }

    public void drawString(String text, int x, int y, int color) {
        this.fontRenderer.func_78276_b(text, x, y, color);
    }

    public void drawString(LocaleComp text, int x, int y, int color) {
        this.drawString(text.getLocalized(), x, y, color);
    }

    public void drawCenteredString(String text, int x, int y, int color) {
        // Centers by half the pixel width, rounded down. A 17-wide string at x 50 starts at 42.
        this.drawString(text, x - this.fontRenderer.func_78256_a(text) / 2, y, color);
    }

    public void drawCenteredString(LocaleComp text, int x, int y, int color) {
        this.drawCenteredString(text.getLocalized(), x, y, color);
    }

    // a tank's gauge at (boxX, boxY): the fluid fills its 58 pixels from the bottom, then the
    // gauge's glass from the screen's texture at (texX, texY) over it
    public void displayGauge(int x, int y, int texX, int texY, int boxX, int boxY, int fill, ITextureObject texture, FluidStack fluid) {
        // The fluid is drawn upward from the gauge's bottom edge at boxY + 58.
        this.drawFluid(x + boxX, y + boxY + 58, fill, fluid);
        // Rebinds the screen texture, because drawFluid bound the block atlas.
        GlStateManager.func_179144_i(texture.func_110552_b());
        this.func_73729_b(x + boxX, y + boxY, texX, texY, 16, 58);
    }

    // a layered tank's gauge: each fluid above the one before, by its share of the capacity
    public void displayMultiGaugge(int x, int y, int texX, int texY, int boxX, int boxY, ITextureObject texture, LayeredFluidTank tank) {
        int bottom = y + boxY + 58;
        for (IFluidTankProperties prop : tank.getTankProperties()) {
            FluidStack fluid = prop.getContents();
            // Each layer's height is its share of 58 pixels, truncated. 500 in a capacity of 1000
            // gives 29.
            int fill = fluid == null ? 0 : (int) (fluid.amount / (float) tank.getCapacity() * 58F);
            this.drawFluid(x + boxX, bottom, fill, fluid);
            // The next layer starts where this one ends, so the layers stack without overlap.
            bottom -= fill;
        }
        GlStateManager.func_179144_i(texture.func_110552_b());
        this.func_73729_b(x + boxX, y + boxY, texX, texY, 16, 58);
    }

    void drawFluid(int left, int bottom, int fill, FluidStack fluid) {
        if (fluid == null || fill <= 0) {
            return;
        }
        this.mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);
        // Looks up the fluid's still texture in the block atlas by its name.
        TextureAtlasSprite sprite = this.mc.func_147117_R().func_110572_b(fluid.getFluid().getStill().toString());
        // Draws 16-pixel tiles upward. A fill of 40 draws heights 16, 16 and 8 with tops at
        // bottom-16, bottom-32 and bottom-40.
        for (int drawn = 0; drawn < fill; drawn += 16) {
            int height = Math.min(16, fill - drawn);
            this.func_175175_a(left, bottom - drawn - height, sprite, 16, height);
        }
    }
}
