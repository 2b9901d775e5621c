/*
 * Defines a shaped crafting recipe built from a varargs list of rows, key characters and inputs,
 * stored as a flat row-major array of IRecipeInput. Matching looks for an offset where the pattern
 * fits the square grid with every other slot empty. The result then sums the charge of the items
 * in the grid into the output. An optional modifier can swap in an output, veto stacks and finish
 * the result. The remaining-items step reruns the offset search to work out what each slot leaves
 * behind.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.api.classic.recipe.crafting.RecipeOreObject;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.api.recipe.ICraftingRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.core.item.recipe.entry.RecipeInputElectricItem;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class AdvRecipe extends AdvRecipeBase {

    /**
     * Builds and registers in one step, returning what registerRecipe gives back.
     */
    public static IAdvRecipe addAndGet(ItemStack out, Object... in) {
        return registerRecipe(new AdvRecipe(out, in));
    }

    public static IAdvRecipe overrideAndGet(String recipeID, ItemStack out, Object... in) {
        return overrideRecipe(new AdvRecipe(recipeID, out, in));
    }

    public int length;
    public int height;
    /**
     * Row-major, length × height cells; a null cell requires the matching grid slot to be empty.
     */
    IRecipeInput[] input;

    public AdvRecipe(ItemStack out, Object... items) {
        this(getRecipeID("shaped_" + out.func_82833_r(), 0), out, items);
    }

    private AdvRecipe(String recipeID, ItemStack out, Object... items) {
        this.recipeID = recipeID;
        setRegistryNameFixed(new ResourceLocation("ic2", recipeID));
        this.output = out.func_77946_l();
        // the pattern rows come first, then each key character with its input
        List<String> rows = new ArrayList<>();
        Map<Character, IRecipeInput> keys = new HashMap<>();
        // Rows keep the order they appear in. A key character takes the next element as its input,
        // and a character in last place is ignored.
        for (int i = 0; i < items.length; i++) {
            Object obj = items[i];
            if (obj instanceof ICraftingRecipeList.IRecipeModifier) {
                this.modifier = (ICraftingRecipeList.IRecipeModifier) obj;
            } else if (obj instanceof Boolean) {
                // A Boolean or an attribute container sets hidden; if both appear, the later one
                // wins.
                this.hidden = (Boolean) obj;
            } else if (obj instanceof ICraftingRecipeManager.AttributeContainer) {
                this.hidden = ((ICraftingRecipeManager.AttributeContainer) obj).hidden;
            } else if (obj instanceof String) {
                rows.add((String) obj);
            } else if (obj instanceof Character && i + 1 < items.length) {
                keys.put((Character) obj, toInput(items[++i]));
            }
        }
        this.height = rows.size();
        for (String row : rows) {
            // The width is the longest row: rows "AB" and "A" give length 2, height 2 and four
            // cells, with the last one null.
            this.length = Math.max(this.length, row.length());
        }
        this.input = new IRecipeInput[this.length * this.height];
        for (int y = 0; y < this.height; y++) {
            String row = rows.get(y);
            for (int x = 0; x < row.length(); x++) {
                IRecipeInput in = keys.get(row.charAt(x));
                // Characters with no key, such as a space, leave the cell null.
                if (in == null) {
                    continue;
                }
                // Row y, column x lands at y × length + x, so in a 3-wide pattern the cell at row
                // 1, column 2 is slot 5.
                int slot = y * this.length + x;
                this.input[slot] = in;
                if (in instanceof RecipeInputOreDict) {
                    // objects receives one entry per filled cell, tagged with the same slot index
                    // used in input.
                    objects.add(new RecipeOreObject(((RecipeInputOreDict) in).input, slot, in.getAmount()));
                } else {
                    objects.add(new RecipeObject(slot, in.getInputs(), in.getAmount()));
                }
            }
        }
    }

    static IRecipeInput toInput(Object obj) {
        if (obj instanceof String) {
            return new RecipeInputOreDict((String) obj);
        } else if (obj instanceof Item) {
            // Items and blocks become a one-item stack with meta 32767.
            return new RecipeInputItemStack(new ItemStack((Item) obj, 1, 32767));
        } else if (obj instanceof Block) {
            return new RecipeInputItemStack(new ItemStack((Block) obj, 1, 32767));
        } else if (obj instanceof Fluid) {
            return new RecipeInputFluid((Fluid) obj);
        } else if (obj instanceof FluidStack) {
            return new RecipeInputFluid((FluidStack) obj);
        } else if (obj instanceof ItemStack) {
            ItemStack stack = (ItemStack) obj;
            // Electric items get their own input type; other stacks go in as they are.
            return stack.func_77973_b() instanceof IElectricItem ? new RecipeInputElectricItem(stack.func_77946_l()) : new RecipeInputItemStack(stack.func_77946_l());
        }
        // Anything else yields null unless it already is an IRecipeInput, and a key mapped to null
        // leaves its cells empty.
        return obj instanceof IRecipeInput ? (IRecipeInput) obj : null;
    }

    @Override
    public RecipeType getRecipeType() {
        return RecipeType.Shaped;
    }

    @Override
    public int getRecipeHeight() {
        return this.height;
    }

    @Override
    public int getRecipeLength() {
        return this.length;
    }

    @Override
    public IRecipeInput getTrueInput(int index) {
        return this.input[index];
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        // Matching runs the full result computation and checks that it is not empty.
        return !func_77572_b(inv).func_190926_b();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        int[] offset = this.findOffset(inv);
        if (offset == null) {
            return ItemStack.field_190927_a;
        }
        ItemStack out = this.output.func_77946_l();
        int totalCharge = 0;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b()) {
                continue;
            }
            // A stack the modifier marks as its output becomes the base result in place of the
            // recipe's output.
            if (modifier != null && modifier.isOutput(stack)) {
                out = stack.func_77946_l();
            } else {
                // Every other non-empty stack in the grid is asked for its charge, and the total
                // is later put into the result.
                totalCharge += ElectricItem.manager.getCharge(stack);
            }
        }
        if (totalCharge > 0) {
            ElectricItem.manager.charge(out, totalCharge, Integer.MAX_VALUE, true, false);
        }
        if (modifier != null) {
            // The modifier has the last word on the result, after charging.
            out = modifier.getOutput(out, false);
        }
        return out;
    }

    // where the pattern sits in the grid, or null where it fits nowhere
    int[] findOffset(InventoryCrafting inv) {
        // The grid is taken as square: 9 slots give size 3, and 4 slots give size 2.
        int size = (int) Math.sqrt(inv.func_70302_i_());
        // A 2×2 pattern in a 3×3 grid is tried at four offsets, columns 0–1 and rows 0–1, with x
        // as the outer loop.
        for (int x = 0; x <= size - this.length; x++) {
            for (int y = 0; y <= size - this.height; y++) {
                if (modifier != null) {
                    // Cleared before each try, so state gathered by a failed offset does not carry
                    // over.
                    modifier.clear();
                }
                if (this.matchesAt(inv, size, x, y)) {
                    return new int[] { x, y };
                }
            }
        }
        return null;
    }

    IRecipeInput inputAt(int size, int offX, int offY, int slot) {
        // In a 3-wide grid with offset (1, 0), slot 5 gives x = 2 − 1 = 1 and y = 1, the pattern
        // cell at 1 × length + 1.
        int x = slot % size - offX;
        int y = slot / size - offY;
        if (x < 0 || y < 0 || x >= this.length || y >= this.height) {
            return null;
        }
        return this.input[y * this.length + x];
    }

    boolean matchesAt(InventoryCrafting inv, int size, int offX, int offY) {
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            IRecipeInput in = this.inputAt(size, offX, offY, i);
            ItemStack stack = inv.func_70301_a(i);
            if (in == null) {
                // Slots outside the pattern, and pattern cells with no input, must be empty.
                if (!stack.func_190926_b()) {
                    return false;
                }
            } else if (stack.func_190926_b() || !in.matches(stack) || in.getAmount() > stack.func_190916_E()
                    || (modifier != null && !modifier.isStackValid(stack))) {
                // A used cell needs a matching stack with at least the input's amount, plus the
                // modifier's approval when there is a modifier.
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // The grid only has to be at least as large as the pattern in both directions.
        return width >= this.length && height >= this.height;
    }

    // inputs of more than one item leave the rest; a used fluid cell leaves an empty cell
    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        int[] offset = this.findOffset(inv);
        if (offset == null) {
            // Without a match, every slot just yields its container item.
            return getDefaultItems(inv);
        }
        int size = (int) Math.sqrt(inv.func_70302_i_());
        NonNullList<ItemStack> result = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < result.size(); i++) {
            IRecipeInput in = this.inputAt(size, offset[0], offset[1], i);
            ItemStack stack = inv.func_70301_a(i);
            if (in != null && in.getAmount() > 1) {
                ItemStack rest = stack.func_77946_l();
                inv.func_70299_a(i, ItemStack.field_190927_a);
                // The slot is cleared in the grid and the leftover goes into the list: 5 items on
                // an input of amount 3 leave 2, and 3 items leave nothing.
                rest.func_190918_g(in.getAmount());
                result.set(i, rest.func_190926_b() ? ItemStack.field_190927_a : rest);
            } else if (in != null && in.getInputs().size() > 1 && (StackUtil.isStackEqual(stack, Ic2Items.waterCell) || StackUtil.isStackEqual(stack, Ic2Items.lavaCell))) {
                result.set(i, Ic2Items.emptyCell.func_77946_l());
            } else {
                result.set(i, getContainerItem(stack));
            }
        }
        return result;
    }

    @Override
    public NonNullList<Ingredient> buildList() {
        // One entry per pattern cell, all the same value.
        return NonNullList.func_191197_a(this.length * this.height, Ingredient.func_193369_a());
    }

    public static NonNullList<ItemStack> getDefaultItems(InventoryCrafting inv) {
        NonNullList<ItemStack> list = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < list.size(); i++) {
            list.set(i, getContainerItem(inv.func_70301_a(i)));
        }
        return list;
    }

    public static ItemStack getContainerItem(ItemStack stack) {
        // An empty stack gives an empty result; otherwise the item's own container item decides.
        return stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77973_b().getContainerItem(stack);
    }
}
