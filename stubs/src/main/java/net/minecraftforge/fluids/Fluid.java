// Stands in for Forge's Fluid: a kind of fluid, known by its name.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Fluid {

    protected final String fluidName;
    protected ResourceLocation still;
    protected Block block;

    public Fluid(String fluidName) {
        this.fluidName = fluidName;
    }

    /**
     * The flowing texture is dropped here, which Forge keeps.
     */
    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) {
        this(fluidName);
        this.still = still;
    }

    public Fluid setBlock(Block block) {
        this.block = block;
        return this;
    }

    public Block getBlock() {
        return this.block;
    }

    public ResourceLocation getStill() {
        return this.still;
    }

    public String getUnlocalizedName() {
        return "fluid." + this.fluidName;
    }

    public String getLocalizedName(FluidStack stack) {
        return this.getUnlocalizedName();
    }

    public final String getName() {
        return this.fluidName;
    }

    // the tint the fluid is drawn with: none
    public int getColor(FluidStack stack) {
        return 0xFFFFFFFF;
    }
}
