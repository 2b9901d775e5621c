/*
 * Forestry farm logic that only harvests: it never plants and rejects every resource and germling.
 * For each block along the farm's direction it scans upward for rubber wood flagged collectable
 * and wraps each hit in a CropRubber, whose harvest changes the world directly. collect hands out
 * the pending item list and replaces it with a fresh empty one.
 */
package ic2.fsIntigration.core;

import forestry.api.farming.FarmDirection;
import forestry.api.farming.ICrop;
import forestry.api.farming.IFarmHousing;
import forestry.api.farming.IFarmLogic;

import ic2.core.block.resources.BlockRubberWood;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.math.IntCounter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class IC2RubberFarmLogic implements IFarmLogic {

    /**
     * Pending drop list, which starts empty and is swapped out by collect.
     */
    NonNullList<ItemStack> list = NonNullList.func_191196_a();

    @Override
    public int getFertilizerConsumption() {
        // Fixed fertilizer cost of 40, whatever the input.
        return 40;
    }

    @Override
    public int getWaterConsumption(float hydrationModifier) {
        // Scales a base of 5 by the hydration modifier and truncates toward zero. For example, 1.5
        // gives 7 and 0.19 gives 0.
        return (int) (5 * hydrationModifier);
    }

    @Override
    public boolean isAcceptedResource(ItemStack itemstack) {
        // Rejects every stack.
        return false;
    }

    @Override
    public boolean isAcceptedGermling(ItemStack itemstack) {
        // Rejects every stack, matching cultivate below, which never plants.
        return false;
    }

    @Override
    public NonNullList<ItemStack> collect(World world, IFarmHousing farmHousing) {
        // Returns the current list and swaps in a new one, so each pending item is returned by
        // only one collect call.
        NonNullList<ItemStack> result = list;
        list = NonNullList.func_191196_a();
        return result;
    }

    @Override
    public boolean cultivate(World world, IFarmHousing farmHousing, BlockPos pos, FarmDirection direction, int extent) {
        // Never plants anything and always reports false.
        return false;
    }

    private final Map<BlockPos, IntCounter> lastExtents = new HashMap<>();

    @Override
    public Collection<ICrop> harvest(World world, BlockPos pos, FarmDirection direction, int extent) {
        // This local list shadows the pending-drops field and holds crops, not items. Columns
        // start at pos itself (offset 0), so extent 3 scans pos, pos+1 and pos+2 along the facing,
        // and an extent of 0 or less yields an empty list.
        List<ICrop> list = new ArrayList<>();
        for (int i = 0; i < extent; i++) {
            list.addAll(getCrops(world, pos.func_177967_a(direction.getFacing(), i)));
        }
        return list;
    }

    private List<ICrop> getCrops(World world, BlockPos pos) {
        List<ICrop> crop = new ArrayList<>();
        // scan up to 10 blocks upward, stopping at the first air block
        for (int i = 0; i < 10; i++) {
            // Offset 0 is pos itself, so the column checked runs from pos through pos+9.
            BlockPos position = pos.func_177981_b(i);
            IBlockState state = world.func_180495_p(position);
            if (state.func_177230_c() == Blocks.field_150350_a)
                break;
            // Non-air blocks that are not collectable rubber wood are passed over without ending
            // the scan, so a column with other blocks between rubber wood is still searched up to
            // the limit.
            if (state.func_177230_c() == Ic2States.rubberWood.func_177230_c() && state.func_177229_b(BlockRubberWood.collectable))
                crop.add(new CropRubber(world, position));
        }
        return crop;
    }

    @Override
    public IFarmLogic setManual(boolean manual) {
        // Manual mode is ignored, and the same instance is returned for either flag.
        return this;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ResourceLocation getTextureMap() {
        return TextureMap.field_110575_b;
    }

    @Override
    public String getName() {
        return "Rubber Plantation";
    }

    @Override
    public ItemStack getIconItemStack() {
        // The icon is a copy of the sticky resin stack.
        return Ic2Items.stickyResin.func_77946_l();
    }
}
