/*
 * Lets reactor components work on the jetpack's inventory. Grid reads and writes map onto its 25
 * slots, and heat, maximum heat and heat effect are kept in this object's fields. Each addOutput
 * call adds to a float in the jetpack stack's tag rather than handing energy anywhere else.
 */
package ic2.core.item.inv.logics;

import ic2.api.reactor.IReactor;
import ic2.core.item.inv.inventories.NuclearJetpackInventory;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

// the nuclear jetpack's inventory seen as a five by five reactor; its output adds up in the item's "output"
public class ReactorHolder implements IReactor {

    NuclearJetpackInventory inv;
    EntityPlayer player;
    int heat;
    /**
     * Starts at 10000 until setMaxHeat changes it.
     */
    int maxHeat = 10000;
    float heatEffect = 1F;

    public ReactorHolder(NuclearJetpackInventory inv, EntityPlayer player) {
        this.inv = inv;
        this.player = player;
    }

    @Override
    public World getWorldObj() {
        return this.player.field_70170_p;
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
        return this.heatEffect;
    }

    @Override
    public void setHeatEffectModifier(float modifier) {
        this.heatEffect = modifier;
    }

    @Override
    public void addOutput(float output) {
        ItemStack stack = this.inv.getInventoryStack();
        // Creates the tag if needed; a missing "output" reads as 0 before the output is added.
        StackUtil.getOrCreateNbtData(stack).func_74776_a("output", StackUtil.getOrCreateNbtData(stack).func_74760_g("output") + output);
    }

    @Override
    public boolean produceEnergy() {
        // Always reports that energy is being produced.
        return true;
    }

    @Override
    public ItemStack getItemAt(int x, int y) {
        // Slot index is x + 5y. Example: (2, 3) gives slot 17; coordinates off the grid read as
        // empty, and setItemAt ignores them.
        return x < 0 || x >= 5 || y < 0 || y >= 5 ? ItemStack.field_190927_a : this.inv.getStackInSlot(x + y * 5);
    }

    @Override
    public void setItemAt(int x, int y, ItemStack stack) {
        if (x >= 0 && x < 5 && y >= 0 && y < 5) {
            this.inv.setStackInSlot(x + y * 5, stack);
        }
    }
}
