/*
 * The reactor drives each rod through processChamber or processTick, and both lead to cycle. cycle
 * asks the four edge neighbours whether they take a pulse and whether they store heat. The pulse
 * total becomes output on the non-heat pass, and heat on the heat run. That heat is split among
 * heat-storing neighbours, and the overflow they return goes to the reactor's own heat. Wear is
 * kept in the stack's NBT under "CustomDamage". At the limit the slot is replaced by looking up
 * the static types table, so a meta can only yield a depleted rod once its type entry is filled.
 */
package ic2.core.item.reactor;

import ic2.api.classic.reactor.IReactorPlannerComponent;
import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.item.ICustomDamageItem;
import ic2.api.reactor.IReactor;
import ic2.api.reactor.IReactorComponent;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.reactor.uranTypes.IUranium;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.util.ResourceLocation;

// the fuel rods; types[0] is plain uranium, the others are the kinds the enricher makes. Meta type * 3
// + rod kind (single, dual, quad: 1, 2 or 4 rods). While the reactor runs each rod pulses itself and
// the neighbours that take a pulse; each pulse gives output, and heat that goes to the neighbours that
// hold heat, else to the reactor. Each cycle wears it; worn out it turns into its kind's depleted rod
public class ItemReactorUraniumRod extends ItemIC2 implements ISteamReactorComponent, IReactorPlannerComponent, ICustomDamageItem {

    /**
     * Filled elsewhere; its length fixes how many metas exist, three per type, in getValidVariants
     * and getSubParts.
     */
    public static IUranium[] types = new IUranium[0];
    /**
     * Offsets to the four neighbours that share an edge; diagonal slots are never checked.
     */
    static final int[][] sides = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};

    public ItemReactorUraniumRod() {
        this.func_77627_a(true);
        this.func_77625_d(1);
        this.setRegistryName(new ResourceLocation("ic2", "reactorUraniumRod"));
        this.func_77655_b("reactorUraniumRod");
    }

    public static int getRodCount(ItemStack stack) {
        // Meta 0 gives 1 rod, meta 1 gives 2, meta 2 gives 4, and meta 5 (type 1, third kind)
        // gives 4 again.
        return 1 << (stack.func_77960_j() % 3);
    }

    @Override
    public List<Integer> getValidVariants() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < types.length * 3; i++) {
            list.add(i);
        }
        return list;
    }

    @Override
    public int getTextureEntry(int meta) {
        return meta;
    }

    @Override
    public void processChamber(ItemStack stack, IReactor reactor, int x, int y, boolean heatrun) {
        // The damage flag is the inverse of heatrun, so the rod wears only on the output pass and
        // not twice per cycle.
        this.cycle(reactor, stack, x, y, heatrun, !heatrun);
    }

    public void cycle(IReactor reactor, ItemStack stack, int x, int y, boolean heatrun, boolean damageTick) {
        // A reactor that is not producing energy gets no output, heat or wear from the rod.
        if (!reactor.produceEnergy()) {
            return;
        }
        int rods = getRodCount(stack);
        int pulses = rods;
        List<int[]> heatTakers = new ArrayList<>();
        for (int[] side : sides) {
            int nx = x + side[0];
            int ny = y + side[1];
            ItemStack other = reactor.getItemAt(nx, ny);
            // Slots whose item is not a reactor component are skipped and count for nothing.
            if (!(other.func_77973_b() instanceof IReactorComponent)) {
                continue;
            }
            IReactorComponent comp = (IReactorComponent) other.func_77973_b();
            if (comp.acceptUraniumPulse(other, reactor, stack, nx, ny, x, y, heatrun)) {
                // Each accepting neighbour adds the rod count again: a dual rod next to two
                // reflectors and one other rod gets 2 + 3 × 2 = 8 pulses.
                pulses += rods;
            }
            if (comp.canStoreHeat(other, reactor, nx, ny)) {
                heatTakers.add(new int[] {nx, ny});
            }
        }
        if (!heatrun) {
            reactor.addOutput(pulses);
        } else {
            // Four heat per pulse, so the 8 pulses above make 32 heat.
            int heat = pulses * 4;
            int left = heat;
            for (int i = 0; i < heatTakers.size(); i++) {
                int[] pos = heatTakers.get(i);
                ItemStack other = reactor.getItemAt(pos[0], pos[1]);
                // The first taker also gets the remainder: 32 heat over three takers gives 12, 10
                // and 10.
                int part = heat / heatTakers.size() + (i == 0 ? heat % heatTakers.size() : 0);
                left -= part;
                if (!other.func_190926_b()) {
                    // left ends as the heat no part absorbed: each share is subtracted, then the
                    // overflow alterHeat hands back from a part that could not hold it is added
                    // back.
                    left += ((IReactorComponent) other.func_77973_b()).alterHeat(other, reactor, pos[0], pos[1], part);
                } else {
                    // A slot that has gone empty since it was listed keeps its share in left.
                    left += part;
                }
            }
            // With no heat takers the loop does nothing, and all the heat goes to the reactor.
            reactor.setHeat(reactor.getHeat() + left);
        }
        if (damageTick) {
            this.applyCustomDamage(stack, 1, null);
            // At 10000 wear the rod is swapped out in place; a meta whose type index is at or past
            // types.length leaves an empty slot.
            if (this.getCustomDamage(stack) >= this.getMaxCustomDamage(stack)) {
                int meta = stack.func_77960_j();
                IUranium type = meta / 3 < types.length ? types[meta / 3] : null;
                // Meta 4 means types[1] and RodType.values()[1], that type's dual depleted rod.
                reactor.setItemAt(x, y, type == null ? ItemStack.field_190927_a : type.getDepletedRod(IUranium.RodType.values()[meta % 3]).func_77946_l());
            }
        }
    }

    // the steam reactor runs it every tick and wears it once a second
    @Override
    public void processTick(ISteamReactor reactor, ItemStack stack, int x, int y, boolean heatrun, boolean damageTick) {
        this.cycle(reactor, stack, x, y, heatrun, damageTick);
    }

    // a rod takes the pulses of the rods beside it
    @Override
    public boolean acceptUraniumPulse(ItemStack stack, IReactor reactor, ItemStack pulsingStack, int youX, int youY, int pulseX, int pulseY, boolean heatrun) {
        return true;
    }

    @Override
    public boolean canBePlacedIn(ItemStack stack, IReactor reactor) {
        return true;
    }

    @Override
    public boolean canStoreHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return false;
    }

    @Override
    public int getMaxHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return 0;
    }

    @Override
    public int getCurrentHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return 0;
    }

    @Override
    public int alterHeat(ItemStack stack, IReactor reactor, int x, int y, int heat) {
        return heat;
    }

    @Override
    public float influenceExplosion(ItemStack stack, IReactor reactor) {
        return 0F;
    }

    @Override
    public int getCustomDamage(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("CustomDamage");
    }

    @Override
    public int getMaxCustomDamage(ItemStack stack) {
        return 10000;
    }

    @Override
    public void setCustomDamage(ItemStack stack, int damage) {
        StackUtil.getOrCreateNbtData(stack).func_74768_a("CustomDamage", damage);
    }

    @Override
    public boolean applyCustomDamage(ItemStack stack, int damage, EntityLivingBase src) {
        this.setCustomDamage(stack, this.getCustomDamage(stack) + damage);
        return true;
    }

    @Override
    public ReactorComponentType getType(ItemStack stack) {
        return ReactorComponentType.FuelRod;
    }

    @Override
    public ItemStack[] getSubParts() {
        // One stack per meta, matching getValidVariants.
        ItemStack[] parts = new ItemStack[types.length * 3];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new ItemStack(this, 1, i);
        }
        return parts;
    }

    @Override
    public boolean hasSubParts() {
        return true;
    }

    @Override
    public ItemStack getReactorPart() {
        // Empty, since the planner parts come from getSubParts while hasSubParts is true.
        return ItemStack.field_190927_a;
    }

    @Override
    public short getID(ItemStack stack) {
        // IDs start at 1, so meta 0 gets 1.
        return (short) (1 + stack.func_77960_j());
    }

    @Override
    public NBTPrimitive getReactorStat(ReactorComponentStat stat, ItemStack stack) {
        return nulltag;
    }

    @Override
    public boolean isAdvancedStat(ReactorComponentStat stat, ItemStack stack) {
        return false;
    }

    @Override
    public NBTPrimitive getReactorStat(IReactor reactor, int x, int y, ItemStack stack, ReactorComponentStat stat) {
        return nulltag;
    }

    @Override
    public ReactorType getReactorInfo(ItemStack stack) {
        return ReactorType.Both;
    }

    @Override
    public List<ReactorComponentStat> getExtraStats(ItemStack stack) {
        return null;
    }
}
