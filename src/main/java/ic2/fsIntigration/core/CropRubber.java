/*
 * Represents one collectable rubber wood block at a fixed position as a Forestry farm crop.
 * Harvesting it yields one sticky resin, clears the block's collectable flag and schedules a block
 * update at that spot.
 */
package ic2.fsIntigration.core;

import forestry.api.farming.ICrop;

import ic2.core.block.resources.BlockRubberWood;
import ic2.core.platform.registry.Ic2Items;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CropRubber implements ICrop {

    /**
     * Target world and position, set once in the constructor and read by harvest and getPosition.
     */
    World world;
    BlockPos pos;

    public CropRubber(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    @Nullable
    @Override
    public NonNullList<ItemStack> harvest() {
        NonNullList<ItemStack> harvested = NonNullList.func_191196_a();
        // Adds a copy of the resin stack rather than the registry stack itself.
        harvested.add(Ic2Items.stickyResin.func_77946_l());
        // Turns the collectable property off on the current state. IC2RubberFarmLogic only picks
        // up rubber wood with that flag set, so the block drops out of later scans until the flag
        // is set again.
        world.func_175656_a(pos, world.func_180495_p(pos).func_177226_a(BlockRubberWood.collectable, false));
        // Schedules a tick at this position for the block now there, delayed by that block's own
        // tick rate. The state is read again because the line above has just changed it.
        world.func_175684_a(pos, world.func_180495_p(pos).func_177230_c(), world.func_180495_p(pos).func_177230_c().func_149738_a(world));
        return harvested;
    }

    @Nonnull
    @Override
    public BlockPos getPosition() {
        return pos;
    }
}
