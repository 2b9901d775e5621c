/*
 * Moves items, fluid, EU or entities from the block beside this teleporter to the block beside its
 * target teleporter, paying EU that grows with the weight moved and the distance. Each tick the
 * update reads the target tile and works out the sending type from the first usable neighbour. It
 * proceeds only when the target is a teleporter whose own neighbour gives the same type. The item,
 * fluid and energy send methods first measure what can move, then price it with getEnergyCost and
 * make the real transfer only if the buffer covers it.
 */
package ic2.core.block.machine.high;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.tile.ITeleporterTarget;
import ic2.api.tile.IEnergyStorage;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.misc.FluidHelper;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.FMLCommonHandler;

// a teleporter: sends what stands beside it (an inventory or tank the teleporter registry knows, a
// storage block that allows it, else entities) to its target, and receives the same kind
public class TileEntityTeleporter extends TileEntityElecMachine implements ITickable, ITeleporterTarget {

    /**
     * Where this teleporter sends; it stays null until set or loaded, and without it nothing
     * moves.
     */
    TeleporterTarget target;

    public TileEntityTeleporter() {
        super(0, 32768);
        // Every transfer's whole cost is paid from this buffer in one tick, so it caps the
        // heaviest move.
        this.maxEnergy = 100000000;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The target is optional in saved data; without the tag the field keeps its current value.
        if (nbt.func_74764_b("Target")) {
            this.target = new TeleporterTarget(nbt.func_74775_l("Target"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (this.target != null) {
            nbt.func_74782_a("Target", this.target.writeToNBT());
        }
        return nbt;
    }

    // each tick the kind it sends goes to the target, if that is a teleporter of the same kind
    @Override
    public void func_73660_a() {
        // A missing target gives a null tile, which fails isTeleporter's instanceof test, so
        // nothing is sent.
        TileEntity tile = this.target == null ? null : this.target.getTile();
        TeleportType type = this.getSendingType();
        // The target compares the type against its own sending type, so both ends need the same
        // kind of neighbour, or both have none for entities.
        if (!isTeleporter(tile) || !isSameType(tile, type)) {
            return;
        }
        if (type == TeleportType.Item) {
            this.sendItems((TileEntityTeleporter) tile);
        } else if (type == TeleportType.Fluid) {
            this.sendFluid((TileEntityTeleporter) tile);
        } else if (type == TeleportType.Energy) {
            this.sendEnergy((TileEntityTeleporter) tile);
        } else {
            // Entities arrive on the target's facing side.
            this.sendEntities(((ITeleporterTarget) tile).getTeleporterFacing());
        }
    }

    // a stack weighs 100 times its fill, as a carried one
    void sendItems(TileEntityTeleporter other) {
        EnumFacing side = this.getConnectedSide();
        EnumFacing otherSide = other.getConnectedSide();
        IItemTransporter from = TransporterManager.manager.getTransporter(this.getNeighbour(side), true);
        IItemTransporter to = TransporterManager.manager.getTransporter(other.getNeighbour(otherSide), true);
        // Dry run first: up to 64 items are offered from this side's neighbour, and the target's
        // neighbour reports how many it would take.
        ItemStack stack = from.removeItem(CommonFilters.Anything, side.func_176734_d(), 64, false);
        int count = to.addItem(stack, otherSide.func_176734_d(), false).func_190916_E();
        if (count <= 0) {
            return;
        }
        // The weight is 100 times the fraction of a full stack: 32 of a 64-stack weighs 50, and a
        // single item of 64 weighs 1 after integer division.
        int cost = this.getEnergyCost(100 * count / stack.func_77976_d());
        if (this.hasEnergy(cost)) {
            // The real move filters by the simulated stack and takes only the accepted count.
            to.addItem(from.removeItem(new BasicItemFilter(stack), side.func_176734_d(), count, true), otherSide.func_176734_d(), true);
            this.useEnergy(cost);
        }
    }

    // up to 1000 mB a tick, weighing 100 for the 1000 mB
    void sendFluid(TileEntityTeleporter other) {
        EnumFacing side = this.getConnectedSide();
        EnumFacing otherSide = other.getConnectedSide();
        IFluidHandler from = FluidHelper.getFluidHandler(this.getNeighbour(side), side.func_176734_d());
        IFluidHandler to = FluidHelper.getFluidHandler(other.getNeighbour(otherSide), otherSide.func_176734_d());
        // A simulated drain and fill settle the amount; a null drain means there is nothing to
        // send.
        FluidStack fluid = from.drain(1000, false);
        int amount = fluid == null ? 0 : to.fill(fluid, false);
        if (amount <= 0) {
            return;
        }
        // 100 per 1000 mB: 250 mB weighs 25, and below 10 mB the weight, and so the cost, is 0.
        int cost = this.getEnergyCost(100 * amount / 1000);
        if (this.hasEnergy(cost)) {
            // The real fill uses the fluid actually drained.
            to.fill(from.drain(amount, true), true);
            this.useEnergy(cost);
        }
    }

    // up to the storage's output a tick, weighing 100 for a full output
    void sendEnergy(TileEntityTeleporter other) {
        // getSendingType on each end returns Energy only when the connected neighbour passed the
        // IEnergyStorage test in getConnectedSide.
        IEnergyStorage from = (IEnergyStorage) this.getNeighbour(this.getConnectedSide());
        IEnergyStorage to = (IEnergyStorage) other.getNeighbour(other.getConnectedSide());
        // Bounded by the energy stored, the source's output per tick and the target's free room.
        int amount = Math.min(Math.min(from.getStored(), from.getOutput()), to.getCapacity() - to.getStored());
        if (amount <= 0) {
            return;
        }
        // Weight is the share of one full output: 256 of a 512 output weighs 50.
        int cost = this.getEnergyCost(100 * amount / from.getOutput());
        if (this.hasEnergy(cost)) {
            // Both storages change by the same amount; the teleporter's own cost comes from its
            // buffer.
            from.addEnergy(-amount);
            to.addEnergy(amount);
            this.useEnergy(cost);
        }
    }

    // what stands in the block before its front comes out before the target's front; an entity
    // weighs 1000, a player as getWeightOfUser counts
    void sendEntities(EnumFacing side) {
        // The arrival block is the one beside the target's position on the target's facing side.
        BlockPos out = this.target.getPos().func_177972_a(side);
        // Collects entities in the one block in front of this teleporter's facing.
        for (Entity entity : this.field_145850_b.func_175647_a(Entity.class, new AxisAlignedBB(this.field_174879_c.func_177972_a(this.getFacing())), EntitySelectors.field_94557_a)) {
            int cost = this.getEnergyCost(entity instanceof EntityPlayer ? getWeightOfUser((EntityPlayer) entity) : 1000);
            // The first entity that cannot be paid for ends this tick's sending; entities before
            // it have already gone.
            if (!this.hasEnergy(cost)) {
                return;
            }
            this.useEnergy(cost);
            // The entity is centred on the block in x and z, and its position is set before any
            // dimension change.
            entity.func_70634_a(out.func_177958_n() + 0.5D, out.func_177956_o(), out.func_177952_p() + 0.5D);
            if (this.field_145850_b.field_73011_w.getDimension() != this.target.getDimID()) {
                if (entity instanceof EntityPlayerMP) {
                    // Players go through the server's player list; other entities change dimension
                    // themselves with an empty placement callback.
                    transferPlayerToDimension((EntityPlayerMP) entity, this.target.getDimID());
                } else {
                    entity.changeDimension(this.target.getDimID(), (world, moved, yaw) -> {});
                }
            }
        }
    }

    // as the hub pays for a player: the weight times (distance + 10) to the power 0.7, 0.9 into another dimension, times 5
    int getEnergyCost(int weight) {
        // Straight-line distance, as the square root of the squared block distance; the target
        // must be set.
        double distance = Math.sqrt(this.field_174879_c.func_177951_i(this.target.getPos()));
        boolean dimSwitch = this.field_145850_b.field_73011_w.getDimension() != this.target.getDimID();
        // A weight-1000 entity 90 blocks away costs 1000 * 100^0.7 * 5, about 125,600 EU. Into
        // another dimension it costs about 315,500 EU, since 100^0.9 is about 63.1; the int cast
        // truncates.
        return (int) (weight * Math.pow(distance + 10.0D, dimSwitch ? 0.9D : 0.7D) * 5.0D);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.teleporter;
    }

    @Override
    public BlockPos getPosition() {
        return this.func_174877_v();
    }

    @Override
    public World getWorldObj() {
        return this.func_145831_w();
    }

    TileEntity getNeighbour(EnumFacing side) {
        // Reads the tile in the adjacent block on that side, which may be null.
        return this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(side));
    }

    // the side of the first block beside it that it sends from: an inventory or tank the registry knows, a storage block that allows it
    EnumFacing getConnectedSide() {
        // Sides are checked in EnumFacing order and the first match wins, so with several usable
        // neighbours the earliest decides both the side and the type.
        for (EnumFacing side : EnumFacing.values()) {
            TileEntity tile = this.getNeighbour(side);
            if (ClassicRecipes.teleRegistry.isValidInventory(tile) || ClassicRecipes.teleRegistry.isValidTank(tile)
                    || tile instanceof IEnergyStorage && ((IEnergyStorage) tile).isTeleporterCompatible(side.func_176734_d())) {
                return side;
            }
        }
        // No usable neighbour means entity mode.
        return null;
    }

    @Override
    public TeleportType getSendingType() {
        EnumFacing side = this.getConnectedSide();
        if (side == null) {
            return TeleportType.Entity;
        }
        TileEntity tile = this.getNeighbour(side);
        // An inventory wins over a tank when a neighbour is both; failing both registry tests, the
        // match must have come from the energy test.
        if (ClassicRecipes.teleRegistry.isValidInventory(tile)) {
            return TeleportType.Item;
        }
        return ClassicRecipes.teleRegistry.isValidTank(tile) ? TeleportType.Fluid : TeleportType.Energy;
    }

    @Override
    public boolean canReceiveType(TeleportType type) {
        // A target accepts only its own sending type, which is what isSameType asks during the
        // sender's tick.
        return this.getSendingType() == type;
    }

    @Override
    public EnumFacing getTeleporterFacing() {
        return this.getFacing();
    }

    @Override
    public void setTarget(TeleporterTarget target) {
        this.target = target;
    }

    @Override
    public boolean hasTarget(TeleporterTarget target) {
        return target.equals(this.target);
    }

    public static boolean isTeleporter(TileEntity tile) {
        return tile instanceof ITeleporterTarget && !tile.func_145837_r();
    }

    public static boolean isSameType(TileEntity tile, TeleportType type) {
        return ((ITeleporterTarget) tile).canReceiveType(type);
    }

    // a player weighs 1000; with the inventory counted, each carried stack adds 100 for a full stack
    public static int getWeightOfUser(EntityPlayer player) {
        int weight = 1000;
        // Only with the TeleporterInventory flag does the carried inventory add weight.
        if (IC2.config.getFlag("TeleporterInventory")) {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (!stack.func_190926_b()) {
                    // Integer share of a full stack per slot: a full stack adds 100, and 16 of 64
                    // adds 25.
                    weight += 100 * stack.func_190916_E() / stack.func_77976_d();
                }
            }
        }
        return weight;
    }

    public static void transferPlayerToDimension(EntityPlayerMP player, int dimension) {
        // Goes through the running server's player list with a callback that does nothing.
        FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().transferPlayerToDimension(player, dimension, (world, entity, yaw) -> {});
    }
}
