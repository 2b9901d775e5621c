// Stands in for JEI's mod: on a game client it finds the @JEIPlugin classes, runs them against
// its registry (with its own crafting and smelting categories) and, with its jei command, prints
// each category with its recipes' inputs and outputs as their wrappers give them.
package mezz.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.IIngredientBlacklist;
import mezz.jei.api.IItemBlacklist;
import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.ISubtypeRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.gui.IAdvancedGuiHandler;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableAnimated;
import mezz.jei.api.gui.IDrawableStatic;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.gui.IGuiIngredient;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.IModIngredientRegistration;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeCategoryRegistration;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.IRecipeWrapperFactory;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferRegistry;
import mezz.jei.api.recipe.wrapper.IShapedCraftingRecipeWrapper;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = "jei", name = "Just Enough Items", version = "4.8")
public class JustEnoughItems {

    final List<String> plugins = new ArrayList<>();
    boolean client;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        this.client = event.getSide().isClient();
        for (ASMDataTable.ASMData data : event.getAsmData().getAll(JEIPlugin.class.getName())) {
            this.plugins.add(data.getClassName());
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // JEI is a client's mod: a dedicated server has none
        if (!this.client) {
            return;
        }
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71517_b() {
                return "jei";
            }

            @Override
            public String func_71518_a(ICommandSender sender) {
                return "jei [category]";
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
                // Each run rebuilds the registry and loads every plug-in anew, so nothing a
                // plug-in registered survives between runs; JEI itself builds its registry once
                // when the client joins a world.
                Registry registry = JustEnoughItems.this.start();
                for (IRecipeCategory category : registry.categories.values()) {
                    if (args.length == 0 || args[0].equals(category.getUid())) {
                        registry.print(category, sender);
                    }
                }
                sender.func_145747_a(new TextComponentString("Hidden: " + registry.hidden));
            }
        });
    }

    // runs the plug-ins as JEI does when the client joins a world
    Registry start() {
        Registry registry = new Registry();
        List<IModPlugin> found = new ArrayList<>();
        for (String name : this.plugins) {
            try {
                found.add((IModPlugin) Class.forName(name).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // A plug-in that cannot be made stops the whole run here; JEI itself logs the
                // failure and goes on without that plug-in.
                throw new RuntimeException("JEI plug-in " + name + " failed to load", e);
            }
        }
        // Only these two built-in categories exist here; JEI itself also has fuel, brewing and
        // anvil categories, among others.
        registry.addRecipeCategories(new Vanilla("minecraft.crafting", "Crafting"), new Vanilla("minecraft.smelting", "Smelting"));
        // No crafting handler is registered here, so a crafting recipe prints only if a plug-in
        // handles its class; JEI itself wraps vanilla and ore dictionary crafting recipes.
        registry.addRecipes(ForgeRegistries.RECIPES.getValuesCollection(), "minecraft.crafting");
        registry.addRecipes(FurnaceRecipes.func_77602_a().func_77599_b().entrySet(), "minecraft.smelting");
        registry.handleRecipes(Map.Entry.class, entry -> ingredients -> {
            ingredients.setInput(ItemStack.class, ((ItemStack) entry.getKey()).func_77946_l());
            ingredients.setOutput(ItemStack.class, ((ItemStack) entry.getValue()).func_77946_l());
        }, "minecraft.smelting");
        for (IModPlugin plugin : found) {
            plugin.registerItemSubtypes(registry);
            plugin.registerIngredients(registry);
            plugin.registerCategories(registry);
        }
        // onRuntimeAvailable is never called here, unlike JEI, which calls it on each plug-in once
        // its runtime is ready.
        for (IModPlugin plugin : found) {
            plugin.register(registry);
        }
        return registry;
    }

    static class Registry implements IModRegistry, IRecipeCategoryRegistration, IJeiHelpers, IGuiHelper, IIngredientBlacklist, IItemBlacklist,
            IRecipeTransferRegistry, ISubtypeRegistry, IModIngredientRegistration {

        final Map<String, IRecipeCategory> categories = new LinkedHashMap<>();
        final Map<String, List<Object>> recipes = new LinkedHashMap<>();
        final Map<String, Map<Class<?>, IRecipeWrapperFactory>> handlers = new LinkedHashMap<>();
        final Map<String, List<Object>> catalysts = new LinkedHashMap<>();
        final List<Object> hidden = new ArrayList<>();

        @Override
        public void addRecipeCategories(IRecipeCategory... list) {
            for (IRecipeCategory category : list) {
                this.categories.put(category.getUid(), category);
            }
        }

        @Override
        public void addRecipes(java.util.Collection<?> list, String uid) {
            this.recipes.computeIfAbsent(uid, k -> new ArrayList<>()).addAll(list);
        }

        @Override
        public <T> void handleRecipes(Class<T> recipeClass, IRecipeWrapperFactory<T> factory, String uid) {
            this.handlers.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(recipeClass, factory);
        }

        @Override
        public void addRecipeCatalyst(Object catalyst, String... uids) {
            for (String uid : uids) {
                this.catalysts.computeIfAbsent(uid, k -> new ArrayList<>()).add(catalyst);
            }
        }

        // what JEI's screens use: the stand-in shows none, so nothing keeps them
        @Override
        public void addRecipeClickArea(Class<? extends GuiContainer> guiClass, int x, int y, int width, int height, String... uids) {
        }

        @Override
        public void addAdvancedGuiHandlers(IAdvancedGuiHandler<?>... list) {
        }

        @Override
        public void addRecipeTransferHandler(IRecipeTransferHandler<?> handler, String uid) {
        }

        @Override
        public void addIngredientToBlacklist(Object ingredient) {
            // Hidden ingredients are only kept for the command's last line; JEI itself leaves them
            // out of its ingredient list.
            this.hidden.add(ingredient);
        }

        @Override
        public void addItemToBlacklist(ItemStack stack) {
            this.hidden.add(stack);
        }

        @Override
        public IJeiHelpers getJeiHelpers() {
            return this;
        }

        @Override
        public IRecipeTransferRegistry getRecipeTransferRegistry() {
            return this;
        }

        @Override
        public IGuiHelper getGuiHelper() {
            return this;
        }

        @Override
        public IIngredientBlacklist getIngredientBlacklist() {
            return this;
        }

        @Override
        public IItemBlacklist getItemBlacklist() {
            return this;
        }

        @Override
        public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
            // The picture draws nothing here, unlike JEI, which draws the given part of the
            // texture.
            return (minecraft, x, y) -> {
            };
        }

        @Override
        public IDrawableAnimated createAnimatedDrawable(IDrawableStatic drawable, int ticks, IDrawableAnimated.StartDirection direction, boolean inverted) {
            // The ticks, start direction and inverted flag are ignored and the picture is drawn
            // whole; JEI itself draws it filling over time.
            return drawable::draw;
        }

        // the wrapper of the recipe's class for the category; none: JEI leaves the recipe out
        IRecipeWrapper wrap(String uid, Object recipe) {
            for (Map.Entry<Class<?>, IRecipeWrapperFactory> handler : this.handlers.getOrDefault(uid, new LinkedHashMap<>()).entrySet()) {
                if (handler.getKey().isInstance(recipe)) {
                    return handler.getValue().getRecipeWrapper(recipe);
                }
            }
            return null;
        }

        void print(IRecipeCategory category, ICommandSender sender) {
            String uid = category.getUid();
            sender.func_145747_a(new TextComponentString("Category " + uid + " (" + category.getTitle() + "), catalysts " + this.catalysts.getOrDefault(uid, new ArrayList<>())));
            for (Object recipe : this.recipes.getOrDefault(uid, new ArrayList<>())) {
                IRecipeWrapper wrapper = this.wrap(uid, recipe);
                if (wrapper == null) {
                    continue;
                }
                Ingredients ingredients = new Ingredients();
                wrapper.getIngredients(ingredients);
                category.setRecipe(new Layout(), wrapper, ingredients);
                sender.func_145747_a(new TextComponentString("  " + text(ingredients.inputs) + " -> " + text(ingredients.outputs)));
            }
        }

        static String text(Map<Class<?>, List<List<Object>>> ingredients) {
            StringJoiner all = new StringJoiner(", ");
            for (List<List<Object>> lists : ingredients.values()) {
                for (List<Object> list : lists) {
                    StringJoiner one = new StringJoiner("|");
                    for (Object ingredient : list) {
                        one.add(ingredient instanceof FluidStack ? ((FluidStack) ingredient).amount + "mB " + ((FluidStack) ingredient).getFluid().getName() : String.valueOf(ingredient));
                    }
                    all.add(list.isEmpty() ? "-" : one.toString());
                }
            }
            return all.toString();
        }
    }

    static class Ingredients implements IIngredients {

        final Map<Class<?>, List<List<Object>>> inputs = new LinkedHashMap<>();
        final Map<Class<?>, List<List<Object>>> outputs = new LinkedHashMap<>();

        @Override
        public <T> void setInput(Class<? extends T> type, T input) {
            this.setInputLists(type, java.util.Collections.singletonList(java.util.Collections.singletonList(input)));
        }

        @Override
        public <T> void setInputLists(Class<? extends T> type, List<List<T>> lists) {
            this.inputs.put(type, (List) lists);
        }

        @Override
        public <T> void setOutput(Class<? extends T> type, T output) {
            this.setOutputLists(type, java.util.Collections.singletonList(java.util.Collections.singletonList(output)));
        }

        @Override
        public <T> void setOutputLists(Class<? extends T> type, List<List<T>> lists) {
            this.outputs.put(type, (List) lists);
        }

        @Override
        public <T> List<List<T>> getInputs(Class<? extends T> type) {
            return (List) this.inputs.getOrDefault(type, new ArrayList<>());
        }

        @Override
        public <T> List<List<T>> getOutputs(Class<? extends T> type) {
            return (List) this.outputs.getOrDefault(type, new ArrayList<>());
        }
    }

    // a recipe laid out: each slot, in the order the category set them up, takes the next input
    // or output of its kind
    static class Layout implements IRecipeLayout {

        final Group items = new Group(ItemStack.class);
        final Group fluids = new Group(FluidStack.class);

        @Override
        public IGuiItemStackGroup getItemStacks() {
            return this.items;
        }

        @Override
        public IGuiFluidStackGroup getFluidStacks() {
            return this.fluids;
        }
    }

    static class Group implements IGuiItemStackGroup, IGuiFluidStackGroup {

        final Class<?> type;
        final Map<Integer, Slot> slots = new LinkedHashMap<>();

        Group(Class<?> type) {
            this.type = type;
        }

        @Override
        public void init(int slot, boolean input, int x, int y) {
            // The position is ignored here, as nothing is drawn; JEI itself uses it to place the
            // slot.
            this.slots.put(slot, new Slot(input));
        }

        @Override
        public void init(int slot, boolean input, int x, int y, int width, int height, int capacity, boolean showCapacity, IDrawable overlay) {
            // Position, size, capacity and overlay are all ignored here; JEI itself uses them to
            // draw the tank and its scale.
            this.slots.put(slot, new Slot(input));
        }

        @Override
        public void set(IIngredients ingredients) {
            List<List<Object>> inputs = ingredients.getInputs((Class<Object>) this.type);
            List<List<Object>> outputs = ingredients.getOutputs((Class<Object>) this.type);
            int in = 0;
            int out = 0;
            for (Slot slot : this.slots.values()) {
                List<List<Object>> from = slot.input ? inputs : outputs;
                int index = slot.input ? in++ : out++;
                if (index < from.size()) {
                    slot.ingredients.addAll(from.get(index));
                }
            }
        }

        @Override
        public Map<Integer, ? extends IGuiIngredient<ItemStack>> getGuiIngredients() {
            return (Map) this.slots;
        }
    }

    static class Slot implements IGuiIngredient<Object> {

        final boolean input;
        final List<Object> ingredients = new ArrayList<>();

        Slot(boolean input) {
            this.input = input;
        }

        @Override
        public boolean isInput() {
            return this.input;
        }

        @Override
        public List<Object> getAllIngredients() {
            return this.ingredients;
        }
    }

    // JEI's own crafting and smelting: the result in slot 0, the grid's slots from 1 (a shaped
    // recipe's rows placed in the 3 x 3 grid)
    static class Vanilla implements IRecipeCategory<IRecipeWrapper> {

        final String uid;
        final String title;

        Vanilla(String uid, String title) {
            this.uid = uid;
            this.title = title;
        }

        @Override
        public String getUid() {
            return this.uid;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getModName() {
            return "minecraft";
        }

        @Override
        public IDrawable getBackground() {
            return (minecraft, x, y) -> {
            };
        }

        @Override
        public void setRecipe(IRecipeLayout layout, IRecipeWrapper wrapper, IIngredients ingredients) {
            IGuiItemStackGroup stacks = layout.getItemStacks();
            stacks.init(0, false, 94, 18);
            int width = wrapper instanceof IShapedCraftingRecipeWrapper ? ((IShapedCraftingRecipeWrapper) wrapper).getWidth() : 3;
            for (int i = 0; i < ingredients.getInputs(ItemStack.class).size() && i < 9; i++) {
                stacks.init(1 + i / width * 3 + i % width, true, i % width * 18, i / width * 18);
            }
            stacks.set(ingredients);
        }
    }
}
