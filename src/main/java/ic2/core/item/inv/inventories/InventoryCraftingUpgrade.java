/*
 * Recipe editor of a crafting upgrade: slots 0 to 8 form a 3 by 3 grid, and slot 9 shows the
 * result that valdiateRecipe finds through the vanilla crafting manager, along with a valid flag
 * and the result's name. The grid is saved compactly as "RecipeItems", one entry per distinct item
 * listing the slots it fills, and onJEIData reads that same form to refill the grid. valid,
 * oreDicted and the output name are saved beside the slots.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.item.upgrades.subtypes.machine.CraftingUpgrade;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;

// the recipe grid of a crafting upgrade (slots 0-8) and what it makes (slot 9)
public class InventoryCraftingUpgrade extends IC2ItemInventory {

    /**
     * Set by valdiateRecipe and cleared by onJEIData.
     */
    public boolean valid;
    public boolean oreDicted;
    public String outputName;

    public InventoryCraftingUpgrade(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public int getInventorySize() {
        return 10;
    }

    public void valdiateRecipe(EntityPlayer player) {
        // The crafting grid gets copies of the slot stacks, so matching cannot change the
        // upgrade's own items.
        InventoryCrafting grid = new InventoryCrafting(CraftingUpgrade.nullContainer, 3, 3);
        for (int i = 0; i < 9; i++) {
            grid.func_70299_a(i, this.inventory.get(i).func_77946_l());
        }
        // Matched in the player's world; no match gives an empty stack.
        ItemStack result = CraftingManager.func_82787_a(grid, player.field_70170_p);
        this.valid = !result.func_190926_b();
        // Slot 9 is overwritten on every check, so a grid that matches nothing clears the shown
        // output.
        this.inventory.set(9, result.func_77946_l());
        // The result's display name, a custom name included; empty when nothing matches.
        this.outputName = this.valid ? result.func_82833_r() : "";
    }

    // the recipe from JEI in the form writeToNBT gives it; it is checked again as after a grid click
    public void onJEIData(NBTTagCompound nbt) {
        // All ten slots, output included, are cleared first so slots the recipe leaves out end up
        // empty.
        for (int i = 0; i < 10; i++) {
            this.inventory.set(i, ItemStack.field_190927_a);
        }
        NBTTagList recipe = nbt.func_150295_c("RecipeItems", 10);
        for (int i = 0; i < recipe.func_74745_c(); i++) {
            NBTTagCompound data = recipe.func_150305_b(i);
            // Type 3 reads the slot numbers as ints; each must be a valid index of this inventory.
            NBTTagList slots = data.func_150295_c("Slots", 3);
            for (int j = 0; j < slots.func_74745_c(); j++) {
                // Each listed slot gets its own stack built from the same item data: an entry with
                // Slots [0, 1, 2] fills the top row with three separate stacks.
                this.inventory.set(slots.func_186858_c(j), new ItemStack(data));
            }
        }
        // Slot 9 stays empty and valid false until the recipe is checked again.
        this.valid = false;
        this.outputName = "";
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.valid = nbt.func_74767_n("isValid");
        this.oreDicted = nbt.func_74767_n("oreDict");
        // Missing keys give false for both flags and an empty output name.
        this.outputName = nbt.func_74779_i("Output");
    }

    // the grid's items, each kind once with the slots it lies in
    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.func_74757_a("isValid", this.valid);
        nbt.func_74757_a("oreDict", this.oreDicted);
        nbt.func_74778_a("Output", this.outputName);
        List<ItemStack> kinds = new ArrayList<>();
        List<NBTTagList> slots = new ArrayList<>();
        // Only the grid goes into "RecipeItems"; the output slot is not listed.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = this.inventory.get(i);
            if (stack.func_190926_b()) {
                continue;
            }
            int kind = 0;
            // Linear search through the kinds found so far, with StackUtil.isStackEqual deciding
            // which stacks count as the same kind.
            while (kind < kinds.size() && !StackUtil.isStackEqual(kinds.get(kind), stack, false, false)) {
                kind++;
            }
            if (kind == kinds.size()) {
                // Each kind is kept with count 1, so grid stack sizes are not part of the saved
                // recipe.
                kinds.add(StackUtil.copyWithSize(stack, 1));
                slots.add(new NBTTagList());
            }
            // Planks in slots 0, 1 and 3 and a stick in slot 4 give two entries: planks with Slots
            // [0, 1, 3] and the stick with Slots [4].
            slots.get(kind).func_74742_a(new NBTTagInt(i));
        }
        NBTTagList recipe = new NBTTagList();
        for (int i = 0; i < kinds.size(); i++) {
            // The item's own saved compound gets a "Slots" list added, the shape onJEIData reads
            // back.
            NBTTagCompound data = kinds.get(i).func_77955_b(new NBTTagCompound());
            data.func_74782_a("Slots", slots.get(i));
            recipe.func_74742_a(data);
        }
        nbt.func_74782_a("RecipeItems", recipe);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCraftingUpgrade(this, this.getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
