package ic2.core.platform.registry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;

// the block states the code places and compares; blocks whose own classes belong to later areas
// are plain blocks until their areas come in
public class Ic2States {

    public static IBlockState uraniumBlock;
    public static IBlockState industrialTNT;
    public static IBlockState nuke;
    public static IBlockState luminatorMultipart;

    public static void registerBlocks() {
        uraniumBlock = plain("blockUranium", Material.field_151573_f);
        industrialTNT = plain("iTNT", Material.field_151576_e);
        nuke = plain("nuke", Material.field_151576_e);
    }

    static IBlockState plain(String name, Material material) {
        Block block = new Block(material).setRegistryName(new ResourceLocation("ic2", name)).func_149663_c(name);
        Block.field_149771_c.register(block.getRegistryName(), block);
        return block.func_176223_P();
    }
}
