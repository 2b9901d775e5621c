package ic2.core.block.machine.high;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.tile.ITeleporterTarget;
import ic2.api.tile.IEnergyStorage;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

// a teleporter: sends what stands beside it (an inventory or tank the teleporter registry knows, a
// storage block that allows it, else entities) to its target, and receives the same kind
public class TileEntityTeleporter extends TileEntityBlock implements ITeleporterTarget {

    TeleporterTarget target;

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

    @Override
    public TeleportType getSendingType() {
        for (EnumFacing side : EnumFacing.values()) {
            TileEntity tile = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(side));
            if (ClassicRecipes.teleRegistry.isValidInventory(tile)) {
                return TeleportType.Item;
            }
            if (ClassicRecipes.teleRegistry.isValidTank(tile)) {
                return TeleportType.Fluid;
            }
            if (tile instanceof IEnergyStorage && ((IEnergyStorage) tile).isTeleporterCompatible(side.func_176734_d())) {
                return TeleportType.Energy;
            }
        }
        return TeleportType.Entity;
    }

    @Override
    public boolean canReceiveType(TeleportType type) {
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
        if (IC2.config.getFlag("TeleporterInventory")) {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (!stack.func_190926_b()) {
                    weight += 100 * stack.func_190916_E() / stack.func_77976_d();
                }
            }
        }
        return weight;
    }

    public static void transferPlayerToDimension(EntityPlayerMP player, int dimension) {
        FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().transferPlayerToDimension(player, dimension, (world, entity, yaw) -> {});
    }
}
