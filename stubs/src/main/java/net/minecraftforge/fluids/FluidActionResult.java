// Stands in for Forge's FluidActionResult: whether a container was filled or emptied, and what it became.
package net.minecraftforge.fluids;

import net.minecraft.item.ItemStack;

public class FluidActionResult {

    public static final FluidActionResult FAILURE = new FluidActionResult(false, ItemStack.field_190927_a);

    private final boolean success;
    private final ItemStack result;

    public FluidActionResult(ItemStack result) {
        this(true, result);
    }

    private FluidActionResult(boolean success, ItemStack result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public ItemStack getResult() {
        return this.result;
    }
}
