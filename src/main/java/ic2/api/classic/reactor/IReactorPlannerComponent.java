/*
 * Describes a reactor part to the reactor planner. It gives the part's type, a short id, which
 * reactor kinds it fits and optional sub-parts. Its stats come back as NBT numbers, either fixed
 * or worked out for a given reactor and grid slot.
 */
package ic2.api.classic.reactor;

import ic2.api.reactor.IReactor;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.nbt.NBTTagInt;

public interface IReactorPlannerComponent {
    // the value of a stat the part does not have
    NBTPrimitive nulltag = new NBTTagInt(0);

    ReactorComponentType getType(ItemStack stack);

    ItemStack[] getSubParts();

    /**
     * Pairs with getSubParts, so check it before using that array.
     */
    boolean hasSubParts();

    ItemStack getReactorPart();

    short getID(ItemStack stack);

    NBTPrimitive getReactorStat(ReactorComponentStat stat, ItemStack stack);

    boolean isAdvancedStat(ReactorComponentStat stat, ItemStack stack);

    /**
     * The slot-aware overload gives the stat for a part at x, y in a given reactor, not its fixed
     * value.
     */
    NBTPrimitive getReactorStat(IReactor reactor, int x, int y, ItemStack stack, ReactorComponentStat stat);

    ReactorType getReactorInfo(ItemStack stack);

    List<ReactorComponentStat> getExtraStats(ItemStack stack);

    enum ReactorComponentType {
        Plating,
        Vent,
        Condensator,
        FuelRod
    }

    enum ReactorComponentStat {
        SelfCooling,
        ReactorCooling,
        ReactorMaxHeat,
        EnergyUsage,
        SteamProduction,
        WaterConsumtion,
        WaterStorage
    }

    // the reactors a part works in
    enum ReactorType {
        Reactor,
        SteamReactor,
        Both
    }
}
