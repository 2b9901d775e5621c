/*
 * Tests crop sticks and crop cards on a TestServer. The tests cover planting from a held seed bag,
 * growth over game ticks, harvest drops, breeding, weeds and Weed-EX, soil rules, metal crops that
 * need blocks beneath them, the configured difficulty, the electric hoe, the info readout and card
 * registration. Its static helpers are shared with CropMachinesTest. card looks up a card by ic2
 * id, and plant builds farmland, a stick and a planted crop at x 64 0 and returns the tile.
 * setSize forces a size through a save-and-load round trip, and drops lists the item entities in
 * the world as strings.
 */
package ic2.core.block.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.tile.IInfoTile;
import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.core.TestServer;
import ic2.core.block.crop.misc.RecipeInputCrop;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.platform.player.PlayerHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CropTest {

    static CropCard card(String id) {
        // Returns whatever the registry holds for the id, and an unknown id gives null, as the
        // registration test asserts.
        return ClassicCrops.instance.getCropCard(new ResourceLocation("ic2", id));
    }

    // a crop stick on moist farmland at x, planted with the held seed bag of that crop
    static TileEntityCrop plant(TestServer test, int x, String crop, int scan) {
        // Places moist farmland, then the stick above it, then gives a seed bag and selects hotbar
        // slot 0. The next line swaps that bag for one of the requested crop with stats 1, 0, 1
        // and the given scan level.
        test.run("setblock " + x + " 63 0 farmland 7", "setblock " + x + " 64 0 ic2:blockCrop", "give ic2:cropSeed", "hold 0");
        test.server.getPlayer().setHeldItem(EnumHand.MAIN_HAND, ItemCropSeed.generateItemStack(card(crop), 1, 0, 1, scan));
        // Using the stick while holding the bag plants it. The reed test checks that the hand is
        // empty afterwards.
        test.run("use " + x + " 64 0");
        return crop(test, x);
    }

    static TileEntityCrop crop(TestServer test, int x) {
        // The cast fails if another kind of tile stands at x 64 0. A missing tile passes the cast
        // as null.
        return (TileEntityCrop) test.server.getWorld(0).func_175625_s(new BlockPos(x, 64, 0));
    }

    // loads the crop at that size, as a saved world would
    static void setSize(TileEntityCrop crop, int size) {
        // Writes the full current state first, so reading it back below changes only Size and
        // keeps the crop, stats and storage.
        NBTTagCompound nbt = crop.func_189515_b(new NBTTagCompound());
        nbt.func_74768_a("Size", size);
        crop.func_145839_a(nbt);
    }

    static List<String> drops(TestServer test) {
        List<String> drops = new ArrayList<>();
        // Walks the world's loaded entity list, so the order of the strings follows that list. The
        // tests compare the whole list's toString, so extra drops make them fail.
        for (Object entity : test.server.getWorld(0).field_72996_f) {
            if (entity instanceof EntityItem) {
                drops.add(((EntityItem) entity).stack.toString());
            }
        }
        return drops;
    }

    @Test
    public void reedGrowsOverTicksAndGivesItsReedsWhenHarvestedRipe() throws Exception {
        TestServer test = new TestServer();
        TileEntityCrop crop = plant(test, 0, "Reed", 0);
        assertEquals(card("Reed"), crop.getCrop());
        assertTrue(test.server.getPlayer().func_184586_b(EnumHand.MAIN_HAND).func_190926_b());
        test.run("tick 2560");
        // After 2560 ticks the reed has either stored some growth points or already grown past
        // size 1.
        assertTrue(crop.getGrowthPoints() > 0 || crop.getCurrentSize() > 1);
        test.run("tick 30000");
        assertEquals(3, crop.getCurrentSize());
        assertEquals("Activated the block\n", test.run("use 0 64 0"));
        // A ripe reed drops one item entity holding two reeds, and the next assertion shows the
        // harvest resets it to size 1.
        assertEquals("[2xminecraft:reeds@0]", drops(test).toString());
        assertEquals(1, crop.getCurrentSize());
    }

    @Test
    public void wheatGrowsToItsLastStageAndIsHarvestedForWheat() throws Exception {
        TestServer test = new TestServer();
        TileEntityCrop crop = plant(test, 0, "Wheat", 0);
        test.run("tick 60000");
        assertEquals(3, crop.getCurrentSize());
        test.run("use 0 64 0");
        assertEquals("[1xminecraft:wheat@0]", drops(test).toString());
    }

    @Test
    public void twoCropsBreedIntoTheCrossingStickBetweenThem() throws Exception {
        TestServer test = new TestServer();
        plant(test, 0, "Reed", 0);
        plant(test, 2, "Reed", 0);
        // Using a crop stick on the planted-free stick at x 1, between the reeds at x 0 and x 2,
        // turns it into a crossing stick, shown as Crossing:1b.
        test.run("setblock 1 63 0 farmland 7", "setblock 1 64 0 ic2:blockCrop", "give ic2:cropStick", "hold 0", "use 1 64 0");
        TileEntityCrop crossing = crop(test, 1);
        assertTrue(test.run("blockdata 1 64 0").contains("Crossing:1b"));
        test.run("tick 40000");
        assertNotNull(crossing.getCrop());
        // After 40000 ticks a crop has grown into the crossing stick and the crossing flag is
        // cleared.
        assertTrue(test.run("blockdata 1 64 0").contains("Crossing:0b"));
    }

    @Test
    public void weedsGrowIntoEmptySticksButNotWhileWeedExLasts() throws Exception {
        TestServer test = new TestServer();
        // Both sticks start empty, and only the one at x 1 is treated with Weed-EX.
        test.run("setblock 0 63 0 farmland 7", "setblock 0 64 0 ic2:blockCrop", "setblock 1 63 0 farmland 7", "setblock 1 64 0 ic2:blockCrop", "give ic2:weedEx", "hold 0", "use 1 64 0");
        test.run("tick 30000");
        assertNull(crop(test, 1).getCrop());
        // Weed-EX starts at 150 and loses one per growth tick. With the 256-tick growth step
        // implied by the later 25600 ticks counted as 100 growth ticks, 30000 / 256 truncates to
        // 117 and 33 remain.
        assertEquals(150 - 30000 / TileEntityCrop.GROWTH_TICK, crop(test, 1).getStorageWeedEX());
        test.run("tick 70000");
        // After 70000 more ticks the untreated stick at x 0 holds the weed card itself, checked by
        // identity.
        assertSame(Crops.weed, crop(test, 0).getCrop());
    }

    @Test
    public void cropSticksStandOnlyOnFarmlandsAndPopOffWhenItGoes() throws Exception {
        TestServer test = new TestServer();
        World world = test.server.getWorld(0);
        BlockCrop block = (BlockCrop) world.func_180495_p(plant(test, 0, "Reed", 0).getPosition()).func_177230_c();
        test.run("setblock 3 63 0 stone", "setblock 4 63 0 soul_sand");
        // Placement is refused over stone and allowed over soul sand, while the planted stick
        // stands on farmland.
        assertFalse(block.func_176196_c(world, new BlockPos(3, 64, 0)));
        assertTrue(block.func_176196_c(world, new BlockPos(4, 64, 0)));
        test.run("setblock 0 63 0 stone");
        // Once its farmland becomes stone the stick is gone, leaving air and a single cropStick
        // item.
        assertTrue(world.func_175623_d(new BlockPos(0, 64, 0)));
        assertEquals("[1xic2:cropStick@0]", drops(test).toString());
    }

    @Test
    public void metalCropsNeedTheirOreOrBlockBelowToRipen() throws Exception {
        TestServer test = new TestServer();
        TileEntityCrop crop = plant(test, 0, "Ferru", 0);
        setSize(crop, 3);
        // Ferru at size 3 cannot grow until an iron block sits at y 62, under the farmland at y
        // 63.
        assertFalse(crop.getCrop().canGrow(crop));
        test.run("setblock 0 62 0 iron_block");
        assertTrue(crop.getCrop().canGrow(crop));
        crop = plant(test, 2, "Aurelia", 0);
        setSize(crop, 3);
        // Aurelia accepts gold ore one level deeper, at y 61, so the required block need not touch
        // the farmland.
        test.run("setblock 2 61 0 gold_ore");
        assertTrue(crop.getCrop().canGrow(crop));
    }

    @Test
    public void ic2OresAndMetalBlocksFeedMetalCropsAndCountForTheScanners() throws Exception {
        TestServer test = new TestServer();
        TileEntityCrop crop = plant(test, 0, "Stannum", 0);
        setSize(crop, 3);
        // An IC2 metal block with this meta serves as the block below for Stannum, as meta 11 does
        // for Argentum.
        test.run("setblock 0 62 0 ic2:blockMetal 1");
        assertTrue(crop.getCrop().canGrow(crop));
        crop = plant(test, 2, "Argentum", 0);
        setSize(crop, 3);
        test.run("setblock 2 61 0 ic2:blockMetal 11");
        assertTrue(crop.getCrop().canGrow(crop));
        test.run("setblock 3 60 0 ic2:blockMetal 0", "give ic2:ovScanner 1 0 {charge:1000}", "hold 0");
        // With a third metal block at 3 60 0 and a charged ovScanner used at 0 70 0, the scanner's
        // result line must report 2.
        assertTrue(test.run("use 0 70 0").contains("info.ic2.scannerResult [2]"));
    }

    @Test
    public void aHarderCropDifficultySlowsTheGrowth() throws Exception {
        TestServer test = new TestServer();
        // a Stannum crop stays at its first size over these 100 growth ticks
        TileEntityCrop crop = plant(test, 0, "Stannum", 0);
        test.run("tick 25600");
        // Growth points gathered over 100 growth ticks at the default difficulty, with the crop
        // still at its first size.
        int normal = crop.getGrowthPoints();
        File file = new File(test.dir, "config/IC2.cfg");
        String cfg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // replace changes nothing if the file lacks this exact text, and the ratio check below
        // would then fail.
        Files.write(file.toPath(), cfg.replace("I:cropDifficulty=2", "I:cropDifficulty=3").getBytes(StandardCharsets.UTF_8));
        // Restarting in the same directory starts the server again on the edited config. The
        // second crop is planted at x 2 only after that.
        test.restart();
        crop = plant(test, 2, "Stannum", 0);
        test.run("tick 25600");
        // Passes when growth lies strictly between a third and two thirds of normal. For example,
        // normal 300 needs more than 100 and less than 200.
        assertTrue(normal + " " + crop.getGrowthPoints(), crop.getGrowthPoints() * 3 > normal && crop.getGrowthPoints() * 3 < normal * 2);
    }

    @Test
    public void aSeedBagGivenWithItsCropIsPlantedAndGrows() throws Exception {
        TestServer test = new TestServer();
        // This bag comes from give with its NBT rather than from setHeldItem, and hold 0 selects
        // it before it is used on the stick.
        test.run("setblock 0 63 0 farmland 7", "setblock 0 64 0 ic2:blockCrop", "give ic2:cropSeed 1 0 {Crop:\"ic2:Reed\",Growth:1b,Gain:0b,Resistance:1b,Scan:0b}", "hold 0", "use 0 64 0", "tick 30000");
        assertEquals(card("Reed"), crop(test, 0).getCrop());
        assertTrue(crop(test, 0).getCurrentSize() > 1);
    }

    @Test
    public void anElectricHoeSwitchesASeedCropToDropItsSeeds() throws Exception {
        TestServer test = new TestServer();
        TileEntityCrop crop = plant(test, 0, "BeetRoots", 0);
        setSize(crop, 3);
        test.run("give ic2:electricHoe", "hold 0", "use 0 64 0");
        // Using the electric hoe on the ripe crop sets SeedDrop in the crop's custom data.
        assertTrue(crop.getCustomData().func_74767_n("SeedDrop"));
        test.run("hold 1", "use 0 64 0");
        // With hotbar slot 1 selected, harvesting gives one beetroot seed instead of beetroots,
        // and the crop drops back to size 1.
        assertEquals("[1xminecraft:beetroot_seeds@0]", drops(test).toString());
        assertEquals(1, crop.getCurrentSize());
    }

    @Test
    public void theReadoutShowsTheCropToAPlayerWithACropAnalyzer() throws Exception {
        TestServer test = new TestServer();
        TileEntityCrop crop = plant(test, 0, "Reed", 0);
        IInfoTile.InfoComponent name = crop.getComponents().get(0);
        // The name line stays hidden until the player's handler has the cropAnalyzer flag.
        assertFalse(name.canShow(test.server.getPlayer()));
        PlayerHandler.getHandlerForPlayer(test.server.getPlayer()).cropAnalyzer = true;
        assertTrue(name.canShow(test.server.getPlayer()));
        // A bag planted at scan 0 shows the crop as unknown.
        assertTrue(name.getDisplayText(test.server.getPlayer()).contains("info.ic2.cropUnknown"));
        crop = plant(test, 2, "Reed", 1);
        // A bag planted at scan 1 shows the card's name key in the first line, while the second
        // line still shows growth as unknown along with 200.
        assertTrue(crop.getComponents().get(0).getDisplayText(test.server.getPlayer()).contains("info.ic2.cropName [ic2.crop.Reed.name, Notch"));
        assertTrue(crop.getComponents().get(1).getDisplayText(test.server.getPlayer()).contains("info.ic2.cropGrowthPoints [gui.ic2.cropUnknown, 200"));
    }

    @Test
    public void everyCardIsRegisteredAndSeedRecipesCompareTheCrop() throws Exception {
        new TestServer();
        // The registry must hold exactly 15 cards once a server has started.
        assertEquals(15, ClassicCrops.instance.getCrops().size());
        assertNull(card("nothing"));
        RecipeInputCrop input = new RecipeInputCrop(card("Reed"));
        assertTrue(input.matches(ItemCropSeed.generateItemStack(card("Reed"), 1, 1, 1, 4)));
        // Bags with the same stats match the reed input only when their crop card is the reed.
        assertFalse(input.matches(ItemCropSeed.generateItemStack(card("Hemp"), 1, 1, 1, 4)));
    }
}
