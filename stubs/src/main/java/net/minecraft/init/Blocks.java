// Stands in for Minecraft's Blocks: the vanilla blocks, each registered with its item.
package net.minecraft.init;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBeacon;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockCompressedPowered;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockSponge;
import net.minecraft.block.BlockConcretePowder;
import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemCloth;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

public class Blocks {

    /**
     * Wool gets a plain ItemBlock in this stub; Minecraft gives wool an ItemCloth, as it does
     * concrete powder.
     */
    public static final Block field_150325_L = register("wool", Material.field_151580_n);
    public static final Block field_150328_O = register("red_flower", new BlockBush(Material.field_151585_k));
    public static final Block field_150329_H = register("tallgrass", new BlockBush(Material.field_151585_k));
    public static final Block field_150339_S = register("iron_block", Material.field_151573_f);
    public static final Block field_150340_R = register("gold_block", Material.field_151573_f);
    public static final Block field_150343_Z = register("obsidian", Material.field_151576_e);
    public static final Block field_150346_d = register("dirt", new BlockDirt());
    public static final Block field_150347_e = register("cobblestone", Material.field_151576_e);
    public static final Block field_150348_b = register("stone", Material.field_151576_e);
    public static final Block field_150349_c = register("grass", Material.field_151577_b);
    public static final Block field_150350_a = register("air", Material.AIR);
    public static final Block field_150352_o = register("gold_ore", Material.field_151576_e);
    public static final Block field_150353_l = register("lava", new BlockStaticLiquid(Material.field_151587_i));
    public static final Block field_150354_m = register("sand", Material.field_151576_e);
    public static final Block field_150355_j = register("water", new BlockStaticLiquid(Material.field_151586_h));
    public static final Block field_150356_k = register("flowing_lava", Material.field_151587_i);
    public static final Block field_150357_h = register("bedrock", Material.field_151576_e);
    public static final Block field_150361_u = register("leaves2", new BlockNewLeaf());
    public static final Block field_150362_t = register("leaves", new BlockOldLeaf());
    /**
     * The logs in this stub have only a wood variant and no axis, unlike Minecraft's, which also
     * store which way they lie.
     */
    public static final Block field_150363_s = register("log2", new Block(Material.field_151575_d) {
        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, BlockNewLeaf.field_176240_P);
        }
    });
    public static final Block field_150364_r = register("log", new Block(Material.field_151575_d) {
        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, BlockOldLeaf.field_176239_P);
        }
    });
    public static final Block PLANKS = register("planks", Material.field_151575_d);
    public static final Block field_150366_p = register("iron_ore", Material.field_151576_e);
    public static final Block field_150381_bn = register("enchanting_table", Material.field_151576_e);
    public static final Block field_150391_bh = register("mycelium", Material.field_151577_b);
    public static final Block field_150414_aQ = register("cake", Material.field_151572_C);
    public static final Block field_150424_aL = register("netherrack", Material.field_151576_e);
    public static final Block field_150425_aM = register("soul_sand", Material.field_151576_e);
    public static final Block field_150426_aN = register("glowstone", Material.field_151576_e);
    public static final Block field_150429_aA = register("redstone_torch", Material.field_151585_k);
    public static final Block field_150434_aF = register("cactus", Material.field_151585_k);
    public static final Block field_150438_bZ = register("hopper", Material.field_151573_f);
    public static final Block field_150451_bX = register("redstone_block", new BlockCompressedPowered(Material.field_151573_f));
    public static final Block field_150458_ak = register("farmland", new BlockFarmland());
    public static final Block field_150461_bJ = register("beacon", new BlockBeacon());
    public static final Block field_150462_ai = register("crafting_table", Material.field_151575_d);
    public static final Block field_150467_bQ = register("anvil", Material.field_151573_f);
    public static final Block field_150471_bO = register("wooden_button", Material.field_151575_d);
    public static final Block field_150478_aa = register("torch", Material.field_151585_k);
    public static final Block field_150480_ab = register("fire", Material.field_151581_o);
    public static final Block field_150486_ae = register("chest", new BlockContainer(Material.field_151575_d) {
        @Override
        public TileEntity func_149915_a(World world, int meta) {
            return new TileEntityChest();
        }
    });
    public static final Block field_185774_da = register("grass_path", Material.field_151576_e);
    public static final Block field_189877_df = register("magma", Material.field_151576_e);
    // looked up by its name only
    static {
        register("sponge", new BlockSponge());
    }
    public static final Block field_192444_dS = register("concrete_powder", new BlockConcretePowder());

    /**
     * Sand, grass, cactus, fire and the other blocks made here from a material alone are plain
     * blocks, without the falling, spreading, growing or burning they have in Minecraft.
     */
    private static Block register(String name, Material material) {
        return register(name, new Block(material));
    }

    private static Block register(String name, Block block) {
        block.setRegistryName(name);
        Block.field_149771_c.register(block.getRegistryName(), block);
        // blocks whose item is not an ItemBlock of their own
        if (!Arrays.asList("air", "flowing_lava", "fire", "cake").contains(name)) {
            Item.field_150901_e.register(block.getRegistryName(), (block instanceof BlockConcretePowder ? new ItemCloth(block) : new ItemBlock(block)).setRegistryName(name));
        }
        return block;
    }
}
