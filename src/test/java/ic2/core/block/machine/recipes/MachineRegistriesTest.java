/*
 * Checks that recipes reach the canner, electrolyzer and rare-earth registries from inter-mod
 * messages, from direct API calls and from a recipe JSON under the config folder. Each test sends
 * its messages before building a TestServer, so that server's start-up is what hands them to the
 * registries. The JSON test writes its file into a temporary directory and passes that directory
 * to TestServer. Results are read back through the ClassicRecipes registries and the CommonFilters
 * item filters.
 */
package ic2.core.block.machine.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.core.TestServer;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.platform.registry.Ic2Items;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fml.common.event.FMLInterModComms;

public class MachineRegistriesTest {

    /**
     * Both canner messages are sent before the server exists; the queued messages are applied
     * during the start-up at the `new TestServer()` below, and only then do the lookups see them.
     */
    @Test
    public void imcAndTheApiFillTheCanner() throws Exception {
        NBTTagCompound fuel = new NBTTagCompound();
        fuel.func_74778_a("Task", "fuel");
        fuel.func_74782_a("Input", new ItemStack(Items.field_151120_aE).func_77955_b(new NBTTagCompound()));
        // The 300 set here is the amount read back later through getFuelInfo(...).getAmount().
        fuel.func_74768_a("fuelValue", 300);
        FMLInterModComms.sendMessage("ic2", "canner", fuel);
        NBTTagCompound effect = new NBTTagCompound();
        effect.func_74778_a("Task", "CanEffect");
        // Effect ID 4 is tied to every stack in "ItemList"; here the list holds a single item, the
        // one asserted to report 4.
        effect.func_74768_a("effectID", 4);
        NBTTagList items = new NBTTagList();
        items.func_74742_a(new ItemStack(Items.field_151170_bI).func_77955_b(new NBTTagCompound()));
        effect.func_74782_a("ItemList", items);
        FMLInterModComms.sendMessage("ic2", "canner", effect);
        new TestServer();
        ICannerRegistry canner = ClassicRecipes.canningMachine;
        assertEquals(300, canner.getFuelInfo(new ItemStack(Items.field_151120_aE)).getAmount());
        assertEquals(4, canner.getEffectForItem(new ItemStack(Items.field_151170_bI)));
        // An item that no message named reports effect 0 rather than failing.
        assertEquals(0, canner.getEffectForItem(new ItemStack(Items.field_151025_P)));
        // Arguments are the can, the filling input (a stack of 2) and the result; registering the
        // recipe also makes the empty cell pass CannerInput, checked next.
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(new ItemStack(Blocks.field_150354_m, 2)), Ic2Items.waterCell.func_77946_l());
        assertTrue(CommonFilters.CannerInput.matches(Ic2Items.emptyCell.func_77946_l()));
        // one sand is short of the recipe unless the amount is ignored
        assertNull(canner.getCanningResult(Ic2Items.emptyCell, new ItemStack(Blocks.field_150354_m), false));
        // With the flag true the stack count is ignored, so one item matches the recipe for 2 and
        // the result's output item is the water cell's item.
        assertEquals(Ic2Items.waterCell.func_77973_b(), canner.getCanningResult(Ic2Items.emptyCell, new ItemStack(Blocks.field_150354_m), true).func_76340_b().func_77973_b());
    }

    @Test
    public void theRecipeJsonAndImcFillTheElectrolyzerAndRareEarthLists() throws Exception {
        // TestServer reads config/ic2/machineRecipes.json beneath the directory it is given, so
        // the file must be written before the server is built.
        File dir = Files.createTempDirectory("ic2test").toFile();
        File json = new File(dir, "config/ic2/machineRecipes.json");
        json.getParentFile().mkdirs();
        // The same cell entry (meta 1) is the input of all three JSON recipes; the assertions look
        // it up as Ic2Items.waterCell.
        String water = "{\"item\": \"ic2:cell\", \"meta\": 1, \"amount\": 1}";
        // Three entries: an electrolyzer recipe of 20000 energy in direction "both", a rare-earth
        // value of 50.0 and a canner fuel of type "multiplier" at 0.5, each checked at the end.
        Files.write(json.toPath(), ("{\"recipes\": [{\"recipeType\": \"electrolyzer\", \"input\": " + water + ", \"output\": {\"item\": \"ic2:cell\", \"meta\": 0, \"amount\": 1}, "
                + "\"recipeEnergy\": 20000, \"direction\": \"both\"}, {\"recipeType\": \"rareEarth\", \"input\": " + water + ", \"amount\": 50.0}, "
                + "{\"recipeType\": \"cannerFuel\", \"input\": " + water + ", \"fuelType\": \"multiplier\", \"multiplier\": 0.5}]}").getBytes(StandardCharsets.UTF_8));
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74778_a("id", "lava");
        nbt.func_74782_a("Input", new ItemStack(Items.field_151129_at).func_77955_b(new NBTTagCompound()));
        nbt.func_74782_a("Output", new ItemStack(Items.field_151133_ar).func_77955_b(new NBTTagCompound()));
        nbt.func_74768_a("Energy", 500);
        // With Mode 2 the entry is later found by its output with the flag false and reports
        // neither charge nor dual.
        nbt.func_74768_a("Mode", 2);
        FMLInterModComms.sendMessage("ic2", "electrolyzer", nbt);
        new TestServer(dir);
        // Looking up the cell with the flag true finds the JSON recipe, and direction "both" is
        // what makes it dual.
        IElectrolyzerRecipeList.RecipeEntry both = ClassicRecipes.electrolyzer.getOutput(Ic2Items.waterCell.func_77946_l(), true);
        assertEquals(20000, both.getEnergy());
        assertTrue(both.isDualRecipe());
        IElectrolyzerRecipeList.RecipeEntry lava = ClassicRecipes.electrolyzer.getOutput(new ItemStack(Items.field_151133_ar), false);
        assertFalse(lava.isChargeRecipe() || lava.isDualRecipe());
        // The message's input passes ElectrolyzerInput, yet the same item fails
        // ElectrolyzerOutput.
        assertTrue(CommonFilters.ElectrolyzerInput.matches(new ItemStack(Items.field_151129_at)));
        assertFalse(CommonFilters.ElectrolyzerOutput.matches(new ItemStack(Items.field_151129_at)));
        // The rare-earth value comes back exactly as 50, hence the zero delta.
        assertEquals(50F, ClassicRecipes.earthExtractor.getEarthValue(Ic2Items.waterCell), 0F);
        assertTrue(CommonFilters.rareEarth.matches(Ic2Items.waterCell.func_77946_l()));
        assertFalse(CommonFilters.rareEarth.matches(new ItemStack(Items.field_151133_ar)));
        // A "multiplier" fuel reports its 0.5 through getMultiplier rather than an amount.
        assertEquals(0.5F, ClassicRecipes.canningMachine.getFuelInfo(Ic2Items.waterCell).getMultiplier(), 0F);
    }
}
