/*
 * Steps a copy of the planner's grid as an IReactor, so components act on it as on an ordinary
 * reactor while the planner's own items stay untouched. The planner calls reset after each change
 * and calls tick up to ticksPerTick times per update. tick reads the planner's settings for its
 * cycle limit. The planner reads back heat, ticks and exploded when it saves.
 */
package ic2.core.block.machine.med.logic;

import ic2.api.reactor.IReactor;
import ic2.api.reactor.IReactorComponent;
import ic2.core.block.machine.med.TileEntityReactorPlanner;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

// the planner's reactor: runs copies of the grid's parts from the starting heat, a cycle at a time,
// each part's heat run then its other run, as the reactors run them; a running reactor that bears 10000 heat
public class ReactorLogic implements IReactor {

    TileEntityReactorPlanner planner;
    /**
     * Uses the same y * 9 + x layout as the planner's 54 slots.
     */
    NonNullList<ItemStack> grid = NonNullList.func_191197_a(54, ItemStack.field_190927_a);
    public int heat;
    public int maxHeat = 10000;
    public float heatEffectModifier = 1F;
    public int ticks;
    public boolean exploded;

    public ReactorLogic(TileEntityReactorPlanner planner) {
        this.planner = planner;
    }

    // a grid with at least one part the logic runs
    public boolean isValid() {
        // Checks the planner's live inventory rather than the copies.
        for (ItemStack stack : this.planner.inventory) {
            if (stack.func_77973_b() instanceof IReactorComponent) {
                return true;
            }
        }
        return false;
    }

    public void reset() {
        for (int i = 0; i < this.grid.size(); i++) {
            // Copies, so whatever the components do to their stacks during the run never reaches
            // the planner's items.
            this.grid.set(i, this.planner.inventory.get(i).func_77946_l());
        }
        this.heat = this.planner.getUserSettings().startingHeat;
        this.ticks = 0;
        this.exploded = false;
    }

    public void tick() {
        // A run stops for good once exploded or after maxTicks cycles; with maxTicks at 1000,
        // ticks ends at 1000.
        if (this.exploded || this.ticks >= this.planner.getUserSettings().maxTicks || !this.isValid()) {
            return;
        }
        // Restored each cycle, so a component's setMaxHeat or setHeatEffectModifier call holds
        // only through the cycle it is made in.
        this.maxHeat = 10000;
        this.heatEffectModifier = 1F;
        // Every slot gets its heat run before any slot gets its second run.
        for (boolean heatrun : new boolean[] {true, false}) {
            for (int y = 0; y < 6; y++) {
                for (int x = 0; x < 9; x++) {
                    ItemStack stack = this.getItemAt(x, y);
                    if (stack.func_77973_b() instanceof IReactorComponent) {
                        ((IReactorComponent) stack.func_77973_b()).processChamber(stack, this, x, y, heatrun);
                    }
                }
            }
        }
        this.ticks++;
        // Judged against the maxHeat that this cycle's components left in place.
        this.exploded = this.heat >= this.maxHeat;
    }

    @Override
    public World getWorldObj() {
        // The planner's world.
        return this.planner.func_145831_w();
    }

    @Override
    public int getHeat() {
        return this.heat;
    }

    @Override
    public void setHeat(int heat) {
        this.heat = heat;
    }

    @Override
    public int getMaxHeat() {
        return this.maxHeat;
    }

    @Override
    public void setMaxHeat(int maxHeat) {
        this.maxHeat = maxHeat;
    }

    @Override
    public float getHeatEffectModifier() {
        return this.heatEffectModifier;
    }

    @Override
    public void setHeatEffectModifier(float modifier) {
        this.heatEffectModifier = modifier;
    }

    // the planner shows no output
    @Override
    public void addOutput(float output) {
    }

    @Override
    public boolean produceEnergy() {
        return true;
    }

    @Override
    public ItemStack getItemAt(int x, int y) {
        // Coordinates off the grid give an empty stack, so a component looking past an edge finds
        // nothing there.
        return x < 0 || y < 0 || x >= 9 || y >= 6 ? ItemStack.field_190927_a : this.grid.get(y * 9 + x);
    }

    @Override
    public void setItemAt(int x, int y, ItemStack stack) {
        this.grid.set(y * 9 + x, stack);
    }
}
