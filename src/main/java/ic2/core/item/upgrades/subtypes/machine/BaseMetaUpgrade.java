/*
 * Settings for the upgrade live in the stack's NBT: a side under "Dir" and an owner's UUID string
 * under "Owner". getDir, getDirection and getOwner read them back. The owner decides which
 * personal inventory or tank getInventory and getTank hand out, and otherwise the tile itself or
 * its side tank is used. The machine hooks return 0 for extras and 1.0 for multipliers, so a
 * subclass only overrides the effects it adds. The event hooks are empty for the same reason.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.block.personal.base.misc.IPersonalBlock;
import ic2.core.block.personal.base.misc.IPersonalTank;
import ic2.core.inventory.base.IHasGui;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// one kind of upgrade, held by the upgrade item under its meta; the machine hooks change nothing unless overridden
public abstract class BaseMetaUpgrade {

    public abstract LocaleComp getName();

    public abstract IMachineUpgradeItem.UpgradeType getType();

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getTexture();

    /**
     * Subclasses may lower how many of this upgrade fit in one stack; the default is a full stack
     * of 64.
     */
    public int getMaxStackSize(ItemStack stack) {
        return 64;
    }

    public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
    }

    public boolean usesExtraRightClick(ItemStack item) {
        return false;
    }

    public void onRightClick(ItemStack item, World world, EntityPlayer player, EnumHand hand) {
    }

    public void onNetworkEvent(EntityPlayer player, ItemStack stack, int key) {
    }

    public boolean needsTick() {
        return false;
    }

    /**
     * usesDirection and usesOwner report whether the "Dir" or "Owner" NBT means anything for this
     * upgrade; both are false unless overridden.
     */
    public boolean usesDirection() {
        return false;
    }

    public boolean usesOwner() {
        return false;
    }

    public boolean hasInventory(ItemStack stack) {
        return false;
    }

    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return null;
    }

    // what the upgrade moves items to or from: a personal block's inventory of the owner, else the tile
    public Object getInventory(ItemStack upgrade, TileEntity tile) {
        // When the stack has no "Owner" key, getOwner gives null, and that null is what the
        // personal block receives.
        return tile instanceof IPersonalBlock ? ((IPersonalBlock) tile).getInventory(this.getOwner(upgrade)) : tile;
    }

    // the fluids a machine offers on a side
    public IFluidHandler getInternalTank(TileEntity tile, EnumFacing side) {
        // Null when the tile has no fluid handler on that side, so callers must check before using
        // the result.
        return tile.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side) ? tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side) : null;
    }

    // what the upgrade moves fluids to: a personal tank of the owner, else the tile's tank on that side
    public IFluidHandler getTank(ItemStack upgrade, TileEntity tile, EnumFacing side) {
        // Personal tanks ignore the side and pick the tank by owner; other tiles fall back to the
        // side-based handler, which may be null.
        return tile instanceof IPersonalTank ? ((IPersonalTank) tile).getTank(this.getOwner(upgrade)) : this.getInternalTank(tile, side);
    }

    // the side set by using the upgrade on a block's face
    public void setDirection(ItemStack stack, EnumFacing dir) {
        // Stored as a single byte, the facing's number, under "Dir"; getDir reads that same key
        // back.
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Dir", (byte) dir.func_176745_a());
    }

    public EnumFacing getDir(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // A stack that was never pointed at a face has no "Dir" key and gives null, which
        // getDirection passes on unchanged.
        return nbt.func_74764_b("Dir") ? EnumFacing.func_82600_a(nbt.func_74771_c("Dir")) : null;
    }

    public Direction getDirection(ItemStack stack) {
        EnumFacing dir = this.getDir(stack);
        return dir == null ? null : Direction.fromEnumFacing(dir);
    }

    public UUID getOwner(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // A missing key gives null, while a string that is not a valid UUID makes UUID.fromString
        // throw.
        return nbt.func_74764_b("Owner") ? UUID.fromString(nbt.func_74779_i("Owner")) : null;
    }

    public long getWorldTime(IMachine machine) {
        return machine.getMachineWorld().func_82737_E();
    }

    /**
     * 0 adds nothing and 1.0 multiplies by one, so each of these neutral defaults leaves the
     * machine's speed, energy use, storage and tier as they are.
     */
    public int getExtraProcessSpeed(ItemStack upgrade, IMachine machine) {
        return 0;
    }

    public double getProcessSpeedMultiplier(ItemStack upgrade, IMachine machine) {
        return 1.0D;
    }

    public int getExtraEnergyDemand(ItemStack upgrade, IMachine machine) {
        return 0;
    }

    public double getEnergyDemandMultiplier(ItemStack upgrade, IMachine machine) {
        return 1.0D;
    }

    public int getExtraEnergyStorage(ItemStack upgrade, IMachine machine) {
        return 0;
    }

    public double getEnergyStorageMultiplier(ItemStack upgrade, IMachine machine) {
        return 1.0D;
    }

    public int getExtraTier(ItemStack upgrade, IMachine machine) {
        return 0;
    }

    /**
     * Default 1.0 keeps the machine's sound volume unchanged.
     */
    public float getSoundVolumeMultiplier(ItemStack upgrade, IMachine machine) {
        return 1.0F;
    }

    public void onInstalling(ItemStack upgrade, IMachine machine) {
    }

    public void onTick(ItemStack upgrade, IMachine machine) {
    }

    /**
     * onProcessEndPre gets only the output, while onProcessEndPost also gets the recipe input and
     * the list of output stacks.
     */
    public void onProcessEndPre(ItemStack upgrade, IMachine machine, MachineOutput output) {
    }

    public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> outputs) {
    }

    public void onProcessFinished(ItemStack upgrade, IMachine machine) {
    }
}
