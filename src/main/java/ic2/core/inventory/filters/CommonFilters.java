/*
 * Ready-made IFilter instances for machine slots, built once as public static fields from the
 * nested filter classes and the filter classes of this package. Simple checks are anonymous
 * classes. Each negated variant wraps its positive filter in InvertedFilter, so the two share one
 * test and cannot drift apart. Recipe-based filters read their ClassicRecipes list on every match
 * call, not once at class load. Static fields initialize top to bottom, so each wrapping field
 * must stay below the field it wraps.
 */
package ic2.core.inventory.filters;

import ic2.api.classic.item.ICropAnalyzer;
import ic2.api.classic.item.IEUReader;
import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.item.IMiningDrill;
import ic2.api.classic.item.IScannerItem;
import ic2.api.classic.item.IThermometer;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.crops.ICropSeed;
import ic2.api.info.Info;
import ic2.api.item.ElectricItem;
import ic2.api.item.ICustomDamageItem;
import ic2.api.item.ItemWrapper;
import ic2.core.block.base.util.info.misc.IWrench;
import ic2.core.block.machine.high.TileEntityUraniumEnricher;
import ic2.core.item.tool.ItemToolPainter;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class CommonFilters {

    public static IFilter Nothing = new NoneFilter();
    /**
     * Anything accepts every stack for which func_190926_b is false, whatever its item.
     */
    public static IFilter Anything = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            return !stack.func_190926_b();
        }
    };

    /**
     * NullBlock and NoneNullBlock compare Block.func_149634_a of the stack's item with
     * Blocks.field_150350_a; they are complements only among stacks that pass the func_190926_b
     * check, since both reject the rest.
     */
    public static IFilter NullBlock = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            return !stack.func_190926_b() && Block.func_149634_a(stack.func_77973_b()) == Blocks.field_150350_a;
        }
    };
    public static IFilter NoneNullBlock = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            return !stack.func_190926_b() && Block.func_149634_a(stack.func_77973_b()) != Blocks.field_150350_a;
        }
    };
    //Energy
    public static IFilter ChargeEU = new EnergyFilter(false, false);
    public static IFilter NotChargeEU = new InvertedFilter(ChargeEU);
    public static IFilter DischargeEU = new EnergyFilter(true, false);
    public static IFilter NotDischargeEU = new InvertedFilter(DischargeEU);
    public static IFilter DischargeEUInternal = new EnergyFilter(true, true);
    public static IFilter NotDischargeEUInternal = new InvertedFilter(DischargeEUInternal);
    public static IFilter DoubleCharge = new DoubleChargeFilter();
    //furnaces
    public static IFilter FurnaceFuel = new FuelFilter(true, false);
    public static IFilter NoFurnaceFuel = new InvertedFilter(FurnaceFuel);
    public static IFilter IronFurnaceFuel = new FuelFilter(false, false);
    public static IFilter NoIronFurnaceFuel = new InvertedFilter(IronFurnaceFuel);
    public static IFilter IronFurnaceFuelWithLava = new FuelFilter(false, true);
    public static IFilter NotIronFurnaceFuelWithLava = new InvertedFilter(IronFurnaceFuelWithLava);
    public static IFilter FurnaceInputFilter = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            //check if furnace have recipe to cook this
            return !stack.func_190926_b() && !FurnaceRecipes.func_77602_a().func_151395_a(stack).func_190926_b();
        }
    };
    /**
     * Each anonymous MachineFilter below only chooses which ClassicRecipes list to query; matching
     * itself lives in the nested MachineFilter.
     */
    public static IFilter ElectricFurnace = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.furnace;
        }
    };
    //Machines Recipes
    public static IFilter Macerator = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.macerator;
        }
    };
    public static IFilter Extractor = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.extractor;
        }
    };
    public static IFilter Compressor = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.compressor;
        }
    };
    public static IFilter Recycler = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.recycler;
        }
    };
    public static IFilter MassFab = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.massfabAmplifier;
        }
    };
    /**
     * Any enricher type other than 0 is accepted; this filter makes no func_190926_b check, so
     * getTypeFromItem must handle every stack.
     */
    public static IFilter uranEnricher = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            return TileEntityUraniumEnricher.getTypeFromItem(stack) != 0;
        }
    };
    /**
     * Only a positive earth value passes; 0 or a negative value is rejected.
     */
    public static IFilter rareEarth = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            return ClassicRecipes.earthExtractor.getEarthValue(stack) > 0;
        }
    };
    /**
     * The flag becomes the second argument of electrolyzer.getOutput, giving one filter per
     * direction.
     */
    public static IFilter ElectrolyzerInput = new ElectrolyzerFilter(true);
    public static IFilter ElectrolyzerOutput = new ElectrolyzerFilter(false);
    //painter
    public static IFilter[] DyeFilters = createDyeFilters();
    //Canner
    public static IFilter CannerInput = new ArrayFilter(new ClassFilter(IFuelableItem.class), new ClassFilter(IFoamProvider.class), new BasicItemFilter(Ic2Items.tinCan.func_77946_l()), new IFilter() {
        // Last filter handed to ArrayFilter: accepts stacks with a canning container recipe, or
        // whose item is an ICustomDamageItem keyed in the canning machine's repair map.
        @Override
        public boolean matches(ItemStack stack) {
            if (stack.func_190926_b()) return false;
            // The container lookup comes first, so such a stack returns true without the repair
            // map being read.
            if (ClassicRecipes.canningMachine.hasCanningContainer(stack)) return true;
            Item item = stack.func_77973_b();
            if (item instanceof ICustomDamageItem) return ClassicRecipes.canningMachine.getRepairMap().containsKey((ICustomDamageItem) item);
            return false;
        }
    });
    //Farm
    public static IFilter SeedFilter = new ClassFilter(ICropSeed.class);
    /**
     * Only ICropSeed items whose scan level is at least 4 match: a level of 3 fails, 4 passes. The
     * instanceof test alone screens out other stacks.
     */
    public static IFilter SeedFilterScanned = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            if (!(stack.func_77973_b() instanceof ICropSeed)) return false;
            return ((ICropSeed)stack.func_77973_b()).getScannedFromStack(stack) >= 4;
        }
    };
    /**
     * Fertilizer compares whole stacks. Hydration and WeedEx use ItemFilter, which compares only
     * the func_77973_b result, so any damage or NBT state of those items still matches.
     */
    public static IFilter Fertilizer = new BasicItemFilter(Ic2Items.fertilizer.func_77946_l());
    public static IFilter Hydration = new ItemFilter(Ic2Items.hydrationCell.func_77946_l());
    public static IFilter WeedEx = new ItemFilter(Ic2Items.weedEx.func_77946_l());
    //Tanks
    public static IFilter FluidFilter = new ContainerFilter();
    public static IFilter EmptyCell = new BasicItemFilter(Ic2Items.emptyCell.func_77946_l());
    //Scanner
    public static IFilter Scanners = new ClassFilter(IScannerItem.class);
    //Etc
    public static IFilter MiningDrills = new ClassFilter(IMiningDrill.class);
    public static IFilter bookEnchanting = new ArrayFilter(new ItemFilter(Items.field_151122_aG), new ItemFilter(Items.field_151134_bR));
    public static IFilter lapisFilter = new BasicItemFilter(new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.BLUE.func_176767_b()));
    public static IFilter uranFilter = new BasicItemFilter(Ic2Items.uraniumIngot.func_77946_l());
    /**
     * Delegates to NuclearFilter below.
     */
    public static IFilter cargePadFitler = new NuclearFilter();
    public static IFilter toolBoxFilter = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            return !stack.func_190926_b() && ItemWrapper.canBeStoredInToolbox(stack);
        }
    };
    /**
     * The equality test against Ic2Items.upgradeContainer runs before the interface test, so that
     * stack is rejected even though its item may implement IMachineUpgradeItem.
     */
    public static IFilter upgradeContainerFilter = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            if (stack.func_190926_b()) return false;
            if (StackUtil.isStackEqual(stack, Ic2Items.upgradeContainer)) return false;
            return stack.func_77973_b() instanceof IMachineUpgradeItem;
        }
    };
    public static IFilter uuMatter = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            return StackUtil.isStackEqual(stack, Ic2Items.uuMatter);
        }
    };
    /**
     * This filter and the three below first check that the item implements an interface, then let
     * the item decide for the specific stack; the same item can match or not depending on the
     * stack's state.
     */
    public static IFilter fuelableItem = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            if (!(stack.func_77973_b() instanceof IFuelableItem)) return false;
            return ((IFuelableItem)stack.func_77973_b()).hasFuel(stack);
        }
    };
    public static IFilter euReaderActive = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            if (!(stack.func_77973_b() instanceof IEUReader)) return false;
            else return ((IEUReader)stack.func_77973_b()).isEUReader(stack);
        }
    };
    public static IFilter cropAnalyzerActive = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            if (!(stack.func_77973_b() instanceof ICropAnalyzer)) return false;
            else return ((ICropAnalyzer)stack.func_77973_b()).isCropAnalyzer(stack);
        }
    };
    public static IFilter thermometerActive = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            if (!(stack.func_77973_b() instanceof IThermometer)) return false;
            else return ((IThermometer)stack.func_77973_b()).isThermometer(stack);
        }
    };
    public static IFilter wrenchActive = new IFilter() {
        @Override
        public boolean matches(ItemStack stack) {
            if (!(stack.func_77973_b() instanceof IWrench)) return false;
            else return ((IWrench)stack.func_77973_b()).isWrench(stack);
        }
    };

    /**
     * Places one DyeFilter per EnumDyeColor at the index given by that color's func_176767_b
     * value. The array is as long as the color list, so those values must be distinct and within
     * 0..length-1, or a slot stays null or the store throws ArrayIndexOutOfBoundsException.
     */
    static IFilter[] createDyeFilters() {
        EnumDyeColor[] colors = EnumDyeColor.values(); //colors comes ordered
        IFilter[] filters = new IFilter[colors.length];
        for (EnumDyeColor color : colors) {
            filters[color.func_176767_b()] = new DyeFilter(color);
        }
        return filters;
    }

    /**
     * Rejects every stack; the Nothing field uses it.
     */
    public static class NoneFilter implements IFilter {

        @Override
        public boolean matches(ItemStack stack) {
            return false;
        }
    }

    /**
     * A stack matches when the manager reports a positive amount for a request of 1 to
     * Integer.MAX_VALUE. Discharge mode calls discharge and passes internal through; charge mode
     * calls charge and ignores internal.
     */
    public static class EnergyFilter implements IFilter {

        boolean discharge;
        boolean internal;

        public EnergyFilter(boolean dis, boolean intern) {
            discharge = dis;
            internal = intern;
        }

        @Override
        public boolean matches(ItemStack stack) {
            if (discharge) {
                return ElectricItem.manager.discharge(stack, 1, Integer.MAX_VALUE, false, internal, true)  > 0;
            }
            return ElectricItem.manager.charge(stack, 1, Integer.MAX_VALUE, false, true) > 0;
        }
    }

    /**
     * The first flag picks the vanilla furnace test; lava only reaches getFuelValue, so it has no
     * effect when furnace is true.
     */
    public static class FuelFilter implements IFilter {

        boolean furnace;
        boolean lava;

        public FuelFilter(boolean isVanila, boolean allowLava) {
            furnace = isVanila;
            lava = allowLava;
        }

        @Override
        public boolean matches(ItemStack stack) {
            return furnace ? TileEntityFurnace.func_145954_b(stack) : Info.itemInfo.getFuelValue(stack, lava) > 0;
        }
    }

    /**
     * Subclasses supply only getList; a stack matches when getRecipeInAndOutput(stack, true)
     * returns non-null. There is no func_190926_b guard, so the recipe list decides those stacks.
     */
    abstract static class MachineFilter implements IFilter {

        @Override
        public boolean matches(ItemStack stack) {
            return getList().getRecipeInAndOutput(stack, true) != null;
        }

        public abstract IMachineRecipeList getList();
    }

    /**
     * A stack matches when electrolyzer.getOutput with the stored direction flag returns non-null.
     */
    public static class ElectrolyzerFilter implements IFilter {

        boolean input;

        public ElectrolyzerFilter(boolean in) {
            input = in;
        }

        @Override
        public boolean matches(ItemStack stack) {
            return ClassicRecipes.electrolyzer.getOutput(stack, input) != null;
        }
    }

    /**
     * Loads this color's dye stacks from ItemToolPainter.colorToItems on the first match call and
     * keeps that list reference for all later calls.
     */
    public static class DyeFilter implements IFilter {

        EnumDyeColor color;
        List<ItemStack> dyes;

        public DyeFilter(EnumDyeColor dye) {
            color = dye;
        }

        @Override
        public boolean matches(ItemStack stack) {
            if (dyes == null) {
                dyes = ItemToolPainter.colorToItems.get(color.func_176767_b());
                // A missing entry is replaced by a cached empty list, so this filter rejects
                // everything from then on, even if the color is registered later.
                if (dyes == null) {
                    dyes = new ArrayList<ItemStack>();
                }
            }
            if (dyes.isEmpty() || stack.func_190926_b()) return false;
            for (ItemStack item : dyes) {
                if (StackUtil.isStackEqual(item, stack)) return true;
            }
            return false;
        }
    }

    /**
     * Accepts any stack that reports the Forge item fluid handler capability when queried with a
     * null side.
     */
    public static class ContainerFilter implements IFilter {

        @Override
        public boolean matches(ItemStack stack) {
            if (stack.func_190926_b()) {
                return false;
            }
            if (stack.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Matches stacks that can take charge or give it. Charge is tried first, and the discharge
     * call passes (true, false) as its fourth and fifth flags, unlike EnergyFilter's (false,
     * internal).
     */
    public static class DoubleChargeFilter implements IFilter {

        @Override
        public boolean matches(ItemStack stack) {
            if (stack.func_190926_b()) {
                return false;
            }
            return ElectricItem.manager.charge(stack, 1, Integer.MAX_VALUE, false, true) > 0 || ElectricItem.manager.discharge(stack, 1, Integer.MAX_VALUE, true, false, true) > 0;
        }
    }

    /**
     * Electric items are decided by a discharge request of 1 to 3 units. Failing that, only the
     * single, dual and quad uranium rod stacks match.
     */
    public static class NuclearFilter implements IFilter {

        @Override
        public boolean matches(ItemStack stack) {
            if (stack.func_190926_b()) {
                return false;
            }
            // The cast truncates the returned amount, so a discharge of 0.5 becomes 0 and falls
            // through to the rod comparisons.
            int drained = (int) ElectricItem.manager.discharge(stack, 1, 3, true, false, true);
            if (drained > 0) {
                return true;
            }
            if (StackUtil.isStackEqual(stack, Ic2Items.reactorUraniumRodSingle)) {
                return true;
            }
            if (StackUtil.isStackEqual(stack, Ic2Items.reactorUraniumRodDual)) {
                return true;
            }
            if (StackUtil.isStackEqual(stack, Ic2Items.reactorUraniumRodQuad)) {
                return true;
            }
            return false;
        }
    }
}
