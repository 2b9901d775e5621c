// Stands in for Forestry's mod: registers its items, fluids and squeezer at pre-init and, with its
// farm command, has the registered farm circuits' logics harvest around a position.
package forestry;

import java.util.ArrayList;
import java.util.List;

import forestry.api.farming.FarmDirection;
import forestry.api.farming.ICrop;
import forestry.api.farming.IFarmHousing;
import forestry.api.farming.IFarmLogic;
import forestry.api.recipes.ISqueezerManager;
import forestry.api.recipes.RecipeManagers;
import forestry.apiculture.ModuleApiculture;
import forestry.apiculture.items.ItemBeeGE;
import forestry.apiculture.items.ItemRegistryApiculture;
import forestry.arboriculture.ModuleArboriculture;
import forestry.arboriculture.items.ItemRegistryArboriculture;
import forestry.core.ModuleCore;
import forestry.core.fluids.Fluids;
import forestry.core.items.ItemRegistryCore;
import forestry.farming.circuits.CircuitFarmLogic;
import forestry.storage.items.ItemBackpack;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = "forestry", name = "Forestry", version = "5.8")
public class Forestry {

    // how far a farm's field reaches in each direction
    static final int EXTENT = 5;

    // the squeezer's recipes: the items pressed, the fluid they give
    public static final List<Object[]> squeezer = new ArrayList<>();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        CircuitFarmLogic.registry.clear();
        squeezer.clear();
        Fluids.register();
        ModuleCore.items = new ItemRegistryCore();
        ModuleApiculture.items = new ItemRegistryApiculture();
        ModuleArboriculture.items = new ItemRegistryArboriculture();
        register(new ItemBeeGE(), "bee_drone_ge");
        register(new ItemBackpack(), "miner_bag");
        RecipeManagers.squeezerManager = new ISqueezerManager() {
            @Override
            public void addRecipe(int timePerItem, NonNullList<ItemStack> resources, FluidStack liquid) {
                squeezer.add(new Object[] {timePerItem, resources, liquid});
            }
        };
    }

    public static Item item(String name) {
        return register(new Item(), name);
    }

    public static Item register(Item item, String name) {
        item.setRegistryName("forestry:" + name);
        Item.field_150901_e.register(item.getRegistryName(), item);
        return item;
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Forestry itself has no farm command; this one runs the logics directly, without a farm
        // structure, fertilizer, water or power.
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71517_b() {
                return "farm";
            }

            @Override
            public String func_71518_a(ICommandSender sender) {
                return "farm x y z";
            }

            // the farm's logics harvest each direction's field from the position; the harvest
            // and what the logics collect go to the player
            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
                BlockPos pos = server.pos(args);
                EntityPlayer player = (EntityPlayer) sender;
                // An empty housing stands in for the farm, so logics get no farm state from it,
                // unlike a built Forestry farm.
                IFarmHousing housing = new IFarmHousing() {
                };
                List<ItemStack> got = new ArrayList<>();
                for (CircuitFarmLogic circuit : CircuitFarmLogic.registry) {
                    IFarmLogic logic = circuit.getFarmLogic();
                    for (FarmDirection direction : FarmDirection.values()) {
                        for (ICrop crop : logic.harvest(player.field_70170_p, pos, direction, EXTENT)) {
                            got.addAll(crop.harvest());
                        }
                    }
                    got.addAll(logic.collect(player.field_70170_p, housing));
                }
                for (ItemStack stack : got) {
                    sender.func_145747_a(new TextComponentString("Harvested " + stack));
                    player.field_71071_by.func_70441_a(stack);
                }
                if (got.isEmpty()) {
                    sender.func_145747_a(new TextComponentString("Nothing to harvest"));
                }
            }
        });
    }
}
