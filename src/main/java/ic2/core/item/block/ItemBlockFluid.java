/*
 * Item form of a fluid's block. The constructor passes the fluid's block to ItemBlock and keeps
 * the fluid. That fluid's still texture then supplies the item's sprite, and 0 is reported as the
 * only variant.
 */
package ic2.core.item.block;

import ic2.core.platform.textures.obj.IStaticTexturedItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockFluid extends ItemBlock implements IStaticTexturedItem {
    Fluid fluid;

    public ItemBlockFluid(Fluid fluid) {
        super(fluid.getBlock());
        this.fluid = fluid;
        this.func_77655_b(this.field_150939_a.func_149739_a());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture(int meta) {
        // The still texture's resource location is turned into a string and looked up in the
        // client texture atlas, so every meta value gets the same sprite.
        return Minecraft.func_71410_x().func_147117_R().func_110572_b(this.fluid.getStill().toString());
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }
}
