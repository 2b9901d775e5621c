// Stands in for Immersive Engineering's mod: at pre-init it registers what other mods look up
// by name, its material item (meta 4 is hemp fibre) and its fluids.
package blusunrize.immersiveengineering;

import net.minecraft.item.Item;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "immersiveengineering", name = "Immersive Engineering", version = "0.12")
public class ImmersiveEngineering {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        Item material = new Item().setRegistryName("immersiveengineering:material");
        Item.field_150901_e.register(material.getRegistryName(), material);
        for (String fluid : new String[] {"creosote", "plantoil", "ethanol", "biodiesel"}) {
            FluidRegistry.registerFluid(new Fluid(fluid));
        }
    }
}
