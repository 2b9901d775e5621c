// Stands in for Extra Utilities 2's mod: at pre-init it registers its drum, a block that holds one fluid.
package com.rwtema.extrautils2;

import com.rwtema.extrautils2.tile.TileDrum;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = "extrautils2", name = "Extra Utilities 2", version = "1.12")
public class ExtraUtils2 {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // One drum size only; Extra Utilities 2 has several.
        Block drum = new BlockContainer(Material.field_151573_f) {
            @Override
            public TileEntity func_149915_a(World world, int meta) {
                return new TileDrum();
            }
        }.setRegistryName("extrautils2:drum");
        Block.field_149771_c.register(drum.getRegistryName(), drum);
        GameRegistry.registerTileEntity(TileDrum.class, "extrautils2:drum");
    }
}
