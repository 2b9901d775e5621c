/*
 * A GUI button that paints its background from two halves of a shared button texture and draws a
 * centred label resolved from a LocaleComp each frame, not from the string stored in the
 * superclass. The label can be hidden with setTextVisiblity. getName is the single source of the
 * label, so subclasses override it to change what is drawn.
 */
package ic2.core.inventory.gui.buttons;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

/** This is the base button class
 *  It just controls the minecraft GL making it so that
 *  the textures are loaded from the correct spot and that
 *  the colours are set properly.
 */
public class IC2Button extends GuiButton {
	
	LocaleComp comp;
	boolean drawText = true;
	
	public IC2Button(int buttonId, int x, int y, int widthIn, int heightIn, String text) {
        // The superclass always gets an empty string, so the visible label comes only from comp.
        super(buttonId, x, y, widthIn, heightIn, "");
        this.comp = new DisplayLocaleComp(text);
    }
	
	public IC2Button(int buttonId, int x, int y, int widthIn, int heightIn, LocaleComp text) {
        super(buttonId, x, y, widthIn, heightIn, "");
        this.comp = text;
    }
	
	/**
	 * Returns this so setters can be chained. Subclasses may overwrite the flag on every draw.
	 */
	public IC2Button setTextVisiblity(boolean visible) {
		this.drawText = visible;
		return this;
	}
	
	public IC2Button setName(LocaleComp name) {
		this.comp = name;
		return this;
	}
	
	public LocaleComp getName() {
		return this.comp;
	}

    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {
            FontRenderer fontrenderer = mc.field_71466_p;
            mc.func_110434_K().func_110577_a(field_146122_a);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover flag is true only when the mouse lies in [x, x+width) and [y, y+height).
            // Tooltip code in subclasses reads this flag.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            int i = this.func_146114_a(this.field_146123_n);
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            // Left half comes from u 0, right half from u 200 - width/2, both at v 46 + i*20. For
            // width 20 the right half starts at u 190, so both edges of the strip show.
            this.func_73729_b(this.field_146128_h, this.field_146129_i, 0, 46 + i * 20, this.field_146120_f / 2, this.field_146121_g);
            this.func_73729_b(this.field_146128_h + this.field_146120_f / 2, this.field_146129_i, 200 - this.field_146120_f / 2, 46 + i * 20, this.field_146120_f / 2, this.field_146121_g);
            this.func_146119_b(mc, mouseX, mouseY);
            if (this.drawText) {
	            int j = 14737632;
	            // A nonzero packedFGColour overrides the colour. Otherwise one of two other fixed
	            // colours is chosen by the flag tested next, and then by hover.
	            if (this.packedFGColour != 0) {
	                j = this.packedFGColour;
	            } else if (!this.field_146124_l) {
	                j = 10526880;
	            } else if (this.field_146123_n) {
	                j = 16777120;
	            }
	            
	            // Centred at x + width/2. Vertically at y + (height - 8)/2, so a 20-high button
	            // puts the text at y + 6.
	            this.func_73732_a(fontrenderer, this.getName().getLocalized(), this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, j);
	        }
        }
    }

}
