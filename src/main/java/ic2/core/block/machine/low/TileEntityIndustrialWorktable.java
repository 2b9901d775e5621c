/*
 * Works as a crafting table backed by the machine's 18 storage slots. craftingInventory holds the
 * 3x3 grid with its result in slot 9, recipeInventory shows the outputs of up to 18 saved recipes
 * whose data sits in recipes, and currentRecipe is the pattern refill follows. Screen actions
 * arrive as numbered network events that toggle options, clear or refill the grid, or take a
 * snapshot of grid counts. craft hands out the result and useGrid consumes the grid, refilling it
 * when restock is on, while updateOutput recomputes the result after any grid change.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.item.upgrades.subtypes.machine.CraftingUpgrade;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.math.MathUtil;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

// a crafting table with storage: the grid (0-8) is filled from the storage slots following the
// current recipe, its result (9) is taken as from a crafting table, and recipes are saved in the recipe slots
public class TileEntityIndustrialWorktable extends TileEntityMachine implements IHasGui, INetworkClientTileEventListener {

    /**
     * Kept apart from the machine's own inventory, so getDrops adds the grid and NBT saves it as
     * "Grid"; the result slot is only a preview and is never dropped.
     */
    public StackInventory craftingInventory = new StackInventory(10);
    public StackInventory recipeInventory = new StackInventory(18);
    public CraftingRecipe currentRecipe = new CraftingRecipe();
    /**
     * recipes[i] and recipeSlots[i] are set together by setRecipe; onRecipeClick checks
     * recipeSlots before loading, so it never copies a null entry.
     */
    public CraftingRecipe[] recipes = new CraftingRecipe[18];
    public boolean[] recipeSlots = new boolean[18];
    @NetworkField(index = 3)
    public boolean restock;
    @NetworkField(index = 4)
    public boolean recursive;
    @NetworkField(index = 5)
    public boolean isCentered;
    /**
     * When set, holds the grid counts refill aims for per slot instead of one; null means single
     * items.
     */
    List<ItemStack> snapshot;

    public TileEntityIndustrialWorktable() {
        super(18);
        this.addGuiFields("restock", "recursive", "isCentered");
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        int[] slots = MathUtil.fromTo(0, 18);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, slots);
        handler.registerDefaultSlotsForSide(RotationList.ALL, slots);
    }

    public boolean hasCustomSnapshot() {
        return this.snapshot != null;
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        // Event 0 toggles save mode on the player's open container, 1 empties the grid and the
        // pattern, 2 toggles a matching rule (value 0 NBT, 1 ore dictionary, otherwise
        // durability), 3 toggles restock for value 0 or else recursive, 4 centring, 5 the
        // snapshot, and 6 refills.
        if (event == 0) {
            if (player.field_71070_bA instanceof ContainerIndustrialWorktable) {
                ContainerIndustrialWorktable container = (ContainerIndustrialWorktable) player.field_71070_bA;
                container.isSaving = !container.isSaving;
            }
        } else if (event == 1) {
            // Wiped after clearGrid, whose updateOutput could otherwise record items left in the
            // grid as the pattern again.
            this.clearGrid();
            Collections.fill(this.currentRecipe.inputs, ItemStack.field_190927_a);
        } else if (event == 2) {
            this.currentRecipe.toggle(value);
        } else if (event == 3) {
            if (value == 0) {
                this.restock = !this.restock;
                this.getNetwork().updateTileGuiField(this, "restock");
            } else {
                this.recursive = !this.recursive;
                this.getNetwork().updateTileGuiField(this, "recursive");
            }
        } else if (event == 4) {
            this.isCentered = !this.isCentered;
            this.getNetwork().updateTileGuiField(this, "isCentered");
            if (player.field_71070_bA instanceof ContainerIndustrialWorktable) {
                ((ContainerIndustrialWorktable) player.field_71070_bA).isCentered = this.isCentered;
            }
        } else if (event == 5) {
            // Records the grid's current counts as the per-slot targets, or drops the snapshot
            // when one exists.
            this.snapshot = this.snapshot != null ? null : StackUtil.copyList(this.craftingInventory.stacks.subList(0, 9));
        } else if (event == 6) {
            this.refill();
        }
    }

    // the recipe from JEI: "RecipeData" holds the nine grid slots
    public void onJEIData(NBTTagCompound nbt) {
        this.clearGrid();
        Collections.fill(this.currentRecipe.inputs, ItemStack.field_190927_a);
        NBTTagList list = nbt.func_150295_c("RecipeData", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            // SlotID names the grid slot; the stack is cut to one because the pattern stores
            // kinds, not counts.
            this.currentRecipe.inputs.set(data.func_74762_e("SlotID"), StackUtil.copyWithSize(new ItemStack(data), 1));
        }
        this.refill();
    }

    // a click on a recipe slot: saves the current recipe there, or loads the one kept there
    public void onRecipeClick(int slot, boolean saving) {
        if (saving) {
            // The copy keeps the current matching rules; the saved output is the grid's result at
            // this moment, which the recipe slot then shows.
            CraftingRecipe recipe = this.currentRecipe.copy();
            recipe.output = this.craftingInventory.getStackInSlot(9).func_77946_l();
            this.setRecipe(slot, recipe);
        } else if (this.recipeSlots[slot]) {
            // The grid goes back to storage first; items left there that do not match the new
            // pattern would otherwise block those slots in refill.
            this.clearGrid();
            // A separate object, so toggling rules on the current recipe leaves the saved one as
            // it was.
            this.currentRecipe = this.recipes[slot].copy();
            this.refill();
        }
    }

    void setRecipe(int slot, CraftingRecipe recipe) {
        this.recipes[slot] = recipe;
        this.recipeSlots[slot] = true;
        this.recipeInventory.stacks.set(slot, recipe.output.func_77946_l());
    }

    // takes the result out of the output slot: into the player's hand, or with all into the inventory as long as it fits
    public ItemStack craft(EntityPlayer player, boolean all) {
        ItemStack result = this.craftingInventory.getStackInSlot(9).func_77946_l();
        ItemStack held = player.field_71071_by.func_70445_o();
        if (result.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        if (all) {
            // Repeats while the result slot still shows the same item, since useGrid with restock
            // on can refill it; when the inventory is full the stack is dropped at the player, the
            // grid used once more, and the loop ends. The value returned is the first result only.
            while (StackUtil.isStackEqual(this.craftingInventory.getStackInSlot(9), result, false, false)) {
                ItemStack stack = this.craftingInventory.getStackInSlot(9).func_77946_l();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, stack, this.createGrid()));
                if (!player.field_71071_by.func_70441_a(stack)) {
                    player.func_71019_a(stack, false);
                    this.useGrid(player);
                    break;
                }
                this.useGrid(player);
            }
        } else {
            // Refuses when the held stack differs or would pass its maximum: holding 60 with a
            // result of 8 gives 68 > 64, so nothing is crafted.
            if (!held.func_190926_b() && (!StackUtil.isStackEqual(held, result, false, false) || held.func_190916_E() + result.func_190916_E() > held.func_77976_d())) {
                return ItemStack.field_190927_a;
            }
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, this.createGrid()));
            if (held.func_190926_b()) {
                // With an empty hand the result goes onto the cursor; otherwise the held stack
                // grows by the result's count.
                player.field_71071_by.func_70437_b(result);
            } else {
                held.func_190917_f(result.func_190916_E());
            }
            this.useGrid(player);
        }
        return result;
    }

    // one item of each grid slot is used up, what the recipe leaves stays in the grid or goes to the player
    void useGrid(EntityPlayer player) {
        ForgeHooks.setCraftingPlayer(player);
        // Remainders such as empty buckets come from a copy of the grid, taken before any slot
        // shrinks.
        NonNullList<ItemStack> left = CraftingManager.func_180303_b(this.createGrid(), this.field_145850_b);
        ForgeHooks.setCraftingPlayer(null);
        for (int i = 0; i < 9; i++) {
            ItemStack stack = this.craftingInventory.getStackInSlot(i);
            if (stack.func_190926_b()) {
                continue;
            }
            stack.func_190918_g(1);
            // A slot the craft emptied takes its remainder; a slot that still has items sends the
            // remainder to the player, or drops it when the inventory is full.
            if (stack.func_190926_b()) {
                this.craftingInventory.stacks.set(i, left.get(i));
            } else if (!left.get(i).func_190926_b() && !player.field_71071_by.func_70441_a(left.get(i))) {
                player.func_71019_a(left.get(i), false);
            }
        }
        if (this.restock) {
            this.refill();
        } else {
            this.updateOutput();
        }
    }

    InventoryCrafting createGrid() {
        // Copies, so the crafting manager never holds or changes the grid's own stacks.
        InventoryCrafting grid = new InventoryCrafting(CraftingUpgrade.nullContainer, 3, 3);
        for (int i = 0; i < 9; i++) {
            grid.func_70299_a(i, this.craftingInventory.getStackInSlot(i).func_77946_l());
        }
        return grid;
    }

    // the result of the grid; a grid that makes something becomes the current recipe
    public void updateOutput() {
        ItemStack result = CraftingManager.func_82787_a(this.createGrid(), this.field_145850_b).func_77946_l();
        this.craftingInventory.stacks.set(9, result);
        // Only a grid that makes something overwrites the pattern, one item per slot; an empty
        // result leaves the last recipe, so refill can rebuild it after the grid is used up.
        if (!result.func_190926_b()) {
            for (int i = 0; i < 9; i++) {
                ItemStack stack = this.craftingInventory.getStackInSlot(i);
                this.currentRecipe.inputs.set(i, stack.func_190926_b() ? ItemStack.field_190927_a : StackUtil.copyWithSize(stack, 1));
            }
        }
    }

    // the grid's items go back into the storage; what does not fit stays
    public void clearGrid() {
        for (int i = 0; i < 9; i++) {
            // store returns what did not fit, which stays in the grid slot; a stack that fitted
            // whole is moved into storage as the same object.
            this.craftingInventory.stacks.set(i, store(this.inventory, this.craftingInventory.getStackInSlot(i)));
        }
        this.updateOutput();
    }

    // fills each grid slot of the current recipe from the storage: one item, or as many as the snapshot holds there
    public void refill() {
        for (int i = 0; i < 9; i++) {
            ItemStack pattern = this.currentRecipe.inputs.get(i);
            ItemStack stack = this.craftingInventory.getStackInSlot(i);
            // Skips slots the pattern leaves empty and slots holding an item the pattern does not
            // accept, so such items are never pushed out.
            if (pattern.func_190926_b() || (!stack.func_190926_b() && !this.currentRecipe.matches(pattern, stack))) {
                continue;
            }
            // The target is the snapshot's count where its item still matches the pattern, else 1;
            // a snapshot of 16 planks in slot 4 fills that slot up to 16, one item per pass.
            int wanted = this.snapshot != null && this.currentRecipe.matches(pattern, this.snapshot.get(i)) ? this.snapshot.get(i).func_190916_E() : 1;
            while (stack.func_190916_E() < wanted) {
                // An empty slot searches by the pattern, a filled one by its own stack so the same
                // kind is added; the fresh list is the empty chain of recipes being crafted.
                ItemStack taken = this.take(this.inventory, stack.func_190926_b() ? pattern : stack, this.currentRecipe, new ArrayList<>());
                if (taken.func_190926_b()) {
                    break;
                }
                if (stack.func_190926_b()) {
                    stack = taken;
                    this.craftingInventory.stacks.set(i, stack);
                } else if (StackUtil.isStackEqual(stack, taken, false, false)) {
                    stack.func_190917_f(1);
                } else {
                    // another kind of the same ore name stays stored
                    store(this.inventory, taken);
                    break;
                }
            }
        }
        this.updateOutput();
    }

    // one item matching the pattern out of the storage; when recursive, crafted from a saved recipe
    // (not one already being crafted for it) where none is stored
    ItemStack take(List<ItemStack> storage, ItemStack pattern, CraftingRecipe recipe, List<CraftingRecipe> crafting) {
        for (ItemStack stack : storage) {
            if (!stack.func_190926_b() && recipe.matches(pattern, stack)) {
                // func_77979_a splits one item off the stored stack, leaving the rest in storage.
                return stack.func_77979_a(1);
            }
        }
        if (!this.recursive) {
            return ItemStack.field_190927_a;
        }
        // Each saved recipe whose output matches and that is not already on the chain is tried;
        // the chain stops loops such as A needing B and B needing A.
        for (CraftingRecipe sub : this.recipes) {
            if (sub == null || crafting.contains(sub) || !recipe.matches(pattern, sub.output)) {
                continue;
            }
            crafting.add(sub);
            // Inputs are gathered from a copy, so a failed attempt leaves the real storage
            // untouched.
            List<ItemStack> copy = StackUtil.copyList(storage);
            InventoryCrafting grid = new InventoryCrafting(CraftingUpgrade.nullContainer, 3, 3);
            boolean found = true;
            for (int i = 0; i < 9 && found; i++) {
                if (!sub.inputs.get(i).func_190926_b()) {
                    grid.func_70299_a(i, this.take(copy, sub.inputs.get(i), sub, crafting));
                    found = !grid.func_70301_a(i).func_190926_b();
                }
            }
            // Removed again so sibling branches may use the same recipe.
            crafting.remove(sub);
            ItemStack result = found ? CraftingManager.func_82787_a(grid, this.field_145850_b).func_77946_l() : ItemStack.field_190927_a;
            if (result.func_190926_b()) {
                continue;
            }
            // One item is handed out, and the rest of the result plus the grid's remainders must
            // fit back into the copy: a recipe making 4 sticks returns 1 and stores 3.
            ItemStack one = result.func_77979_a(1);
            boolean fits = store(copy, result).func_190926_b();
            for (ItemStack stack : CraftingManager.func_180303_b(grid, this.field_145850_b)) {
                fits = fits && store(copy, stack).func_190926_b();
            }
            if (fits) {
                // Written back slot by slot into the caller's list, so this.inventory itself
                // changes only when everything fitted.
                for (int i = 0; i < storage.size(); i++) {
                    storage.set(i, copy.get(i));
                }
                return one;
            }
        }
        return ItemStack.field_190927_a;
    }

    // puts the stack into the storage list, answers what did not fit
    static ItemStack store(List<ItemStack> storage, ItemStack stack) {
        // Scans in order, topping up equal stacks to their max and placing the remainder whole in
        // the first empty slot, where scanning stops. Storing 40 cobblestone into [32 cobblestone,
        // empty, 10 cobblestone] gives [64, 8, 10].
        for (int i = 0; i < storage.size() && !stack.func_190926_b(); i++) {
            ItemStack inSlot = storage.get(i);
            if (inSlot.func_190926_b()) {
                storage.set(i, stack);
                return ItemStack.field_190927_a;
            }
            if (StackUtil.isStackEqual(inSlot, stack, false, false)) {
                int amount = Math.min(stack.func_190916_E(), inSlot.func_77976_d() - inSlot.func_190916_E());
                inSlot.func_190917_f(amount);
                stack.func_190918_g(amount);
            }
        }
        return stack;
    }

    @Override
    public List<ItemStack> getDrops() {
        // super.getDrops() covers the storage; the grid's stacks are added as they are.
        List<ItemStack> drops = super.getDrops();
        for (int i = 0; i < 9; i++) {
            if (!this.craftingInventory.getStackInSlot(i).func_190926_b()) {
                drops.add(this.craftingInventory.getStackInSlot(i));
            }
        }
        return drops;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        readStacks(nbt.func_150295_c("Grid", 10), this.craftingInventory.stacks);
        this.currentRecipe.readFromNBT(nbt.func_74775_l("Recipe"));
        NBTTagList list = nbt.func_150295_c("Recipes", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            CraftingRecipe recipe = new CraftingRecipe();
            recipe.readFromNBT(list.func_150305_b(i));
            // setRecipe also rebuilds the recipe slot's display from the saved output.
            this.setRecipe(list.func_150305_b(i).func_74762_e("Slot"), recipe);
        }
        this.restock = nbt.func_74767_n("Restock");
        this.recursive = nbt.func_74767_n("Recursive");
        this.isCentered = nbt.func_74767_n("Centered");
        // The snapshot exists exactly when the tag has a "Snapshot" key, mirroring the write side.
        this.snapshot = nbt.func_74764_b("Snapshot") ? NonNullList.func_191197_a(9, ItemStack.field_190927_a) : null;
        if (this.snapshot != null) {
            readStacks(nbt.func_150295_c("Snapshot", 10), this.snapshot);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74782_a("Grid", writeStacks(this.craftingInventory.stacks));
        this.currentRecipe.writeToNBT(this.getTag(nbt, "Recipe"));
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < this.recipes.length; i++) {
            if (this.recipes[i] != null) {
                NBTTagCompound data = new NBTTagCompound();
                data.func_74768_a("Slot", i);
                this.recipes[i].writeToNBT(data);
                list.func_74742_a(data);
            }
        }
        nbt.func_74782_a("Recipes", list);
        nbt.func_74757_a("Restock", this.restock);
        nbt.func_74757_a("Recursive", this.recursive);
        nbt.func_74757_a("Centered", this.isCentered);
        if (this.snapshot != null) {
            nbt.func_74782_a("Snapshot", writeStacks(this.snapshot));
        }
        return nbt;
    }

    static NBTTagList writeStacks(List<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : stacks) {
            list.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
        }
        return list;
    }

    static void readStacks(NBTTagList list, List<ItemStack> stacks) {
        // Stops at the shorter of list and target: extra entries are ignored and slots past the
        // list keep their current stacks.
        for (int i = 0; i < list.func_74745_c() && i < stacks.size(); i++) {
            stacks.set(i, new ItemStack(list.func_150305_b(i)));
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerIndustrialWorktable(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.industrialWorktable;
    }

    // the grid with its result, and the saved recipes' results: only the grid takes items
    public class StackInventory implements IHasInventory {

        public NonNullList<ItemStack> stacks;

        StackInventory(int size) {
            this.stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
        }

        boolean isGrid(int slot) {
            // Only craftingInventory's slots 0-8 count as grid; its result slot and every recipe
            // display slot refuse items.
            return this == TileEntityIndustrialWorktable.this.craftingInventory && slot < 9;
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            this.stacks.set(slot, stack);
            // Any write into the grid, such as from the screen, recomputes the result at once.
            if (this.isGrid(slot)) {
                TileEntityIndustrialWorktable.this.updateOutput();
            }
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return this.stacks.get(slot);
        }

        @Override
        public int getSlotCount() {
            return this.stacks.size();
        }

        @Override
        public int getMaxStackSize(int slot) {
            // A limit of 0 outside the grid keeps items out of the result and recipe displays.
            return this.isGrid(slot) ? 64 : 0;
        }

        @Override
        public boolean canInsert(int slot, ItemStack stack) {
            return this.isGrid(slot);
        }
    }

    // the nine grid items with the rules by which the storage's items count as them
    public static class CraftingRecipe {

        public List<ItemStack> inputs = NonNullList.func_191197_a(9, ItemStack.field_190927_a);
        public ItemStack output = ItemStack.field_190927_a;
        boolean nbt;
        boolean oreDict;
        boolean durability;

        public boolean useNBT() {
            return this.nbt;
        }

        public boolean useOreDict() {
            return this.oreDict;
        }

        public boolean ignoreDurability() {
            return this.durability;
        }

        void toggle(int rule) {
            if (rule == 0) {
                this.nbt = !this.nbt;
            } else if (rule == 1) {
                this.oreDict = !this.oreDict;
            } else {
                this.durability = !this.durability;
            }
        }

        public boolean matches(ItemStack pattern, ItemStack stack) {
            // The durability rule only takes effect for items whose max damage is above 0; the
            // ore-dictionary flag is passed as is and the NBT flag inverted.
            return StackUtil.isStackEqual(pattern, stack, !(this.durability && pattern.func_77958_k() > 0), this.oreDict, false, !this.nbt);
        }

        CraftingRecipe copy() {
            CraftingRecipe recipe = new CraftingRecipe();
            recipe.inputs = StackUtil.copyList(this.inputs);
            recipe.output = this.output.func_77946_l();
            recipe.nbt = this.nbt;
            recipe.oreDict = this.oreDict;
            recipe.durability = this.durability;
            return recipe;
        }

        void readFromNBT(NBTTagCompound data) {
            readStacks(data.func_150295_c("Inputs", 10), this.inputs);
            this.output = new ItemStack(data.func_74775_l("Output"));
            this.nbt = data.func_74767_n("NBT");
            this.oreDict = data.func_74767_n("OreDict");
            this.durability = data.func_74767_n("IgnoreDurability");
        }

        void writeToNBT(NBTTagCompound data) {
            data.func_74782_a("Inputs", writeStacks(this.inputs));
            data.func_74782_a("Output", this.output.func_77955_b(new NBTTagCompound()));
            data.func_74757_a("NBT", this.nbt);
            data.func_74757_a("OreDict", this.oreDict);
            data.func_74757_a("IgnoreDurability", this.durability);
        }
    }
}
