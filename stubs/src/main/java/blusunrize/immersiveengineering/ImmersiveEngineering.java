// Stands in for Immersive Engineering's mod: at pre-init it registers what other mods look up
// by name, its material item (meta 4 is hemp fibre) and its fluids, and its LV capacitor, a block that takes Forge energy.
package blusunrize.immersiveengineering;

import blusunrize.immersiveengineering.common.blocks.metal.TileEntityCapacitorLV;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = "immersiveengineering", name = "Immersive Engineering", version = "0.12")
public class ImmersiveEngineering {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // A plain item with no subtype names, unlike Immersive Engineering's material.
        Item material = new Item().setRegistryName("immersiveengineering:material");
        Item.field_150901_e.register(material.getRegistryName(), material);
        for (String fluid : new String[] {"creosote", "plantoil", "ethanol", "biodiesel"}) {
            FluidRegistry.registerFluid(new Fluid(fluid));
        }
        Block capacitor = new BlockContainer(Material.field_151573_f) {
            @Override
            public TileEntity func_149915_a(World world, int meta) {
                return new TileEntityCapacitorLV();
            }
        }.setRegistryName("immersiveengineering:capacitor_lv");
        Block.field_149771_c.register(capacitor.getRegistryName(), capacitor);
        GameRegistry.registerTileEntity(TileEntityCapacitorLV.class, "immersiveengineering:capacitor_lv");
    }
}
