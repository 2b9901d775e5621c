/*
 * Registers IC2's metal, explosive and misc blocks, with their item blocks, in the game
 * registries, and keeps chosen states in static fields for the rest of the code. registerBlocks
 * runs first: it sets the metal and explosive states, the ore names and the valuable-ore entries,
 * then calls registerMiscBlocks. Almost every block passes through block(), which names it,
 * registers it, adds an item block when given a factory and boots it if it is IBootable; plain()
 * registers a bare block of a material. registerMiscBlocks reads Ic2Machines.texturedWall, so that
 * block must exist before it runs.
 */
package ic2.core.platform.registry;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.block.misc.BlockBarrel;
import ic2.core.block.misc.BlockExplosive;
import ic2.core.block.misc.BlockFencePole;
import ic2.core.block.misc.BlockFoam;
import ic2.core.block.misc.BlockFoamWool;
import ic2.core.block.misc.BlockMiningPipe;
import ic2.core.block.misc.BlockNoUse;
import ic2.core.block.misc.BlockPixelFoam;
import ic2.core.block.misc.BlockReinforcedDoor;
import ic2.core.block.misc.BlockReinforcedScaffold;
import ic2.core.block.misc.BlockScaffold;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.resources.BlockMetal;
import ic2.core.block.resources.BlockRubberSapling;
import ic2.core.block.resources.BlockRubberSheet;
import ic2.core.block.resources.BlockRubberWood;
import ic2.core.item.block.ItemBarrel;
import ic2.core.item.block.ItemBlockExplosive;
import ic2.core.item.block.ItemBlockMetal;
import ic2.core.item.block.ItemBlockRare;
import ic2.core.item.crop.ItemMugBooze;
import ic2.core.util.obj.IBootable;

import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;

// the block states the code places and compares; blocks whose own classes belong to later areas
// are plain blocks until their areas come in
public class Ic2States {

    public static IBlockState uraniumBlock;
    public static IBlockState industrialTNT;
    public static IBlockState nuke;
    public static IBlockState dynamite;
    public static IBlockState generator;
    public static IBlockState cropStick;
    public static IBlockState barrel;
    public static IBlockState woodenScaffold;
    public static IBlockState ironScaffold;
    public static IBlockState constructionFoam;
    public static IBlockState constructionFoamCable;
    public static IBlockState constructionFoamReinforced;
    public static IBlockState constructionFoamWool;
    public static IBlockState cfWallSilver;
    public static IBlockState reinforcedStone;
    public static IBlockState pixelFoam;
    public static IBlockState miningPipe;
    public static IBlockState miningPipeTip;
    public static IBlockState reinforcedDoor;
    public static IBlockState rubberSapling;
    public static IBlockState rubberWood;
    public static IBlockState rubberSheet;
    public static IBlockState noUse;
    public static IBlockState luminatorMultipart;

    public static void registerBlocks() {
        // block() hands back the same instance with its own type, so states can be taken from it
        // by meta right away.
        BlockMetal metal = block(new BlockMetal(), "blockMetal", ItemBlockMetal::new);
        uraniumBlock = metal.func_176203_a(10);
        // Stacks are made here for copper (0), tin (1) and silver (3) only; uranium ore (2) gets
        // its ore name below but no Ic2Items stack.
        Ic2Items.copperOre = new ItemStack(metal, 1, 0);
        Ic2Items.tinOre = new ItemStack(metal, 1, 1);
        Ic2Items.silverOre = new ItemStack(metal, 1, 3);
        // the ores (0-3) and their metals' blocks (7, 8, 10, 11) by their ore names; the ores count for the scanners as iron and gold do
        String[] metals = { "Copper", "Tin", "Uranium", "Silver" };
        // Worked through for i = 0 to 3: Copper is ore 0 and block 7, Tin ore 1 and block 8,
        // Uranium ore 2 and block 10, Silver ore 3 and block 11; the i < 2 split is what passes
        // over meta 9.
        for (int i = 0; i < metals.length; i++) {
            OreDictionary.registerOre("ore" + metals[i], new ItemStack(metal, 1, i));
            OreDictionary.registerOre("block" + metals[i], new ItemStack(metal, 1, i < 2 ? 7 + i : 8 + i));
            ClassicRecipes.oreRegistry.registerValueableOre(metal.func_176203_a(i), 1);
        }
        // The three explosive states are metas 0, 1 and 2 of this one block.
        BlockExplosive explosive = block(new BlockExplosive(), "blockExplosive", ItemBlockExplosive::new);
        industrialTNT = explosive.func_176203_a(0);
        nuke = explosive.func_176203_a(1);
        dynamite = explosive.func_176203_a(2);
        // The misc blocks come after the metals, so the ore entries above exist before any of them
        // boots.
        registerMiscBlocks();
    }

    // the misc blocks with their item blocks; each sets its states and items as it loads
    static void registerMiscBlocks() {
        // No item block is made here; the barrel's item is a separate ItemBarrel that is
        // registered, and booted by hand, further down.
        block(new BlockBarrel(), "blockBarrel", null);
        // The tile entity is registered under the fixed key ic2:barrel, apart from the block's own
        // registry name.
        GameRegistry.registerTileEntity(TileEntityBarrel.class, "ic2:barrel");
        block(new BlockScaffold(), "woodenScaffold", ItemBlockRare::new);
        block(new BlockReinforcedScaffold(), "ironScaffold", ItemBlockRare::new);
        block(new BlockFoam(), "constructionFoam", ItemBlockRare::new);
        block(new BlockFoamWool(), "constructionFoamWool", ItemBlockRare::new);
        block(new BlockPixelFoam(), "pixelFoam", ItemBlockRare::new);
        block(new BlockMiningPipe(), "miningPipe", ItemBlockRare::new);
        // Plain blocks get no item block and no class of their own; only their state is kept.
        miningPipeTip = plain("miningPipeTip", Material.field_151573_f);
        reinforcedStone = plain("reinforcedStone", Material.field_151576_e);
        // the foam walls are the textured wall in the sixteen colours, by dye damage
        for (int i = 1; i < 16; i++) {
            Ic2Machines.texturedWall.addTile(i, TileEntityTexturedWall::new);
        }
        // The silver wall state is taken after the tiles are added, from the same textured wall
        // block.
        cfWallSilver = Ic2Machines.texturedWall.func_176203_a(7);
        // The door's item needs the block and the block needs the item, so the block is registered
        // without one, the ItemDoor is built from it and registered under the same name, and only
        // then is the door given its item.
        BlockReinforcedDoor door = block(new BlockReinforcedDoor(), "reinforcedDoor", null);
        Ic2Items.reinforcedDoor = Ic2Recipes.item(new ItemDoor(door), "reinforcedDoor");
        door.setDoorItem(Ic2Items.reinforcedDoor);
        block(new BlockRubberSapling(), "rubberSapling", ItemBlockRare::new);
        block(new BlockRubberWood(), "rubberWood", ItemBlockRare::new);
        block(new BlockRubberSheet(), "rubberSheet", ItemBlockRare::new);
        // Only the default state is kept; the Ic2Items stack is then built from that state's
        // block.
        noUse = block(new BlockNoUse(), "noUse", ItemBlock::new).func_176223_P();
        Ic2Items.noUse = new ItemStack(noUse.func_177230_c());
        block(new BlockFencePole(), "ironFence", ItemBlock::new);
        // ItemBarrel goes through Ic2Recipes.item rather than block(), so its onLoad has to be
        // called by hand after registration.
        ItemBarrel barrelItem = new ItemBarrel();
        Ic2Recipes.item(barrelItem, "barrel");
        barrelItem.onLoad();
        Ic2Items.emptyMug = Ic2Recipes.item(new Item(), "emptyMug");
        Ic2Items.mugBooze = Ic2Recipes.item(new ItemMugBooze(), "mugBooze");
    }

    /**
     * Names the block ic2:name, sets the same name through func_149663_c and registers it. With a
     * null factory no item is registered, so the caller must add one itself, as the door does. Any
     * item made takes the block's registry name. An IBootable block's onLoad runs only after the
     * block and its item are both in the registries.
     */
    static <T extends Block> T block(T block, String name, Function<Block, ItemBlock> itemBlock) {
        block.setRegistryName(new ResourceLocation("ic2", name)).func_149663_c(name);
        Block.field_149771_c.register(block.getRegistryName(), block);
        if (itemBlock != null) {
            Item item = itemBlock.apply(block).setRegistryName(block.getRegistryName());
            Item.field_150901_e.register(item.getRegistryName(), item);
        }
        if (block instanceof IBootable) {
            ((IBootable) block).onLoad();
        }
        return block;
    }

    /**
     * Same naming and registry as block(), but for a bare Block of the given material with no
     * item; only its state is returned, and no onLoad is called.
     */
    static IBlockState plain(String name, Material material) {
        Block block = new Block(material).setRegistryName(new ResourceLocation("ic2", name)).func_149663_c(name);
        Block.field_149771_c.register(block.getRegistryName(), block);
        return block.func_176223_P();
    }
}
