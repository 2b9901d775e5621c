/*
 * Builds the recipe registries, registers the base items under the ic2 namespace, fills the
 * registries with built-in recipes, and reads and writes two JSON recipe files in the config
 * folder. createRegistries creates the ClassicRecipes registries, points the Recipes fields at
 * them or at compatibility managers, and reads both files into RecipeManager.obj and
 * AdvRecipeBase.obj. loadCustomRecipes later hands those objects to their loaders and writes them
 * back. addRecipes reads the Ic2Items stacks that registerItems sets and the registries that
 * createRegistries sets, so those two must run first. The file fields and the unreadable set are
 * what link each read to its later write.
 */
package ic2.core.platform.registry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.item.ElectricItem;
import ic2.api.recipe.IBasicMachineRecipeManager;
import ic2.api.recipe.Recipes;
import ic2.core.IC2;
import ic2.core.block.machine.recipes.entries.UnpackageRecipe;
import ic2.core.block.machine.recipes.managers.BasicMachineRecipeList;
import ic2.core.block.machine.recipes.managers.CannerRegistry;
import ic2.core.block.machine.recipes.managers.LiquidFuelGeneratorRegistry;
import ic2.core.block.machine.recipes.managers.ElectrolyzerRecipeList;
import ic2.core.block.machine.recipes.managers.FurnaceRecipeList;
import ic2.core.block.machine.recipes.managers.RareEarthExtractorRecipeList;
import ic2.core.block.machine.recipes.managers.RecipeManager;
import ic2.core.block.machine.recipes.managers.RecyclerRecipeList;
import ic2.core.block.machine.recipes.managers.TeleporterRegistry;
import ic2.core.fluid.FluidCellHandler;
import ic2.core.item.armor.base.ItemArmorElectricJetpackBase;
import ic2.core.item.armor.electric.ItemArmorElectricJetpack;
import ic2.core.item.armor.electric.ItemArmorNuclearJetpack;
import ic2.core.item.inv.items.ItemCropAnalyzer;
import ic2.core.item.inv.items.ItemCropBreeder;
import ic2.core.item.inv.items.ItemMachineTool;
import ic2.core.item.inv.items.ItemSlotModifier;
import ic2.core.item.inv.items.ItemStackLimiter;
import ic2.core.item.inv.items.ItemToolBox;
import ic2.core.item.inv.items.ItemUpgradeContainer;
import ic2.core.item.armor.electric.ItemArmorQuantumSuit;
import ic2.core.item.manager.ElectricItemManager;
import ic2.core.item.misc.ItemBattery;
import ic2.core.item.misc.ItemBatterySU;
import ic2.core.item.tool.ItemDynamiteRemote;
import ic2.core.item.tool.ItemFrequencyTransmitter;
import ic2.core.item.misc.ItemIC2Coin;
import ic2.core.item.recipe.AdvRecipeBase;
import ic2.core.item.recipe.AdvancedRecipeManager;
import ic2.core.item.recipe.CopyRecipe;
import ic2.core.item.recipe.OreRegistry;
import ic2.core.item.recipe.ScrapBoxManager;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.upgrades.ArmorColorModifier;
import ic2.core.item.tool.ItemToolFoamSprayer;
import ic2.core.item.tool.ItemToolWrench;
import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.util.misc.exp.ElectrolyzerManager;
import ic2.core.util.misc.exp.EnrichedCannerManager;
import ic2.core.util.misc.exp.ExpCompatRecipeManager;
import ic2.core.util.misc.exp.FermenterRecipeManager;
import ic2.core.util.misc.exp.RecipeInputFactory;
import ic2.core.util.misc.exp.SolidCannerManager;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Ic2Recipes {
    /**
     * Set by createRegistries and used again by loadCustomRecipes, so the write goes to the same
     * path the read came from; both are null until createRegistries runs.
     */
    static File machineRecipes;
    static File craftingRecipes;
    /**
     * Files whose last read threw. write skips them, so a file that failed to parse keeps its
     * content instead of being replaced. A missing file is not added here, so write still creates
     * it.
     */
    private static final Set<File> unreadable = new HashSet<>();

    // pre-init: the registries, and the operator's recipe files (each id true or false, custom recipes under "recipes")
    public static void createRegistries(File configDir) {
        // Every ClassicRecipes field is assigned before the Recipes block below, which calls
        // toIC2Exp, getFilter and toExp on several of them and would hit null if it were moved
        // above.
        ClassicRecipes.macerator = new BasicMachineRecipeList("macerator");
        ClassicRecipes.extractor = new BasicMachineRecipeList("extractor");
        ClassicRecipes.compressor = new BasicMachineRecipeList("compressor");
        ClassicRecipes.sawMill = new BasicMachineRecipeList("sawmill");
        ClassicRecipes.massfabAmplifier = new BasicMachineRecipeList("massfab");
        ClassicRecipes.furnace = new FurnaceRecipeList();
        ClassicRecipes.recycler = new RecyclerRecipeList();
        ClassicRecipes.scrapboxDrops = new ScrapBoxManager();
        ClassicRecipes.advCrafting = new AdvancedRecipeManager();
        ClassicRecipes.oreRegistry = new OreRegistry();
        ClassicRecipes.teleRegistry = new TeleporterRegistry();
        ClassicRecipes.teleRegistry.registerInventory(TileEntityChest.class);
        ClassicRecipes.canningMachine = new CannerRegistry();
        ClassicRecipes.fluidGenerator = new LiquidFuelGeneratorRegistry();
        ClassicRecipes.electrolyzer = new ElectrolyzerRecipeList();
        ClassicRecipes.earthExtractor = new RareEarthExtractorRecipeList();
        ElectricItem.manager = new ElectricItemManager();

        Recipes.inputFactory = new RecipeInputFactory();
        // Four machine managers are toIC2Exp views of the classic lists, cast to
        // IBasicMachineRecipeManager, so a view of another type throws ClassCastException here.
        // Centrifuge, blockcutter, blast furnace and ore washing each get their own new
        // ExpCompatRecipeManager, not tied to any ClassicRecipes list.
        Recipes.macerator = (IBasicMachineRecipeManager) ClassicRecipes.macerator.toIC2Exp();
        Recipes.extractor = (IBasicMachineRecipeManager) ClassicRecipes.extractor.toIC2Exp();
        Recipes.compressor = (IBasicMachineRecipeManager) ClassicRecipes.compressor.toIC2Exp();
        Recipes.matterAmplifier = (IBasicMachineRecipeManager) ClassicRecipes.massfabAmplifier.toIC2Exp();
        Recipes.centrifuge = new ExpCompatRecipeManager();
        Recipes.blockcutter = new ExpCompatRecipeManager();
        Recipes.blastfurnace = new ExpCompatRecipeManager();
        Recipes.oreWashing = new ExpCompatRecipeManager();
        // This is the same object as ClassicRecipes.scrapboxDrops, so drops added later through
        // either field show up in both.
        Recipes.scrapboxDrops = ClassicRecipes.scrapboxDrops;
        Recipes.recyclerBlacklist = ClassicRecipes.recycler.getFilter().toExp();
        Recipes.advRecipes = ClassicRecipes.advCrafting.toIC2Exp();
        Recipes.cannerBottle = new SolidCannerManager();
        Recipes.cannerEnrich = new EnrichedCannerManager();
        Recipes.electrolyzer = new ElectrolyzerManager();
        Recipes.fermenter = new FermenterRecipeManager();

        // Both paths sit in an ic2 subfolder of configDir. read returns a JsonObject in every
        // case, either parsed or empty, so neither obj field is null after these lines.
        machineRecipes = new File(configDir, "ic2/machineRecipes.json");
        craftingRecipes = new File(configDir, "ic2/craftingRecipes.json");
        RecipeManager.obj = read(machineRecipes);
        AdvRecipeBase.obj = read(craftingRecipes);
    }

    // the items the recipes below need
    public static void registerItems() {
        Ic2Items.scrap = item("scrap");
        Ic2Items.scrapBox = item("scrapBox");
        Ic2Items.scrapMetal = item("scrapMetal");
        Ic2Items.uuMatter = item("uuMatter");
        // the cells: one item whose meta is the fluid it holds, as FluidCellHandler reads and sets it
        Ic2Items.emptyCell = item(new Item() {
            @Override
            public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
                // Each cell stack gets its own FluidCellHandler, built around that stack.
                return new FluidCellHandler(stack);
            }
        }.func_77627_a(true), "cell");
        // The filled cells share emptyCell's Item and differ only by metadata 1, 2 and 3. The
        // empty cell's stack from item() keeps metadata 0.
        Ic2Items.waterCell = new ItemStack(Ic2Items.emptyCell.func_77973_b(), 1, 1);
        Ic2Items.lavaCell = new ItemStack(Ic2Items.emptyCell.func_77973_b(), 1, 2);
        Ic2Items.woodGasCell = new ItemStack(Ic2Items.emptyCell.func_77973_b(), 1, 3);
        Ic2Items.suBattery = item(new ItemBatterySU(), "suBattery");
        Ic2Items.battery = item(new ItemBattery(), "battery");
        Ic2Items.rubberSapling = item("rubberSapling");
        Ic2Items.charcoalBlock = item("charcoalBlock");
        Ic2Items.tinCan = item("tinCan");
        Ic2Items.fertilizer = item("fertilizer");
        Ic2Items.hydrationCell = item("hydrationCell");
        Ic2Items.weedEx = item("weedEx");
        Ic2Items.uraniumIngot = item("uraniumIngot");
        // what the toolbox takes
        Ic2Items.machineBuffer = item("machineBuffer");
        Ic2Items.machineTank = item("machineTank");
        Ic2Items.treeTap = item("treeTap");
        Ic2Items.wrench = item(new ItemToolWrench(), "wrench");
        Ic2Items.cutter = item("cutter");
        Ic2Items.cfSprayer = item(new ItemToolFoamSprayer(), "cfSprayer");
        Ic2Items.euReader = item("euReader");
        Ic2Items.machineTool = item(new ItemMachineTool(), "machineTool");
        Ic2Items.memoryStick = item("memoryStick");
        Ic2Items.padUpgradeArmorPriorty = item("padUpgradeArmorPriorty");
        Ic2Items.automationUpgrade = item("automationUpgrade");
        Ic2Items.painter = item("painter");
        Ic2Items.filledTinCan = item("filledTinCan");
        Ic2Items.frequencyTransmitter = item(new ItemFrequencyTransmitter(), "frequencyTransmitter");
        Ic2Items.jetpack = item("jetpack");
        Ic2Items.electricJetpack = item(new ItemArmorElectricJetpack(), "electricJetpack");
        Ic2Items.quantumHelmet = item(new ItemArmorQuantumSuit(0, EntityEquipmentSlot.HEAD), "quantumHelmet");
        Ic2Items.quantumChestplate = item(new ItemArmorQuantumSuit(0, EntityEquipmentSlot.CHEST), "quantumChestplate");
        Ic2Items.quantumLeggings = item(new ItemArmorQuantumSuit(0, EntityEquipmentSlot.LEGS), "quantumLeggings");
        Ic2Items.quantumBoots = item(new ItemArmorQuantumSuit(0, EntityEquipmentSlot.FEET), "quantumBoots");
        Ic2Items.cfPack = item("cfPack");
        Ic2Items.staticBoots = item("staticBoots");
        Ic2Items.cropStick = item("cropStick");
        Ic2Items.tfbp = item("tfbp");
        Ic2Items.tfbpBiome = item("tfbpBiome");
        Ic2Items.tfbpBiomeChilling = item("tfbpBiomeChilling");
        Ic2Items.dynamite = item("dynamite");
        Ic2Items.stickyDynamite = item("stickyDynamite");
        Ic2Items.dynamiteRemote = item(new ItemDynamiteRemote(), "dynamiteRemote");
        Ic2Items.industrialCoin = item(new ItemIC2Coin(), "industrialCoin");
        Ic2Items.constructionFoamPellet = item("constructionFoamPellet");
        // painters is a one-element array, so index 0 is its only valid index.
        Ic2Items.painters = new ItemStack[] { item("painterWhite") };
        Ic2Items.obscurator = item(new ItemElectricToolObscurator(), "obscurator");
        // the hand-held inventories and slot tools
        item(new ItemToolBox(), "toolBox");
        Ic2Items.upgradeContainer = item(new ItemUpgradeContainer(), "upgradeContainer");
        item(new ItemStackLimiter(), "stackLimiter");
        item(new ItemArmorNuclearJetpack(), "nuclearJetpack");
        // Three items come from the one ItemSlotModifier class and differ only by the constructor
        // argument 0, 1 or 2 and by their names.
        item(new ItemSlotModifier(0), "slotAccessUpgrade");
        item(new ItemSlotModifier(1), "slotSideUpgrade");
        item(new ItemSlotModifier(2), "slotTypeUpgrade");
        item(new ItemCropAnalyzer(), "cropAnalyzer");
        item(new ItemCropBreeder(), "cropBreeder");
    }

    /**
     * Wraps a bare Item instance and sends it through the same registration as the typed items.
     */
    static ItemStack item(String name) {
        return item(new Item(), name);
    }

    /**
     * Sets the registry name to ic2:<name>, passes the same name to func_77655_b, adds the item to
     * Item.field_150901_e under that registry name, and returns a one-item stack of it. Every call
     * in this file passes a new Item and a distinct name.
     */
    static ItemStack item(Item base, String name) {
        Item item = base.setRegistryName(new ResourceLocation("ic2", name)).func_77655_b(name);
        Item.field_150901_e.register(item.getRegistryName(), item);
        return new ItemStack(item);
    }

    public static void addRecipes() {
        // The macerator turns one field_150426_aN into 4 field_151114_aO, and the compressor on
        // the next line turns those 4 back into one. Changing one count without the other makes
        // the loop gain or lose items.
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(new ItemStack(Blocks.field_150347_e)), new ItemStack(Blocks.field_150354_m), 0.1F, "sand");
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(new ItemStack(Blocks.field_150426_aN)), new ItemStack(Items.field_151114_aO, 4), "glowstoneDust");
        ClassicRecipes.compressor.addRecipe(new RecipeInputItemStack(new ItemStack(Items.field_151114_aO, 4)), new ItemStack(Blocks.field_150426_aN), "glowstone");
        // a scrap box is worth the nine scrap it is made of
        ClassicRecipes.massfabAmplifier.addRecipe(new RecipeInputItemStack(Ic2Items.scrap), amplifier(1000), Ic2Items.uuMatter, 0, "scrap");
        ClassicRecipes.massfabAmplifier.addRecipe(new RecipeInputItemStack(Ic2Items.scrapBox), amplifier(9000), Ic2Items.uuMatter, 0, "scrapBox");

        // Six drops, each added with the same 1.0F value. Any new addDrop must stay above the
        // extractor entry below.
        ClassicRecipes.scrapboxDrops.addDrop(new ItemStack(Blocks.field_150346_d), 1.0F);
        ClassicRecipes.scrapboxDrops.addDrop(new ItemStack(Blocks.field_150349_c), 1.0F);
        ClassicRecipes.scrapboxDrops.addDrop(new ItemStack(Blocks.field_150424_aL), 1.0F);
        ClassicRecipes.scrapboxDrops.addDrop(new ItemStack(Items.field_151025_P), 1.0F);
        ClassicRecipes.scrapboxDrops.addDrop(new ItemStack(Items.field_151044_h), 1.0F);
        ClassicRecipes.scrapboxDrops.addDrop(new ItemStack(Items.field_151137_ax), 1.0F);
        // the scrap box recipe lists the drops there are by then
        ClassicRecipes.extractor.addRecipe(new RecipeInputItemStack(Ic2Items.scrapBox), new UnpackageRecipe(), "scrapBox");

        ClassicRecipes.oreRegistry.registerValueableOre(Blocks.field_150366_p, 1);
        ClassicRecipes.oreRegistry.registerValueableOre(Blocks.field_150352_o, 1);

        // Nine scrap inputs make one scrap box, which matches the 9 × 1000 amplification above.
        ClassicRecipes.advCrafting.addShapelessRecipe(Ic2Items.scrapBox.func_77946_l(), Ic2Items.scrap, Ic2Items.scrap, Ic2Items.scrap, Ic2Items.scrap, Ic2Items.scrap, Ic2Items.scrap, Ic2Items.scrap, Ic2Items.scrap, Ic2Items.scrap);
        // CopyRecipe is registered directly with AdvRecipeBase rather than through advCrafting.
        AdvRecipeBase.registerRecipe(new CopyRecipe());

        // the cells go back to the player when the obsidian is taken
        ClassicRecipes.advCrafting.addShapelessRecipe(new ItemStack(Blocks.field_150343_Z), Ic2Items.waterCell, Ic2Items.lavaCell);
        // a jetpack and an armour: the crafted jetpack wears the armour, an armour it wore goes back
        ItemArmorElectricJetpackBase.addArmor(new ItemStack(Item.func_111206_d("iron_chestplate")));
        for (ItemStack armor : ItemArmorElectricJetpackBase.jetpackArmors) {
            // A separate output is taken from func_77946_l() on each pass, and then given this
            // armour and the mark. Each jetpackArmors entry then yields one recipe, with
            // Ic2Items.electricJetpack and that armour as inputs.
            ItemStack output = Ic2Items.electricJetpack.func_77946_l();
            ItemArmorElectricJetpackBase.addJetpackArmor(output, armor);
            ItemArmorElectricJetpackBase.addMarkArmorRecipe(output, true);
            ClassicRecipes.advCrafting.addShapelessRecipe(output, Ic2Items.electricJetpack, armor);
        }
        // a quantum piece and a dye: the piece in that colour
        for (ItemStack piece : new ItemStack[] { Ic2Items.quantumHelmet, Ic2Items.quantumChestplate, Ic2Items.quantumLeggings, Ic2Items.quantumBoots }) {
            // The output and the first input are the same piece, and the ArmorColorModifier goes
            // in after the dye. This makes four recipes, one per quantum piece.
            ClassicRecipes.advCrafting.addShapelessRecipe(piece.func_77946_l(), piece, Items.field_151100_aR, new ArmorColorModifier());
        }
    }

    /**
     * Builds the NBT passed with a massfab recipe: one int under the key amplification. For
     * example, amplifier(1000) is the value for scrap.
     */
    static NBTTagCompound amplifier(int value) {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("amplification", value);
        return nbt;
    }

    // post-init: the custom recipes, then the files that could be read written back with every recipe id
    public static void loadCustomRecipes() {
        // Requires createRegistries to have run first, because the files and both obj fields are
        // set there and write calls getParentFile on the File. Loading comes before writing, so
        // anything loadRecipes puts into the objects ends up in the files.
        RecipeManager.loadRecipes(RecipeManager.obj);
        AdvRecipeBase.loadRecipes(AdvRecipeBase.obj);
        write(machineRecipes, RecipeManager.obj);
        write(craftingRecipes, AdvRecipeBase.obj);
    }

    static JsonObject read(File file) {
        // Cleared first, so a file that reads cleanly this time is written back even if an earlier
        // read had failed.
        unreadable.remove(file);
        // A missing file is not an error. The empty object stands for no custom entries, and write
        // creates the file later.
        if (!file.exists()) {
            return new JsonObject();
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // Invalid JSON, or a top level that is not an object, throws here and lands in the
            // catch.
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            // The failure is only logged. The caller still gets an empty object, and the file is
            // marked so that write leaves it untouched.
            IC2.log.info("Recipe file could not be read: " + file);
            unreadable.add(file);
            return new JsonObject();
        }
    }

    static void write(File file, JsonObject obj) {
        // A file whose last read failed stays exactly as it is on disk.
        if (unreadable.contains(file)) {
            return;
        }
        // Creates the ic2 folder on first run. The writer below truncates any existing content
        // before writing.
        file.getParentFile().mkdirs();
        // Pretty printing writes indented, multi-line JSON.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            gson.toJson(obj, writer);
        } catch (IOException e) {
            // A failed write is only logged. The recipes already loaded in memory are not
            // affected.
            IC2.log.info("Recipe file could not be written: " + file);
        }
    }
}
