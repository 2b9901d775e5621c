// Stands in for Minecraft's Block: a kind of block, registered by name, with its states.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Block {

    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();

    public final Material field_149764_J;
    private IBlockState defaultState;
    private ResourceLocation registryName;
    private String unlocalizedName;

    public Block(Material material) {
        this.field_149764_J = material;
        this.defaultState = new BlockStateBase(this);
    }

    public Block setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    public Block setRegistryName(String name) {
        return this.setRegistryName(new ResourceLocation(name));
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }

    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + this.unlocalizedName;
    }

    public IBlockState func_176223_P() {
        return this.defaultState;
    }

    protected void func_180632_j(IBlockState state) {
        this.defaultState = state;
    }

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
    }

    public static Block func_149684_b(String name) {
        return field_149771_c.func_82594_a(new ResourceLocation(name));
    }
}
