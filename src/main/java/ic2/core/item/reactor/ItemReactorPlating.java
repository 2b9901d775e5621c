/*
 * Provides three reactor plating variants, keyed 0 to 2, that hold no heat and instead, on each
 * heat run, raise the reactor's max heat and scale its heat effect modifier by per-variant
 * constants. The normal-reactor path processChamber and the steam path processTick apply the same
 * change, and the planner methods expose only the max heat bonus. Keys outside 0 to 2 fall back to
 * a zero heat bonus, a neutral 1.0 effect factor, the superclass name and planner id 0.
 */
package ic2.core.item.reactor;

import ic2.api.classic.reactor.IReactorPlannerComponent;
import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.reactor.IReactor;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.util.NonNullList;

public class ItemReactorPlating extends ItemIC2 implements ISteamReactorComponent, IReactorPlannerComponent, IBootable {

    public ItemReactorPlating() {
        this.func_77627_a(true);
        this.func_77625_d(1);
        this.setUnlocalizedName(Ic2ItemLang.reactorPlating);
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0, 1, 2);
    }

    @Override
    public String getSheet(int meta) {
        return "i3";
    }

    /**
     * Icons follow the key, so keys 0-2 use entries 48-50 on sheet i3.
     */
    @Override
    public int getTextureEntry(int meta) {
        return 48 + meta;
    }

    @Override
    public void processChamber(final ItemStack stack, final IReactor reactor, final int x, final int y, final boolean heatrun) {
        // The bonus is added to the current values rather than set, so plates stack additively for
        // max heat and multiplicatively for the effect: two key 0 plates give +2000 max heat and a
        // factor of 0.95 * 0.95 = 0.9025.
        if (heatrun) {
            reactor.setMaxHeat(reactor.getMaxHeat() + this.getHeatModifier(stack.func_77960_j()));
            reactor.setHeatEffectModifier(reactor.getHeatEffectModifier() * this.getEffectModifier(stack.func_77960_j()));
        }
    }

    @Override
    public boolean acceptUraniumPulse(final ItemStack stack, final IReactor reactor, final ItemStack pulsingStack, final int youX, final int youY, final int pulseX, final int pulseY,
            final boolean heatrun) {
        // Plating takes no part in pulses or heat storage: these methods return false or 0 and
        // alterHeat changes nothing.
        return false;
    }

    @Override
    public boolean canStoreHeat(final ItemStack stack, final IReactor reactor, final int x, final int y) {
        return false;
    }

    @Override
    public int getMaxHeat(final ItemStack stack, final IReactor reactor, final int x, final int y) {
        return 0;
    }

    @Override
    public int getCurrentHeat(final ItemStack stack, final IReactor reactor, final int x, final int y) {
        return 0;
    }

    @Override
    public int alterHeat(final ItemStack stack, final IReactor reactor, final int x, final int y, final int heat) {
        return 0;
    }

    @Override
    public float influenceExplosion(final ItemStack stack, final IReactor reactor) {
        // Only factors below 1.0 are passed on, e.g. 0.9 for key 2; an unknown key's neutral 1.0
        // becomes 0.
        final float value = this.getEffectModifier(stack.func_77960_j());
        if (value >= 1.0f) {
            return 0.0f;
        }
        return value;
    }

    @Override
    public void processTick(final ISteamReactor reactor, final ItemStack yourStack, final int x, final int y, final boolean heatrun, final boolean damageTick) {
        // The steam reactor is handed to processChamber as an IReactor, so plating acts
        // identically in both reactor kinds.
        this.processChamber(yourStack, reactor, x, y, heatrun);
    }

    /**
     * Key 1 gives the largest max heat bonus with the weakest effect reduction (0.99), key 2 the
     * smallest bonus with the strongest reduction (0.9), and key 0 sits between them.
     */
    private int getHeatModifier(final int meta) {
        switch (meta) {
            case 0: {
                return 1000;
            }
            case 1: {
                return 2000;
            }
            case 2: {
                return 500;
            }
            default: {
                return 0;
            }
        }
    }

    private float getEffectModifier(final int meta) {
        switch (meta) {
            case 0: {
                return 0.95f;
            }
            case 1: {
                return 0.99f;
            }
            case 2: {
                return 0.9f;
            }
            default: {
                return 1.0f;
            }
        }
    }

    @Override
    public LocaleComp getLangComponent(final ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0: {
                return Ic2ItemLang.reactorPlating;
            }
            case 1: {
                return Ic2ItemLang.reactorPlatingHeat;
            }
            case 2: {
                return Ic2ItemLang.reactorPlatingExplosive;
            }
            default: {
                return super.getLangComponent(stack);
            }
        }
    }

    @Override
    public void onLoad() {
        Ic2Items.reactorPlating = new ItemStack(this, 1, 0);
        Ic2Items.reactorPlatingHeat = new ItemStack(this, 1, 1);
        Ic2Items.reactorPlatingExplosive = new ItemStack(this, 1, 2);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (!this.func_194125_a(tab)) {
            return;
        }
        for (int meta = 0; meta < 3; ++meta) {
            items.add(new ItemStack(this, 1, meta));
        }
    }

    @Override
    public ItemStack[] getSubParts() {
        return new ItemStack[] { new ItemStack(this, 1, 0), new ItemStack(this, 1, 1), new ItemStack(this, 1, 2) };
    }

    @Override
    public boolean hasSubParts() {
        return true;
    }

    @Override
    public ItemStack getReactorPart() {
        return ItemStack.field_190927_a;
    }

    @Override
    public short getID(final ItemStack stack) {
        // Planner ids are not in key order: key 1 maps to 33 and key 2 to 32.
        final int meta = stack.func_77960_j();
        if (meta == 0) {
            return 31;
        }
        if (meta == 1) {
            return 33;
        }
        if (meta == 2) {
            return 32;
        }
        return 0;
    }

    @Override
    public IReactorPlannerComponent.ReactorComponentType getType(final ItemStack stack) {
        return IReactorPlannerComponent.ReactorComponentType.Plating;
    }

    @Override
    public NBTPrimitive getReactorStat(final IReactorPlannerComponent.ReactorComponentStat stat, final ItemStack stack) {
        // Only the max heat bonus is reported; the effect factor has no stat here.
        if (stat == IReactorPlannerComponent.ReactorComponentStat.ReactorMaxHeat) {
            return new NBTTagInt(getHeatModifier(stack.func_77960_j()));
        }
        return nulltag;
    }

    @Override
    public boolean isAdvancedStat(final IReactorPlannerComponent.ReactorComponentStat stat, final ItemStack stack) {
        return false;
    }

    @Override
    public NBTPrimitive getReactorStat(final IReactor reactor, final int x, final int y, final ItemStack stack, final IReactorPlannerComponent.ReactorComponentStat stat) {
        return nulltag;
    }

    @Override
    public IReactorPlannerComponent.ReactorType getReactorInfo(final ItemStack stack) {
        return IReactorPlannerComponent.ReactorType.Both;
    }

    @Override
    public boolean canBePlacedIn(final ItemStack stack, final IReactor reactor) {
        return true;
    }

    /**
     * Returns null, not an empty list, for every stack.
     */
    @Override
    public List<IReactorPlannerComponent.ReactorComponentStat> getExtraStats(final ItemStack stack) {
        return null;
    }
}
