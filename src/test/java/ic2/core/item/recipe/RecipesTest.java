/*
 * tests the recipe lists and registries a TestServer sets up. Machine recipes are looked up by
 * input stack, and random outputs are drawn with a Random that the test can fix. Other tests cover
 * the scrap box drop table and its event, and advanced crafting matched through the crafting
 * manager or typed "craft" commands. The rest cover the recipe config files read at start, IMC
 * messages, and the toolbox, fuel and teleporter lists. Most tests build a fresh TestServer first.
 * Tests that register recipes under ids, or restart on the same directory, call newProcess before
 * each start so static ids and the recipe map begin empty.
 */
package ic2.core.item.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.event.ScrapBoxEvent;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList.RecipeEntry;
import ic2.api.classic.recipe.machine.ISawmillOutput;
import ic2.api.classic.recipe.machine.MachineExpOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.info.Info;
import ic2.api.item.ElectricItem;
import ic2.api.item.ItemWrapper;
import ic2.api.recipe.Recipes;
import ic2.core.TestServer;
import ic2.core.block.machine.recipes.entries.RecipeOutputRandom;
import ic2.core.block.machine.recipes.entries.ScrapMetalOutput;
import ic2.core.block.machine.recipes.entries.WoodWorkOutput;
import ic2.core.block.machine.recipes.managers.RecipeManager;
import ic2.core.item.misc.ItemBattery;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.upgrades.EnchantmentModifier;
import ic2.core.item.recipe.upgrades.NumberModifier;
import ic2.core.item.recipe.upgrades.TupleModifier;
import ic2.core.platform.registry.Ic2Items;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class RecipesTest {

    // a battery item of its own, so that the recipes the test adds clash with none of the start's
    public static class Battery extends ItemBattery {
        /**
         * one static instance, made when the class first loads, so every test that uses it shares
         * the same item and registry name
         */
        static final Battery ITEM = (Battery) new Battery().setRegistryName("ic2test:battery");
    }

    /**
     * keeps every ScrapBoxEvent posted on a bus it is registered to, in arrival order, so a test
     * can read the box and drops of the first one
     */
    public static class BoxListener {
        final List<ScrapBoxEvent> events = new ArrayList<>();

        @SubscribeEvent
        public void onBox(ScrapBoxEvent event) {
            this.events.add(event);
        }
    }

    /**
     * only nextInt(int) is fixed: it answers the given value whatever the bound, so always(0) and
     * always(1) pick opposite cases of the same random output; the other Random methods stay
     * random
     */
    static Random always(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    /**
     * stack i goes to index i of the 3 by 3 grid, so index 3 begins the second row; unlisted slots
     * are left as the new inventory had them
     */
    static InventoryCrafting grid(ItemStack... stacks) {
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < stacks.length; i++) {
            grid.func_70299_a(i, stacks[i]);
        }
        return grid;
    }

    @Test
    public void furnaceAndMaceratorRecipesAnswerWithItemsExperienceAndMetadata() throws Exception {
        // the recipe lists are asked only after the server is built
        new TestServer();
        RecipeEntry smelt = ClassicRecipes.furnace.getRecipeInAndOutput(new ItemStack(Blocks.field_150366_p), false);
        // only the first stack of the output list is checked
        assertEquals(Items.field_151042_j, smelt.getOutput().getAllOutputs().get(0).func_77973_b());
        // one of the electric furnace's own recipes: rubber wood smelts into a jungle log
        assertEquals(3, ClassicRecipes.furnace.getRecipeInAndOutput(Ic2Items.rubberWood, false).getOutput().getAllOutputs().get(0).func_77960_j());
        RecipeEntry macerate = ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(Blocks.field_150347_e), false);
        assertEquals(Blocks.field_150354_m, net.minecraft.block.Block.func_149634_a(macerate.getOutput().getAllOutputs().get(0).func_77973_b()));
        // the macerator's output is a MachineExpOutput; a delta of 0 means the experience must be
        // exactly 0.1
        assertEquals(0.1F, ((MachineExpOutput) macerate.getOutput()).getExperienceOutput(), 0F);
        // the amplifier's value sits in the output's metadata compound under "amplification"
        assertEquals(9000, ClassicRecipes.massfabAmplifier.getRecipeInAndOutput(Ic2Items.scrapBox, false).getOutput().getMetadata().func_74762_e("amplification"));
        // three glowstone dust are not enough for the compressor, unless the amount is ignored
        assertNull(ClassicRecipes.compressor.getRecipeInAndOutput(new ItemStack(Items.field_151114_aO, 3), false));
        // the second argument set to true lets the same stack of 3 find the recipe
        assertNotNull(ClassicRecipes.compressor.getRecipeInAndOutput(new ItemStack(Items.field_151114_aO, 3), true));
        // the IC2-Experimental view answers from the same list
        Collection<ItemStack> out = Recipes.macerator.apply(new ItemStack(Blocks.field_150347_e), false).getOutput();
        // one stack in the collection, the same single output the classic list gives
        assertEquals(1, out.size());
    }

    @Test
    public void otherModsAddAndRemoveMachineRecipes() throws Exception {
        new TestServer();
        // "clay" is the id the recipe is stored under
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(new ItemStack(Items.field_151119_aD)), new ItemStack(Items.field_151121_aF), "clay");
        // an input that is already taken is refused
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(new ItemStack(Items.field_151119_aD)), new ItemStack(Items.field_151122_aG), "clay");
        // the first recipe for the input is still the one that answers
        assertEquals(Items.field_151121_aF, ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(Items.field_151119_aD), false).getOutput().getAllOutputs().get(0).func_77973_b());
        // removeRecipe answers with something non-null for an input it held
        assertNotNull(ClassicRecipes.macerator.removeRecipe(new ItemStack(Items.field_151119_aD)));
        // after removal the lookup answers null, not an empty entry
        assertNull(ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(Items.field_151119_aD), false));
    }

    @Test
    public void recyclerGivesScrapOneInEightAndScrapMetalForMetals() throws Exception {
        new TestServer();
        RecipeEntry dirt = ClassicRecipes.recycler.getRecipeInAndOutput(new ItemStack(Blocks.field_150346_d), false);
        // a draw of 0 gives scrap for this item, while a draw of 1 gives an empty list, so the
        // output only exists on one answer of nextInt
        assertEquals(Ic2Items.scrap.func_77973_b(), dirt.getOutput().getRecipeOutput(always(0)).get(0).func_77973_b());
        assertTrue(dirt.getOutput().getRecipeOutput(always(1)).isEmpty());
        RecipeEntry ingot = ClassicRecipes.recycler.getRecipeInAndOutput(new ItemStack(Items.field_151042_j), false);
        // the item looked up here gives scrap metal rather than scrap on the same draw of 0
        assertEquals(Ic2Items.scrapMetal.func_77973_b(), ingot.getOutput().getRecipeOutput(always(0)).get(0).func_77973_b());
        // an item added to the filter is dropped from the recycler's answers entirely: the lookup
        // gives null instead of a scrap chance
        ClassicRecipes.recycler.getFilter().addItem(new ItemStack(Blocks.field_150346_d));
        assertNull(ClassicRecipes.recycler.getRecipeInAndOutput(new ItemStack(Blocks.field_150346_d), false));
    }

    @Test
    public void sawBladeAndRandomOutputs() throws Exception {
        new TestServer();
        // the recipe gives a stack of 4 of the output item before any saw blade
        ClassicRecipes.sawMill.addRecipe(new RecipeInputItemStack(new ItemStack(Blocks.field_150364_r)), new WoodWorkOutput(null, 0.5F, new ItemStack(Items.field_151121_aF, 4)), "paper");
        // the output is copied so the raise below changes only this copy and not the registered
        // recipe
        MachineOutput sawn = ClassicRecipes.sawMill.getRecipeInAndOutput(new ItemStack(Blocks.field_150364_r), false).getOutput().copy();
        // a saw blade raises the output once
        assertTrue(((ISawmillOutput) sawn).increaseResuls(2));
        // the second call answers false and changes nothing, so the stack stays at the once-raised
        // size
        assertFalse(((ISawmillOutput) sawn).increaseResuls(2));
        // 4 in the recipe, 6 after the one raise by 2
        assertEquals(6, sawn.getRecipeOutput(new Random()).get(0).func_190916_E());
        MachineOutput random = new RecipeOutputRandom(new ItemStack(Items.field_151121_aF), 2, 5);
        // with bounds 2 and 5, a draw of 0 gives the low end 2 and a draw of 5 gives 5
        assertEquals(2, random.getRecipeOutput(always(0)).get(0).func_190916_E());
        assertEquals(5, random.getRecipeOutput(always(5)).get(0).func_190916_E());
        // with bounds 1 and 3 a draw of 0 gives a stack of 1
        assertEquals(1, new ScrapMetalOutput.HighScrapMetalOutput(1, 3).getRecipeOutput(always(0)).get(0).func_190916_E());
    }

    @Test
    public void scrapBoxOpensIntoADropAndPostsItsEvent() throws Exception {
        new TestServer();
        BoxListener listener = new BoxListener();
        // the listener must be on the bus before the box is opened, or the event is missed
        MinecraftForge.EVENT_BUS.register(listener);
        // a copy is looked up so the shared registry stack is never handed out
        RecipeEntry box = ClassicRecipes.extractor.getRecipeInAndOutput(Ic2Items.scrapBox.func_77946_l(), false);
        List<ItemStack> drops = box.getOutput().getRecipeOutput(new Random());
        assertEquals(1, drops.size());
        // the drop is matched by item only against the keys of the drop table
        assertTrue(ClassicRecipes.scrapboxDrops.getDrops().keySet().stream().anyMatch(drop -> drop.func_77973_b() == drops.get(0).func_77973_b()));
        assertEquals(Ic2Items.scrapBox.func_77973_b(), listener.events.get(0).getBox().func_77973_b());
        // identity, not equality: the event carries the very list the output returned
        assertTrue(listener.events.get(0).getDrops() == drops);
    }

    @Test
    public void aDuplicateDropDoesNotLeaveTheTableShort() throws Exception {
        new TestServer();
        // the cast reaches maxChance, the running total of the table's chances
        ScrapBoxManager manager = (ScrapBoxManager) ClassicRecipes.scrapboxDrops;
        float max = manager.maxChance;
        manager.addDrop(new ItemStack(Blocks.field_150346_d), 1.0F);
        // adding this drop with chance 1.0 must leave the total as it was, exactly
        assertEquals(max, manager.maxChance, 0F);
        // 200 draws, each of which must come back with a drop
        for (int i = 0; i < 200; i++) {
            assertNotNull(manager.getDrop(Ic2Items.scrapBox.func_77946_l(), false));
        }
    }

    @Test
    public void advancedShapedAndShapelessRecipesCarryTheCharge() throws Exception {
        // cleared first because this test registers recipes under ids and looks one up by id
        newProcess();
        TestServer test = new TestServer();
        ItemStack battery = new ItemStack(Battery.ITEM);
        // 700 units at tier 1, ignoring the transfer limit, not simulated, so the stack really
        // holds 700
        ElectricItem.manager.charge(battery, 700, 1, true, false);
        // "B" above "R" in one column; 'R' is given as an ore dictionary name, not a stack
        ClassicRecipes.advCrafting.addRecipe(new ItemStack(Battery.ITEM), "B", "R", 'B', new ItemStack(Battery.ITEM), 'R', "dustRedstone");
        ClassicRecipes.advCrafting.addShapelessRecipe(new ItemStack(Battery.ITEM), new ItemStack(Battery.ITEM), Items.field_151114_aO);
        // battery at index 1 and redstone at index 4, one row below in the same column, which fits
        // the pattern; the crafted battery keeps the input's 700
        ItemStack shaped = CraftingManager.func_82787_a(grid(ItemStack.field_190927_a, battery, ItemStack.field_190927_a, ItemStack.field_190927_a, new ItemStack(Items.field_151137_ax)), null);
        assertEquals(700, ElectricItem.manager.getCharge(shaped), 0);
        // the pattern has to be kept: the redstone above the battery matches nothing
        assertTrue(CraftingManager.func_82787_a(grid(new ItemStack(Items.field_151137_ax), ItemStack.field_190927_a, ItemStack.field_190927_a, battery), null).func_190926_b());
        // the shapeless recipe matches with the glowstone input first and a gap between, so order
        // and position do not matter
        ItemStack shapeless = CraftingManager.func_82787_a(grid(new ItemStack(Items.field_151114_aO), ItemStack.field_190927_a, battery), null);
        assertEquals(700, ElectricItem.manager.getCharge(shapeless), 0);
        // the start's own shapeless recipe, under ic2:<id>, crafted by typed commands
        assertNotNull(ForgeRegistries.RECIPES.getValue(new ResourceLocation("ic2", "shapeless_" + Ic2Items.scrapBox.func_82833_r())));
        // the command prints count, registry name and meta as "Crafted <n>x<id>@<meta>"; nine
        // scrap make one box
        assertEquals("Crafted 1xic2:scrapBox@0\n", test.run("craft ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap"));
        // two scrap match nothing and print the same failure line used in the config test
        assertEquals("No recipe matches\n", test.run("craft ic2:scrap ic2:scrap"));
        // the first main inventory slot holds the single box from the one successful craft
        assertEquals(1, test.server.getPlayer().field_71071_by.mainInventory.get(0).func_190916_E());
    }

    @Test
    public void aShapelessRecipeWithTheSameInputTwiceTakesItFromBothSlots() throws Exception {
        TestServer test = new TestServer();
        // both inputs ask for the same stack of 2
        ClassicRecipes.advCrafting.addShapelessRecipe(new ItemStack(Items.field_151122_aG), new ItemStack(Items.field_151121_aF, 2), new ItemStack(Items.field_151121_aF, 2));
        // "2*" puts a stack of two in a slot, so each slot meets one of the two equal inputs
        assertEquals("Crafted 1xminecraft:book@0\n", test.run("craft 2*minecraft:paper 2*minecraft:paper"));
    }

    @Test
    public void copyingACraftingUpgradeLeavesAGridSizedList() throws Exception {
        TestServer test = new TestServer();
        // copies, so the shared upgrade stack is left as it was
        InventoryCrafting grid = grid(Ic2Items.craftingUpgrade.func_77946_l(), Ic2Items.craftingUpgrade.func_77946_l());
        // two upgrades in give two out
        assertEquals(2, CraftingManager.func_82787_a(grid, null).func_190916_E());
        // the remaining-items list has one entry per grid slot, 9, not one per filled slot
        assertEquals(9, CraftingManager.func_180303_b(grid, null).size());
        // built in the same "<registry name>@<meta>" form the craft command prints
        String upgrade = Item.field_150901_e.func_177774_c(Ic2Items.craftingUpgrade.func_77973_b()) + "@" + Ic2Items.craftingUpgrade.func_77960_j();
        // a slot of two and a slot of one give 3
        assertEquals("Crafted 3x" + upgrade + "\n", test.run("craft 2*" + upgrade + " " + upgrade));
        // a blank upgrade takes the recipe of the one it is put with
        ItemStack set = Ic2Items.craftingUpgrade.func_77946_l();
        // this upgrade is the set one; the other stays blank
        set.func_77983_a("Delay", new NBTTagInt(4));
        ItemStack copies = CraftingManager.func_82787_a(grid(set, Ic2Items.craftingUpgrade.func_77946_l()), null);
        assertEquals(2, copies.func_190916_E());
        // both copies carry the set upgrade's Delay of 4
        assertEquals(4, copies.func_77978_p().func_74762_e("Delay"));
    }

    @Test
    public void recipeModifiersShapeTheCraftedItem() throws Exception {
        new TestServer();
        // a fresh enchantment, so no existing one can already be on the book
        Enchantment sharp = new Enchantment();
        ItemStack book = new ItemStack(Items.field_151122_aG);
        ClassicRecipes.advCrafting.addShapelessRecipe(book.func_77946_l(), book.func_77946_l(), Items.field_151121_aF,
                new TupleModifier(new NumberModifier(book, "pages", 3).setUsesInput(), new EnchantmentModifier(book, sharp, 2)));
        ItemStack titled = book.func_77946_l();
        // the title marks the input so the test can tell the output is built from it
        titled.func_77983_a("title", new NBTTagString("Mine"));
        ItemStack out = CraftingManager.func_82787_a(grid(titled, new ItemStack(Items.field_151121_aF)), null);
        // the book put in is the one that comes out, with the number and the enchantment
        assertEquals("Mine", out.func_77978_p().func_74779_i("title"));
        assertEquals(3, out.func_77978_p().func_74762_e("pages"));
        assertEquals(2, EnchantmentHelper.func_82781_a(out).get(sharp).intValue());
        // a book that has the number already is refused
        assertTrue(CraftingManager.func_82787_a(grid(out, new ItemStack(Items.field_151121_aF)), null).func_190926_b());
    }

    // a new game in a new process: the ids handed out in this one are forgotten
    static void newProcess() throws Exception {
        // both fields are static, hence get(null); they are not public, hence setAccessible; each
        // is cleared before the next TestServer so ids given out by earlier tests in this JVM are
        // free again
        Field ids = AdvRecipeBase.class.getDeclaredField("recipeIDs");
        ids.setAccessible(true);
        ((Set<?>) ids.get(null)).clear();
        Field map = RecipeManager.class.getDeclaredField("map");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
    }

    @Test
    public void aRecipeSetFalseInTheJsonIsGoneAtTheNextStartAndCustomRecipesLoad() throws Exception {
        // cleared so ids from earlier tests in this JVM do not clash with the ones this start
        // hands out
        newProcess();
        TestServer test = new TestServer();
        // both config files live under the server's directory and are there after the first start
        File machines = new File(test.dir, "config/ic2/machineRecipes.json");
        File crafting = new File(test.dir, "config/ic2/craftingRecipes.json");
        String machineJson = new String(Files.readAllBytes(machines.toPath()), StandardCharsets.UTF_8);
        String craftingJson = new String(Files.readAllBytes(crafting.toPath()), StandardCharsets.UTF_8);
        // the first start writes every machine recipe as an id set to true, "sand" among them
        assertTrue(machineJson.contains("\"sand\": true"));
        // the key is "shapeless_" plus the scrap box stack's name, the same id the advanced
        // crafting test finds in the recipe registry
        String scrapBoxId = "\"shapeless_" + Ic2Items.scrapBox.func_82833_r() + "\": true";
        assertTrue(craftingJson.contains(scrapBoxId));
        // turns "sand" off and, through replaceFirst on the first brace, puts a "recipes" array at
        // the start of the top-level object: a macerator recipe with 2.0 experience from the ore
        // name "paper" to a book whose NBT title is "Ores"
        machineJson = machineJson.replace("\"sand\": true", "\"sand\": false").replaceFirst("\\{", "{\"recipes\": [{\"recipeType\": \"macerator\", \"recipeExperience\": 2.0, \"input\": {\"inputType\": \"ore\", \"oreID\": \"paper\"}, "
                + "\"outputs\": {\"item\": \"minecraft:book\", \"meta\": 0, \"amount\": 1, \"nbt\": \"{title:\\\\\"Ores\\\\\"}\"}}],");
        Files.write(machines.toPath(), machineJson.getBytes(StandardCharsets.UTF_8));
        // turns the scrap box recipe off and adds a shaped "PP" recipe; here "recipes" is a single
        // object, not an array
        craftingJson = craftingJson.replace(scrapBoxId, scrapBoxId.replace("true", "false")).replaceFirst("\\{", "{\"recipes\": {\"recipeType\": \"shaped\", \"pattern\": \"PP\", "
                + "\"output\": {\"item\": \"minecraft:book\", \"meta\": 0, \"amount\": 1}, \"inputs\": {\"inputType\": \"item\", \"patternID\": \"P\", \"item\": \"minecraft:paper\", \"meta\": 0, \"amount\": 1}},");
        Files.write(crafting.toPath(), craftingJson.getBytes(StandardCharsets.UTF_8));
        // the server is stopped and the static state cleared so the second start on the same
        // directory reads the edited files as a new game would
        test.server.stop();
        newProcess();
        test = new TestServer(test.dir);
        // the stack that macerated in the first test has no recipe once "sand" is false
        assertNull(ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(Blocks.field_150347_e), false));
        // nine scrap no longer make a box
        assertEquals("No recipe matches\n", test.run("craft ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap ic2:scrap"));
        assertEquals("Crafted 1xminecraft:book@0\n", test.run("craft minecraft:paper minecraft:paper"));
        // this item is found through the ore name "paper" of the custom recipe
        RecipeEntry custom = ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(Items.field_151121_aF), false);
        assertEquals("Ores", custom.getOutput().getAllOutputs().get(0).func_77978_p().func_74779_i("title"));
        assertEquals(2.0F, ((MachineExpOutput) custom.getOutput()).getExperienceOutput(), 0F);
        // the restart leaves the false setting in the file rather than rewriting it to true
        assertTrue(new String(Files.readAllBytes(machines.toPath()), StandardCharsets.UTF_8).contains("\"sand\": false"));
    }

    @Test
    public void aRecipeFileWithATypoIsLeftAsTheOperatorWroteIt() throws Exception {
        newProcess();
        TestServer test = new TestServer();
        File crafting = new File(test.dir, "config/ic2/craftingRecipes.json");
        // a shaped recipe with no pattern, output or inputs
        String typo = new String(Files.readAllBytes(crafting.toPath()), StandardCharsets.UTF_8).replaceFirst("\\{", "{\"recipes\": [{\"recipeType\": \"shaped\"},");
        Files.write(crafting.toPath(), typo.getBytes(StandardCharsets.UTF_8));
        test.server.stop();
        newProcess();
        test = new TestServer(test.dir);
        // the crafting file is left exactly as edited, not rewritten or repaired
        assertEquals(typo, new String(Files.readAllBytes(crafting.toPath()), StandardCharsets.UTF_8));
        // the machine file is still readable and keeps its default "sand": true
        assertTrue(new String(Files.readAllBytes(new File(test.dir, "config/ic2/machineRecipes.json").toPath()), StandardCharsets.UTF_8).contains("\"sand\": true"));
    }

    @Test
    public void imcMessagesAddRecipesDropsAndOreValues() throws Exception {
        // macerator message: "id" names the recipe, "Input" and "Output" hold stacks written into
        // compounds; the output is a stack of 3
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74778_a("id", "imcPaper");
        nbt.func_74782_a("Input", new ItemStack(Items.field_151120_aE).func_77955_b(new NBTTagCompound()));
        nbt.func_74782_a("Output", new ItemStack(Items.field_151121_aF, 3).func_77955_b(new NBTTagCompound()));
        FMLInterModComms.sendMessage("ic2", "macerator", nbt);
        // "<block>:<value>" sets a value for the whole block, "<block>:<meta>:<value>" one for a
        // single meta
        FMLInterModComms.sendMessage("ic2", "oreScanner", "minecraft:gold_ore:9");
        FMLInterModComms.sendMessage("ic2", "oreScanner", "minecraft:iron_ore:0:4");
        // the messages are sent before the server is built so its start can read them
        new TestServer();
        assertEquals(3, ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(Items.field_151120_aE), false).getOutput().getAllOutputs().get(0).func_190916_E());
        // the whole-block message gives 9
        assertEquals(9, ClassicRecipes.oreRegistry.getOreValue(Blocks.field_150352_o.func_176223_P()));
        // a whole-block value stays over a value for one meta
        assertEquals(1, ClassicRecipes.oreRegistry.getOreValue(Blocks.field_150366_p.func_176223_P()));
        // the highest value among all entries is the 9 from the whole-block message
        assertEquals(9, ClassicRecipes.oreRegistry.getHighestOreValue());
    }

    @Test
    public void toolboxFuelAndTeleporterWhitelistsAnswer() throws Exception {
        // a plain Item with no behaviour of its own, registered before the server starts
        Item tool = new Item().setRegistryName("ic2test:tool").func_77655_b("superWrench");
        Item.field_150901_e.register(tool.getRegistryName(), tool);
        new TestServer();
        assertTrue(ItemWrapper.canBeStoredInToolbox(Ic2Items.treeTap.func_77946_l()));
        assertTrue(ItemWrapper.canBeStoredInToolbox(new ItemStack(Items.field_151133_ar)));
        // the toolbox accepts this plain item too, as it does the tree tap and the vanilla item
        // above
        assertTrue(ItemWrapper.canBeStoredInToolbox(new ItemStack(tool)));
        // an item outside the toolbox list is refused
        assertFalse(ItemWrapper.canBeStoredInToolbox(new ItemStack(Blocks.field_150346_d)));
        // scrap burns for 350 in the vanilla furnace, and item info answers the same
        assertEquals(350, TileEntityFurnace.func_145952_a(Ic2Items.scrap.func_77946_l()));
        assertEquals(350, Info.itemInfo.getFuelValue(Ic2Items.scrap.func_77946_l(), false));
        assertEquals(0, Info.itemInfo.getFuelValue(new ItemStack(Items.field_151129_at), false));
        // for this item the second argument changes the value from 0 to 2000
        assertEquals(2000, Info.itemInfo.getFuelValue(new ItemStack(Items.field_151129_at), true));
        assertFalse(ClassicRecipes.teleRegistry.isValidInventory(new TileEntityFurnace()));
        ClassicRecipes.teleRegistry.registerInventory(TileEntityFurnace.class);
        // registering the tile class makes an instance of it a valid inventory, where before it
        // was not
        assertTrue(ClassicRecipes.teleRegistry.isValidInventory(new TileEntityFurnace()));
    }
}
