/*
 * Defines twelve reactor vent variants as one item, each keyed by an integer in a table that
 * onLoad fills, and onLoad must run before any lookup or listing returns anything but fallbacks.
 * Every per-stack method looks up the stack's VentProperty by func_77960_j and falls back to
 * defaults or the superclass when the key is missing. In a normal reactor, processChamber moves
 * heat from the reactor into the vent and then vents the vent's own heat. In a steam reactor,
 * processTick sends type 0 to that same path, skips type 2, and for type 1 turns stored heat into
 * steam, using a water buffer and a fractional-heat buffer kept in the stack's NBT. The planner
 * methods report the same table values as stats.
 */
package ic2.core.item.reactor;

import ic2.api.classic.reactor.IReactorPlannerComponent;
import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.reactor.IReactor;
import ic2.core.fluid.IC2Fluid;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

public class ItemReactorHeatVent extends ItemReactorHeatStorageBase implements IBootable {

    /**
     * Maps the key used by stacks to a vent's stats; keys run 0-3 for type 0, 10-13 for type 1 and
     * 20-23 for type 2, so they are not contiguous and loops over variants go through
     * getSortedList.
     */
    Map<Integer, VentProperty> vents = new HashMap<>();

    public ItemReactorHeatVent() {
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.heatVents);
    }

    @Override
    public List<Integer> getValidVariants() {
        return getSortedList();
    }

    @Override
    public void onLoad() {
        // Arguments are type, self cooling, reactor cooling, max heat, icon place, name and
        // planner id; type 0 and type 1 share cooling figures while type 2 doubles them, e.g. key
        // 2 self-cools 20 and pulls 36 from the reactor, key 22 self-cools 40 and pulls 72.
        vents.put(0, new VentProperty(0, 6, 0, 1000, 0, Ic2ItemLang.heatVent, 18));
        vents.put(1, new VentProperty(0, 5, 5, 1000, 1, Ic2ItemLang.heatVentCore, 19));
        vents.put(2, new VentProperty(0, 20, 36, 1000, 2, Ic2ItemLang.heatVentOverclockt, 21));
        vents.put(3, new VentProperty(0, 12, 0, 1000, 3, Ic2ItemLang.heatVentAdvanced, 20));
        vents.put(10, new VentProperty(1, 6, 0, 1100, 32, Ic2ItemLang.steamVent, 22));
        vents.put(11, new VentProperty(1, 5, 5, 1100, 33, Ic2ItemLang.steamVentCore, 23));
        vents.put(12, new VentProperty(1, 20, 36, 1100, 34, Ic2ItemLang.steamVentOverclockt, 24));
        vents.put(13, new VentProperty(1, 12, 0, 1100, 35, Ic2ItemLang.steamVentAdvanced, 25));
        vents.put(20, new VentProperty(2, 12, 0, 10000, 7, Ic2ItemLang.electricVent, 48));
        vents.put(21, new VentProperty(2, 10, 10, 10000, 8, Ic2ItemLang.electricVentCore, 49));
        vents.put(22, new VentProperty(2, 40, 72, 10000, 9, Ic2ItemLang.electricVentOverclockt, 50));
        vents.put(23, new VentProperty(2, 24, 0, 10000, 10, Ic2ItemLang.electricVentAdvaned, 51));
        // These shared stacks use the same keys as the table above, so a key changed there has to
        // be changed here too.
        Ic2Items.reactorVent = new ItemStack(this, 1, 0);
        Ic2Items.reactorVentCore = new ItemStack(this, 1, 1);
        Ic2Items.reactorVentGold = new ItemStack(this, 1, 2);
        Ic2Items.reactorVentDiamond = new ItemStack(this, 1, 3);
        Ic2Items.reactorSteamVent = new ItemStack(this, 1, 10);
        Ic2Items.reactorSteamVentCore = new ItemStack(this, 1, 11);
        Ic2Items.reactorSteamVentGold = new ItemStack(this, 1, 12);
        Ic2Items.reactorSteamVentDiamond = new ItemStack(this, 1, 13);
        Ic2Items.reactorElectricVent = new ItemStack(this, 1, 20);
        Ic2Items.reactorElectricVentCore = new ItemStack(this, 1, 21);
        Ic2Items.reactorElectricVentGold = new ItemStack(this, 1, 22);
        Ic2Items.reactorElectricVentDiamond = new ItemStack(this, 1, 23);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (!this.func_194125_a(tab)) {
            return;
        }
        // Iterates sorted keys so the list follows key order rather than HashMap order.
        for (Integer meta : this.getSortedList()) {
            items.add(new ItemStack(this, 1, meta));
        }
    }

    @Override
    public int getTextureEntry(int meta) {
        // Unknown keys fall back to icon 0 on sheet i3, the same sheet every table entry uses.
        VentProperty prop = getProperty(meta);
        if (prop != null) {
            return prop.getIconPlace();
        }
        return 0;
    }

    @Override
    public String getSheet(int meta) {
        VentProperty prop = getProperty(meta);
        if (prop != null) {
            return prop.getSprite();
        }
        return "i3";
    }

    public VentProperty getProperty(int meta) {
        return vents.get(meta);
    }

    /**
     * Builds a fresh sorted copy on each call, so callers may modify it; before onLoad it is
     * empty.
     */
    public List<Integer> getSortedList() {
        List<Integer> list = new ArrayList<Integer>(vents.keySet());
        Collections.sort(list);
        return list;
    }

    @Override
    public int getMaxCustomDamage(final ItemStack stack) {
        // The table's max heat bounds the vent's stored heat; unknown keys use the superclass
        // limit.
        VentProperty prop = getProperty(stack.func_77960_j());
        if (prop != null) {
            return prop.getMaxHeat();
        }
        return super.getMaxCustomDamage(stack);
    }

    @Override
    public LocaleComp getLangComponent(final ItemStack stack) {
        VentProperty prop = getProperty(stack.func_77960_j());
        if (prop != null) {
            return prop.getName();
        }
        return super.getLangComponent(stack);
    }

    @Override
    public void processChamber(final ItemStack stack, final IReactor reactor, final int x, final int y, final boolean heatrun) {
        // Only the heat run does anything; the other pass leaves the stack untouched.
        if (heatrun) {
            VentProperty prop = getProperty(stack.func_77960_j());
            if (prop == null) {
                return;
            }
            boolean producing = reactor.produceEnergy();
            boolean electric = prop.getType() == 2;
            // Type 2 vents work at half strength while the reactor is not producing energy, using
            // integer division: key 22 pulls 72 per run when producing and 36 otherwise, and key
            // 21 self-cools 10 or 5.
            int reactorVent = electric ? (producing ? prop.getReactor() : (prop.getReactor() / 2)) : prop.getReactor();
            int selfVent = prop.getSelf();
            if (reactorVent > 0) {
                int rheat;
                // The drain is capped both by the vent's rate and by the reactor's current heat,
                // e.g. reactor heat 50 with rate 36 drains 36 and leaves 14, while heat 20 drains
                // all 20.
                int reactorDrain = rheat = reactor.getHeat();
                if (reactorDrain > reactorVent) {
                    reactorDrain = reactorVent;
                }
                rheat -= reactorDrain;
                // The drained amount is pushed into this vent first; if alterHeat returns a
                // positive value the method returns before setHeat, so the reactor keeps its heat
                // and the vent skips self-cooling this run.
                reactorDrain = this.alterHeat(stack, reactor, x, y, reactorDrain);
                if (reactorDrain > 0) {
                    return;
                }
                reactor.setHeat(rheat);
            }
            if (electric) {
                if (producing) {
                    // Self-cooling costs output while producing: 0.005 per point, so key 22 with
                    // self 40 removes 0.2 per run, the same figure getReactorStat reports as
                    // EnergyUsage.
                    reactor.addOutput(-(selfVent * 0.005F));
                }
                this.alterHeat(stack, reactor, x, y, producing ? (-prop.getSelf()) : (-(prop.getSelf() / 2)));
                return;
            }
            // Non-electric vents self-cool at full rate whether or not the reactor produces
            // energy.
            this.alterHeat(stack, reactor, x, y, -selfVent);
        }
    }

    @Override
    public void processTick(ISteamReactor reactor, ItemStack yourStack, int x, int y, boolean heatrun, boolean damageTick) {
        VentProperty prop = getProperty(yourStack.func_77960_j());
        if (prop == null) {
            return;
        }
        int type = prop.getType();
        // Type 2 vents do nothing in a steam reactor and type 0 vents act exactly as in a normal
        // reactor, so only type 1 reaches the steam logic below.
        if (type == 2) {
            return;
        }
        if (type == 0) {
            processChamber(yourStack, reactor, x, y, heatrun);
            return;
        }
        // The heat run drains reactor heat and makes steam; the other pass only tops up the water
        // buffer from the reactor's water tank.
        if (heatrun) {
            int reactorDrain;
            int reactorVent = prop.getReactor();
            int selfVent = prop.getSelf();
            if (reactorVent > 0) {
                int rheat;
                reactorDrain = rheat = reactor.getHeat();
                if (reactorDrain > reactorVent) {
                    reactorDrain = reactorVent;
                }
                rheat -= reactorDrain;
                reactorDrain = this.alterHeat(yourStack, reactor, x, y, reactorDrain);
                if (reactorDrain > 0) {
                    return;
                }
                reactor.setHeat(rheat);
            }
            int heat = this.getCustomDamage(yourStack);
            // Below 100 heat the vent makes no steam and sheds just 1 heat when the world counter
            // is a multiple of 40; an empty water buffer gets the same slow cooling below.
            if (heat < 100) {
                if (reactor.getWorldObj().func_82737_E() % 40L == 0L) {
                    this.alterHeat(yourStack, reactor, x, y, -1);
                }
                return;
            }
            double water = this.getWater(yourStack);
            if (water <= 0.0) {
                if (reactor.getWorldObj().func_72820_D() % 40L == 0L) {
                    this.alterHeat(yourStack, reactor, x, y, -1);
                }
                return;
            }
            double heatStorage = this.getHeatStorage(yourStack);
            // Steam rate scales with how full the vent is, measured against max heat minus 100,
            // and can exceed 1 near the top: key 12 (self 20, max 1100) at heat 500 gives 0.5, so
            // lvl = 20 * 0.5 / 40 = 0.25 water this run.
            double heatLevel = heat / ((double) prop.getMaxHeat() - 100.0);
            double lvl = (double) selfVent * heatLevel;
            lvl /= 40.0;
            double consume = Math.min(water, lvl);
            if (consume <= 0.0) {
                return;
            }
            // Each unit of water becomes 160 mB of steam, truncated, so 0.25 water gives 40 mB; if
            // the steam tank lacks that much free room, nothing is consumed or cooled this run.
            int steam = (int) (160.0 * consume);
            FluidTank tank = reactor.getSteamTank();
            if (steam > 0 && tank.getCapacity() - tank.getFluidAmount() >= steam) {
                tank.fill(IC2Fluid.getFluidStack("steam", steam), true);
                // Output gains steam / 3.2, e.g. 12.5 for 40 mB.
                reactor.addOutput((float) steam / 1.6F / 2);
                water -= consume;
                // Each unit of water absorbs 40 heat, but the vent's heat is an int, so the
                // running sum stays as a double in HeatStorage and only its whole part goes to
                // alterHeat: with 10.3 stored, copy is -10, and if alterHeat returns 0 the buffer
                // keeps 0.3 for later runs.
                heatStorage += consume * 40.0;
                int copy = -((int) heatStorage);
                copy -= this.alterHeat(yourStack, reactor, x, y, copy);
                heatStorage += copy;
                // Both buffers are written back only on this success path, so any early return
                // leaves them unchanged.
                this.setWater(yourStack, water);
                this.setHeatStorage(yourStack, heatStorage);
            } else {
                return;
            }
        } else {
            this.refill(reactor, yourStack, prop);
        }
    }

    /**
     * The water buffer holds up to the vent's self value and refills only once at least one whole
     * unit is missing, requesting the whole units missing: self 20 with 12.4 stored requests 7,
     * never more than the tank holds.
     */
    private void refill(ISteamReactor reactor, ItemStack yourStack, VentProperty prop) {
        double water = this.getWater(yourStack);
        if (water > prop.getSelf() - 1.0) {
            return;
        }
        int needed = (int) ((double) prop.getSelf() - water);
        FluidTank tank = reactor.getWaterTank();
        if (tank.getFluidAmount() <= 0) {
            return;
        }
        int min = Math.min(tank.getFluidAmount(), needed);
        FluidStack drained = tank.drain(min, true);
        // Only the amount the tank reports as drained is added to the buffer.
        if (drained != null) {
            water += drained.amount;
            this.setWater(yourStack, water);
        }
    }

    /**
     * Water and fractional heat live under separate NBT keys per stack; reads use getNbtData while
     * writes use getOrCreateNbtData.
     */
    private double getWater(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74769_h("WaterBuffer");
    }

    private void setWater(ItemStack stack, double water) {
        StackUtil.getOrCreateNbtData(stack).func_74780_a("WaterBuffer", water);
    }

    private double getHeatStorage(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74769_h("HeatStorage");
    }

    private void setHeatStorage(ItemStack stack, double amount) {
        StackUtil.getOrCreateNbtData(stack).func_74780_a("HeatStorage", amount);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        VentProperty prop = getProperty(stack.func_77960_j());
        // Only type 1 vents get the extra lines, and only when GuiScreen.func_146272_n is true;
        // otherwise the pressShift hint is added instead.
        if (prop == null || prop.getType() != 1) {
            return;
        }
        if (!GuiScreen.func_146272_n()) {
            tooltip.add(Ic2Lang.pressShift.getLocalized());
            return;
        }
        int waterPer = (int) (this.getWater(stack) / prop.getSelf() * 100.0);
        int customDamage = getCustomDamage(stack);
        // Mirrors the tick formula: efficiency is heat over (max heat - 100) as a percent, 0 below
        // 100 heat, and steam is self * efficiency / 100 / 40 * 160 mB, e.g. self 12 at 50% shows
        // 24 mB with enough water.
        double effizens = customDamage < 100 ? 0.0 : ((double) customDamage / (getMaxCustomDamage(stack) - 100.0) * 100.0);
        double steamProduction = (double) prop.getSelf() * effizens;
        steamProduction /= 100.0;
        steamProduction /= 40.0;
        steamProduction *= 160.0;
        tooltip.add(Ic2InfoLang.steamVentWater.getLocalizedFormatted(waterPer + "%"));
        tooltip.add(Ic2InfoLang.steamVentHeat.getLocalizedFormatted((int) effizens + "%"));
        tooltip.add(Ic2InfoLang.steamVentSteam.getLocalizedFormatted((int) steamProduction + "~ mB"));
    }

    /**
     * Holds one variant's stats; sprite is fixed to i3 for every variant and plannerID is narrowed
     * to short for getID.
     */
    static class VentProperty {

        int self;
        int reactor;
        String sprite;
        int iconPlace;
        LocaleComp comp;
        int type;
        int maxHeat;
        short id;

         public VentProperty(int type, int self, int reactor, int maxHeat, int icon, LocaleComp name, int plannerID) {
            this.type = type;
            this.self = self;
            this.reactor = reactor;
            this.maxHeat = maxHeat;
            this.sprite = "i3";
            this.iconPlace = icon;
            this.comp = name;
            this.id = (short) plannerID;
        }

        public short getPlannerID() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getIconPlace() {
            return iconPlace;
        }

        public int getReactor() {
            return reactor;
        }

        public int getSelf() {
            return self;
        }

        public int getMaxHeat() {
            return this.maxHeat;
        }

        public String getSprite() {
            return sprite;
        }

        public LocaleComp getName() {
            return comp;
        }

    }

    @Override
    public ItemStack[] getSubParts() {
        // Sized by the table and filled in sorted key order, so array positions follow
        // getSortedList.
        ItemStack[] items = new ItemStack[this.vents.size()];
        int step = 0;

        for (Integer meta : getSortedList()) {
            items[step] = new ItemStack(this, 1, meta);
            step++;
        }
        return items;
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
        VentProperty prop = vents.get(stack.func_77960_j());
        if (prop != null) {
            return prop.getPlannerID();
        }
        return 0;
    }

    @Override
    public IReactorPlannerComponent.ReactorComponentType getType(final ItemStack stack) {
        return IReactorPlannerComponent.ReactorComponentType.Vent;
    }

    /**
     * Steam stats assume a full heat level: 160 / 40 gives 4 mB of steam per point of self, self /
     * 40 water per run, and a water buffer of self, matching processTick and refill; unlisted
     * stats or unknown keys yield nulltag.
     */
    @Override
    public NBTPrimitive getReactorStat(final IReactorPlannerComponent.ReactorComponentStat stat, final ItemStack stack) {
        VentProperty prop = vents.get(stack.func_77960_j());
        if (prop != null) {
            if (stat == IReactorPlannerComponent.ReactorComponentStat.SelfCooling) {
                return new NBTTagInt(prop.getSelf());
            }
            if (stat == IReactorPlannerComponent.ReactorComponentStat.ReactorCooling) {
                return new NBTTagInt(prop.getReactor());
            }
            if (stat == IReactorPlannerComponent.ReactorComponentStat.EnergyUsage) {
                return new NBTTagFloat((float) prop.getSelf() * 0.005F);
            }
            if (stat == IReactorPlannerComponent.ReactorComponentStat.SteamProduction) {
                return new NBTTagFloat((float) prop.getSelf() * 4);
            }
            if (stat == IReactorPlannerComponent.ReactorComponentStat.WaterConsumtion) {
                return new NBTTagFloat((float) prop.getSelf() / 40.0F);
            }
            if (stat == IReactorPlannerComponent.ReactorComponentStat.WaterStorage) {
                return new NBTTagFloat((float) prop.getSelf());
            }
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

    /**
     * Type 1 is reported for steam reactors only, type 2 for normal reactors only, and type 0 or
     * unknown keys for both, matching processTick ignoring type 2.
     */
    @Override
    public IReactorPlannerComponent.ReactorType getReactorInfo(final ItemStack stack) {
        VentProperty prop = vents.get(stack.func_77960_j());
        if (prop != null) {
            if (prop.getType() == 1) {
                return IReactorPlannerComponent.ReactorType.SteamReactor;
            }
            if (prop.getType() == 2) {
                return IReactorPlannerComponent.ReactorType.Reactor;
            }
        }
        return IReactorPlannerComponent.ReactorType.Both;
    }

    @Override
    public List<IReactorPlannerComponent.ReactorComponentStat> getExtraStats(final ItemStack stack) {
        // Type 0 vents and unknown keys get null rather than an empty list, so callers must check
        // for it.
        VentProperty prop = vents.get(stack.func_77960_j());
        if (prop != null) {
            if (prop.getType() == 2) {
                List<IReactorPlannerComponent.ReactorComponentStat> list = new ArrayList<>();
                list.add(IReactorPlannerComponent.ReactorComponentStat.EnergyUsage);
                return list;
            }
            if (prop.getType() == 1) {
                List<IReactorPlannerComponent.ReactorComponentStat> list = new ArrayList<>();
                list.add(IReactorPlannerComponent.ReactorComponentStat.WaterConsumtion);
                list.add(IReactorPlannerComponent.ReactorComponentStat.SteamProduction);
                list.add(IReactorPlannerComponent.ReactorComponentStat.WaterStorage);
                return list;
            }
        }
        return null;
    }

}
