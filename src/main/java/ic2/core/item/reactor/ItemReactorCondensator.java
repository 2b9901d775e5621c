/*
 * Stores reactor heat up to a limit set per instance, using the base class's heat bookkeeping. It
 * does nothing on its own each cycle; heat reaches it only when a neighbouring fuel rod calls
 * alterHeat. The planner sees it as one Condensator part with no variants, usable in both reactor
 * kinds.
 */
package ic2.core.item.reactor;

import ic2.api.classic.reactor.IReactorPlannerComponent;
import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.reactor.IReactor;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTPrimitive;

// a part that holds the heat given to it; the canner takes it out again with redstone or lapis
public class ItemReactorCondensator extends ItemReactorHeatStorageBase {

    /**
     * The heat capacity; the base class reads it through getMaxCustomDamage, so alterHeat melts
     * the part once stored heat would pass this number.
     */
    int maxHeat;

    public ItemReactorCondensator(int maxHeat) {
        this.maxHeat = maxHeat;
    }

    @Override
    public List<Integer> getValidVariants() {
        // Only meta 0 exists, and every meta maps to texture entry 0.
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 0;
    }

    @Override
    public int getMaxCustomDamage(ItemStack stack) {
        return this.maxHeat;
    }

    /**
     * Empty: the part neither makes nor moves heat by itself, in either reactor kind.
     */
    @Override
    public void processChamber(ItemStack stack, IReactor reactor, int x, int y, boolean heatrun) {
    }

    @Override
    public void processTick(ISteamReactor reactor, ItemStack yourStack, int x, int y, boolean heatrun, boolean damageTick) {
    }

    @Override
    public IReactorPlannerComponent.ReactorComponentType getType(ItemStack stack) {
        return IReactorPlannerComponent.ReactorComponentType.Condensator;
    }

    @Override
    public ItemStack[] getSubParts() {
        // A single entry, which fits hasSubParts reporting false.
        return new ItemStack[] { new ItemStack(this) };
    }

    @Override
    public boolean hasSubParts() {
        return false;
    }

    @Override
    public ItemStack getReactorPart() {
        return new ItemStack(this);
    }

    @Override
    public short getID(ItemStack stack) {
        return 0;
    }

    @Override
    public NBTPrimitive getReactorStat(IReactorPlannerComponent.ReactorComponentStat stat, ItemStack stack) {
        return nulltag;
    }

    @Override
    public boolean isAdvancedStat(IReactorPlannerComponent.ReactorComponentStat stat, ItemStack stack) {
        return false;
    }

    @Override
    public NBTPrimitive getReactorStat(IReactor reactor, int x, int y, ItemStack stack, IReactorPlannerComponent.ReactorComponentStat stat) {
        return nulltag;
    }

    @Override
    public IReactorPlannerComponent.ReactorType getReactorInfo(ItemStack stack) {
        // With Both, the base canBePlacedIn accepts this part in any reactor.
        return IReactorPlannerComponent.ReactorType.Both;
    }

    @Override
    public List<IReactorPlannerComponent.ReactorComponentStat> getExtraStats(ItemStack stack) {
        return null;
    }
}
