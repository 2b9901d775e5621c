/*
 * Turns inter-mod messages into recipe, filter, fuel, drop and ore-value registrations. init fills
 * the shared static extractors list with one handler per message key. processMessages then offers
 * every message to each registered extractor whose canProcess accepts the message key, so init or
 * registerExtractor must run first or nothing is handled. Each extractor checks the message kind
 * and the entries it needs itself, and returns without registering anything when a check fails.
 */
package ic2.core.platform.registry;

import com.google.common.base.Strings;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IMachineFilter;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.recipe.IRecipeInput;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.event.FMLInterModComms;

public class IMCManager {

    /**
     * Shared by all callers and walked in insertion order. registerExtractor appends without
     * checking for duplicates, so an extractor added twice handles each matching message twice,
     * and a second init call adds a second full set.
     */
    static List<IMCExtractor> extractors = new ArrayList<>();

    /**
     * massfab is the only machine extractor built with allowNullOutput, so only its recipes may be
     * added with an output that the other machine extractors reject.
     */
    public static void init() {
        registerExtractor(new IMCManager.MachineExtractor("macerator", ClassicRecipes.macerator));
        registerExtractor(new IMCManager.MachineExtractor("extractor", ClassicRecipes.extractor));
        registerExtractor(new IMCManager.MachineExtractor("compressor", ClassicRecipes.compressor));
        registerExtractor(new IMCManager.MachineExtractor("furnace", ClassicRecipes.furnace));
        registerExtractor(new IMCManager.MachineExtractor("recycler", ClassicRecipes.recycler));
        registerExtractor(new IMCManager.MachineExtractor("massfab", ClassicRecipes.massfabAmplifier).allowNullOutput());
        registerExtractor( new RecyclerFilter());
        registerExtractor( new CanningExtractor());
        registerExtractor( new ElectrolyzerExtractor());
        registerExtractor( new ScrapBoxExtractor());
        registerExtractor( new ScannerExtractor());
    }

    /**
     * Null is dropped here, so processMessages never meets a null entry.
     */
    public static void registerExtractor(IMCExtractor extractor) {
        if(extractor == null)
            return;
        extractors.add(extractor);
    }

    /**
     * A message is not sent to the first match only: every extractor that accepts its key
     * processes it, and a key no extractor accepts is skipped silently. The list size is read on
     * each iteration, so an extractor registered from inside process is also consulted for the
     * current message.
     */
    public static void processMessages(List<FMLInterModComms.IMCMessage> messages) {
        for(FMLInterModComms.IMCMessage message: messages) {
            for(int i = 0; i < extractors.size(); i++) {
                IMCExtractor extractor = extractors.get(i);
                if(extractor.canProcess(message.key))
                    extractor.process(message);
            }
        }
    }

    /**
     * canProcess decides from the message key alone, and process is called only for messages that
     * passed it.
     */
    public interface IMCExtractor {

        boolean canProcess(String id);

        void process(FMLInterModComms.IMCMessage message);
    }

    public static class MachineExtractor implements IMCExtractor {

        /**
         * Message key this extractor answers to; a null value makes canProcess always false.
         */
        String tracker;
        IMachineRecipeList list;
        /**
         * While false, messages whose output stack passes the func_190926_b check are dropped
         * before addRecipe.
         */
        boolean allowNull = false;

        public MachineExtractor(String id, IMachineRecipeList manager) {
            this.tracker = id;
            this.list = manager;
        }

        /**
         * Returns this so the call can be chained onto the constructor, as init does for massfab.
         */
        public IMCManager.MachineExtractor allowNullOutput() {
            this.allowNull = true;
            return this;
        }

        @Override
        public boolean canProcess(String id) {
            return this.tracker != null && this.tracker.equals(id);
        }

        /**
         * Expects NBT with a non-empty "id" that is passed to addRecipe as the recipe id,
         * "InputType" with an "Input" compound, an "Output" item compound, an optional "Flags"
         * compound and an "Exp" value. A non-NBT message, an empty id, an input getInput cannot
         * build or a disallowed output each end processing before addRecipe.
         */
        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if(!message.isNBTMessage())
                return;
            NBTTagCompound nbt = message.getNBTValue();
            String id = nbt.func_74779_i("id");
            if(Strings.isNullOrEmpty(id))
                return;
            int inputType = nbt.func_74762_e("InputType");
            IRecipeInput input = this.getInput(inputType, nbt.func_74775_l("Input"));
            if(input == null)
                return;
            ItemStack output = new ItemStack(nbt.func_74775_l("Output"));
            if(output.func_190926_b() && !this.allowNull)
                return;
            // Flags is forwarded only when func_74764_b reports the key; otherwise addRecipe gets
            // null.
            this.list.addRecipe(input, nbt.func_74764_b("Flags") ? nbt.func_74775_l("Flags") : null, output, nbt.func_74760_g("Exp"), id);
        }

        /**
         * Maps InputType to an input: 0 builds an item stack from the compound, 1 an
         * ore-dictionary entry from "ID" and "StackSize", and 2 a fluid stack plus "StackSize".
         * Any other type, or an exception while building any of them, yields null, which process
         * treats as a reason to drop the message.
         */
        private IRecipeInput getInput(int type, NBTTagCompound nbt) {
            try {
                switch(type) {
                    case 0:
                        return new RecipeInputItemStack(new ItemStack(nbt));
                    case 1:
                        return new RecipeInputOreDict(nbt.func_74779_i("ID"), nbt.func_74762_e("StackSize"));
                    case 2:
                        return new RecipeInputFluid(FluidStack.loadFluidStackFromNBT(nbt), nbt.func_74762_e("StackSize"));
                }
            }
            catch(Exception e) {
                return null;
            }
            return null;
        }

    }

    public static class RecyclerFilter implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            // The match is exact and case-sensitive, so "recycler-filter" is not accepted.
            return "recycler-Filter".equals(id);
        }

        /**
         * Extends the recycler filter rather than its recipe list, and the payload kind picks what
         * is added: an item stack directly, a string as an ore-dictionary entry, an NBT compound
         * as a fluid. Any exception is swallowed, so a bad payload adds nothing and never reaches
         * processMessages.
         */
        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            IMachineFilter filter = ClassicRecipes.recycler.getFilter();
            try {
                if(message.isItemStackMessage())
                    filter.addItem(message.getItemStackValue());
                else if(message.isStringMessage())
                    filter.addFilter(new RecipeInputOreDict(message.getStringValue()));
                else if(message.isNBTMessage())
                    filter.addFilter(new RecipeInputFluid(FluidStack.loadFluidStackFromNBT(message.getNBTValue())));
            }
            catch(Exception e) { }
        }

    }

    public static class CanningExtractor implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "canner".equals(id);
        }

        /**
         * The "Task" string selects the action; any value other than "CanEffect" or "fuel"
         * registers nothing.
         */
        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if (!message.isNBTMessage())
                return;
            ICannerRegistry registry = ClassicRecipes.canningMachine;
            NBTTagCompound nbt = message.getNBTValue();
            String task = nbt.func_74779_i("Task");
            if (task.equals("CanEffect")) {
                int id = nbt.func_74762_e("effectID");
                NBTTagList list = nbt.func_150295_c("ItemList", 10);
                List<ItemStack> items = new ArrayList<>();
                // Stacks in ItemList that pass the func_190926_b check are skipped, and the rest
                // are linked to effectID; the array handed over is empty when every stack was
                // skipped.
                for (int i = 0; i < list.func_74745_c(); i++) {
                    ItemStack stack = new ItemStack(list.func_150305_b(i));
                    if (!stack.func_190926_b())
                        items.add(stack);
                }
                registry.registerItemsForEffect(id, items.toArray(new ItemStack[items.size()]));
            } else if (task.equals("fuel")) {
                ItemStack stack = new ItemStack(nbt.func_74775_l("Input"));
                if (stack.func_190926_b())
                    return;
                // fuelValue and fuelMultiplier are applied independently, so one message may set
                // either, both or neither for the stack.
                if (nbt.func_74764_b("fuelValue"))
                    registry.registerFuelValue(stack, nbt.func_74762_e("fuelValue"));
                if (nbt.func_74764_b("fuelMultiplier"))
                    registry.registerFuelMultiplier(stack, nbt.func_74760_g("fuelMultiplier"));
            }
        }
    }

    public static class ElectrolyzerExtractor implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "electrolyzer".equals(id);
        }

        /**
         * Requires a non-empty "id", input and output stacks from "Input" and "Output" that fail
         * the func_190926_b check, plus "Energy" and "Mode". Mode 0 calls addBothRecipe, 1
         * addChargeRecipe and 2 addDischargeRecipe; any other mode falls through the switch and
         * registers nothing.
         */
        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if (!message.isNBTMessage())
                return;
            NBTTagCompound nbt = message.getNBTValue();
            String id = nbt.func_74779_i("id");
            if (Strings.isNullOrEmpty(id))
                return;
            ItemStack input = new ItemStack(nbt.func_74775_l("Input"));
            if (input.func_190926_b())
                return;
            ItemStack output = new ItemStack(nbt.func_74775_l("Output"));
            if (output.func_190926_b())
                return;
            int energy = nbt.func_74762_e("Energy");
            int mode = nbt.func_74762_e("Mode");
            switch (mode) {
                case 0:
                    ClassicRecipes.electrolyzer.addBothRecipe(input, output, energy, id);
                    break;
                case 1:
                    ClassicRecipes.electrolyzer.addChargeRecipe(input, output, energy, id);
                    break;
                case 2:
                    ClassicRecipes.electrolyzer.addDischargeRecipe(input, output, energy, id);
                    break;
            }
        }
    }

    public static class ScrapBoxExtractor implements IMCExtractor {
        @Override
        public boolean canProcess(String id) {
            return "scrapBox".equals(id);
        }

        /**
         * Reads the drop stack from "Input" and its weight from "Chance"; a stack that passes the
         * func_190926_b check is not added.
         */
        public void process(FMLInterModComms.IMCMessage message) {
            if(!message.isNBTMessage())
                return;
            NBTTagCompound nbt = message.getNBTValue();
            ItemStack stack = new ItemStack(nbt.func_74775_l("Input"));
            if(stack.func_190926_b())
                return;
            ClassicRecipes.scrapboxDrops.addDrop(stack, nbt.func_74760_g("Chance"));
        }
    }

    public static class ScannerExtractor implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "oreScanner".equals(id);
        }

        /**
         * Accepts only string messages of the form block:value or block:number:value, where block
         * may carry a prefix before its own colon. Input that still splits into a count other than
         * two or three parts after the prefix rejoin is ignored. A name for which func_149684_b
         * returns null is ignored too.
         */
        public void process(FMLInterModComms.IMCMessage message) {
            if(message.isStringMessage()) {
                String text = message.getStringValue();
                String[] array = text.split(":");
                // For "modid:ore:1:5" the split gives [modid, ore, 1, 5]; "ore" is not all digits,
                // so the array becomes [modid:ore, 1, 5]. A plain "ore:1:5" has an all-digit
                // second part and stays as three parts.
                if(array.length > 2 && !array[1].matches("\\d+")) { // "modid:block:..." : the mod id is part of the block name
                    array = Arrays.copyOfRange(array, 1, array.length);
                    array[0] = text.substring(0, text.indexOf(':') + 1) + array[0];
                }
                // Two parts register the whole block with array[1] as the value, so "modid:ore:4"
                // becomes [modid:ore, 4] and registers 4.
                if(array.length == 2) {
                    Block block = Block.func_149684_b(array[0]);
                    if(block != null)
                        ClassicRecipes.oreRegistry.registerValueableOre(block, Integer.parseInt(array[1]));
                } else if(array.length == 3) {
                    // Three parts pass array[1] to func_176203_a and use array[2] as the value, so
                    // "modid:ore:1:5" registers the state for 1 with value 5.
                    Block block = Block.func_149684_b(array[0]);
                    if(block != null) {
                        IBlockState state = block.func_176203_a(Integer.parseInt(array[1]));
                        if(state != null)
                            ClassicRecipes.oreRegistry.registerValueableOre(state, Integer.parseInt(array[2]));
                    }
                }
            }
        }
    }
}
