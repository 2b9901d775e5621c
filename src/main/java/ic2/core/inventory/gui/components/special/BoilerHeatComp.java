/*
 * Draws a boiler's heat as a vertical bar filling from the bottom, tinted by heat level, and shows
 * the heat as a tooltip on hover. The bar is full at 24000 heat. Below 12000 the tint goes from
 * blue toward yellow; above that it goes from yellow toward red. Heat is read from the boiler tile
 * on every draw, and nothing is cached.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.generator.tile.TileEntityFuelBoiler;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.util.math.Box2D;
import ic2.core.util.math.Vec2i;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.item.EnumDyeColor;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BoilerHeatComp extends GuiComponent {
    TileEntityFuelBoiler boiler;
    /**
     * Texture origin of the bar sprite, taken from Ic2GuiComp.boilerheatPos.
     */
    Vec2i tex;

    public BoilerHeatComp(TileEntityFuelBoiler tile) {
        super(Ic2GuiComp.boilerHeatBox);
        this.boiler = tile;
        this.tex = Ic2GuiComp.boilerheatPos;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.BackgroundDraw, ActionRequest.ToolTip);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
        // The bar height scales with heat/24000. For example, a 50-pixel box at 12000 heat draws
        // 25 pixels.
        Box2D pos = this.getPosition();
        int heat = this.boiler.heat;
        int amount = (int) (heat / 24000F * pos.getHeight());
        // The upper half starts the yellow-to-red blend at effect 0.2, which is heat 14400. Over
        // the next 7500 heat, f rises with the partial tick added, and it is pinned at 1 from heat
        // 21900.
        if (heat > 12000) {
            float effect = (heat - 12000) / 12000F;
            if (effect >= 0.2F) {
                int data = heat - 14400;
                float f = ((data % 7500) + particalTicks) / 7500F;
                if (data >= 7500) f = 1.0F;
                float[] startColor = EntitySheep.func_175513_a(EnumDyeColor.YELLOW);
                float[] endColor = EntitySheep.func_175513_a(EnumDyeColor.RED);
                GlStateManager.func_179124_c(
                    startColor[0] * (1.0F - f) + endColor[0] * f,
                    startColor[1] * (1.0F - f) + endColor[1] * f,
                    startColor[2] * (1.0F - f) + endColor[2] * f);
            } else GlStateManager.func_179124_c(Color.YELLOW.getRed(), Color.YELLOW.getGreen(), Color.YELLOW.getBlue());
            // Drawing starts amount pixels above the box bottom, with the texture v moved the same
            // way, so the filled part shows the sprite's lower section. The width is fixed at 6
            // and the height is amount+1.
            gui.func_73729_b(
                gui.getXOffset() + pos.getX(),
                gui.getYOffset() + pos.getY() + pos.getHeight() - amount,
                this.tex.getX(),
                this.tex.getY() + pos.getHeight() - amount,
                6,
                amount + 1);
            // Sets the three color components back to 1 after the bar.
            GlStateManager.func_179124_c(1, 1, 1);
        } else {
            // The lower half blends blue to yellow from heat 2700 over 5000 heat and is pinned at
            // full yellow from 7700.
            float effect = (heat) / 12000F;
            if (heat >= 2700) {
                int data = heat - 2700;
                float f = ((data % 5000) + particalTicks) / 5000F;
                if (data >= 5000) f = 1.0F;
                float[] startColor = EntitySheep.func_175513_a(EnumDyeColor.BLUE);
                float[] endColor = EntitySheep.func_175513_a(EnumDyeColor.YELLOW);
                GlStateManager.func_179124_c(
                    startColor[0] * (1.0F - f) + endColor[0] * f,
                    startColor[1] * (1.0F - f) + endColor[1] * f,
                    startColor[2] * (1.0F - f) + endColor[2] * f);
            } else GlStateManager.func_179124_c(Color.BLUE.getRed(), Color.BLUE.getGreen(), Color.BLUE.getBlue());
            gui.func_73729_b(
                gui.getXOffset() + pos.getX(),
                gui.getYOffset() + pos.getY() + pos.getHeight() - amount,
                this.tex.getX(),
                this.tex.getY() + pos.getHeight() - amount,
                6,
                amount + 1);

            GlStateManager.func_179124_c(1, 1, 1);
        }
    }

    /**
     * heat/30 puts 24000, the full bar, at 800, which is the second value passed. Hovering uses
     * the position field directly.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void onToolTipCollecting(GuiIC2 gui, int mouseX, int mouseY, List<String> tooltips) {
        if (this.position.isInBox(mouseX, mouseY)) {
            tooltips.add(Ic2InfoLang.reactorHeat.getLocalizedFormatted(this.boiler.heat / 30, 800));
        }
    }
}
