package ic2.api.classic.crops;

import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// A crop drawn in several layers at each stage
public interface IMultiLayeredCrop {

    /**
     * Client only; gives the models of the layers, drawn one above the other for that growth
     * stage.
     */
    @SideOnly(Side.CLIENT)
    List<ResourceLocation> getLayerModelLocation(int stage);
}
