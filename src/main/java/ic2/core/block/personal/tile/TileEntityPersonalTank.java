/*
 * Keeps a 128000 mB fluid tank for its owner. On each server tick, whatever sits in the input slot
 * is drained into the tank and the result is moved to the output slot. The access check from the
 * storage base decides two things: who may use the tank as a fluid handler, and whether the screen
 * opens read-only. The tank and both slots are saved under separate NBT keys, while breaking the
 * block moves the fluid and the toggles into the dropped item's NBT.
 */
package ic2.core.block.personal.tile;

import ic2.core.block.personal.base.TileEntityPersonalStorageBase;
import ic2.core.block.personal.base.misc.IPersonalTank;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.container.ContainerPersonalTank;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IItemContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.IFluidHandler;

// The personal tank: 128000 mB for its owner, filled from the containers put in its input slot
// (the emptied ones go to its output slot); the dropped block keeps the fluid and the toggles
public class TileEntityPersonalTank extends TileEntityPersonalStorageBase implements IPersonalTank, ITickable, IItemContainer {

    public FluidTank tank = new FluidTank(128000);
    public PersonalInventory input = new PersonalInventory(1);
    public PersonalInventory output = new PersonalInventory(1);

    @Override
    public boolean allowExtraction() {
        return true;
    }

    @Override
    public IFluidHandler getTank(UUID user) {
        // Callers without access get null instead of a handler, so they can neither fill nor drain
        // the tank.
        return this.canAccess(user) ? this.tank : null;
    }

    @Override
    public void func_73660_a() {
        // Runs only while canUpdate holds, that is only where isSimulating is true.
        FluidHelper.drainContainers(this.tank, this.input, 0, this.output);
    }

    @Override
    public boolean canUpdate() {
        return this.isSimulating();
    }

    @Override
    public void onChange(int type) {
        if (type == 1) {
            // A change of type 1 empties the tank by draining its full amount.
            this.tank.drain(this.tank.getFluidAmount(), true);
        }
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        // The block can only be removed by a player with access, and only when both slots are
        // empty, so no items are lost with it.
        return this.canAccess(player.func_110124_au()) && this.input.isInvEmpty() && this.output.isInvEmpty();
    }

    @Override
    public List<ItemStack> getDrops() {
        List<ItemStack> list = new ArrayList<>();
        // Damage value 4 selects the tank's item form.
        ItemStack stack = new ItemStack(this.func_145838_q(), 1, 4);
        if (this.tank.getFluidAmount() > 0) {
            // Fluid is written only when present, so an empty tank drops a stack without the
            // "Fluid" tag.
            stack.func_77983_a("Fluid", this.tank.writeToNBT(new NBTTagCompound()));
        }
        // The settings go on the stack only when one of them differs from zero or false. The value
        // is narrowed to a byte, so it only survives within -128 to 127.
        if (this.getValue() != 0 || this.allowView || this.allowTeam) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            nbt.func_74774_a("Value", (byte) this.getValue());
            nbt.func_74757_a("Allow", this.allowView);
            nbt.func_74757_a("Team", this.allowTeam);
        }
        list.add(stack);
        return list;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        // Players without access get the read-only container.
        return new ContainerPersonalTank(player.field_71071_by, this, !this.canAccess(player.func_110124_au()));
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.personalTank;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Reads the same three keys that func_189515_b below writes.
        this.tank.readFromNBT(nbt.func_74775_l("Tank"));
        this.input.readFromNBT(nbt.func_74775_l("Input"));
        this.output.readFromNBT(nbt.func_74775_l("Output"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        this.tank.writeToNBT(this.getTag(nbt, "Tank"));
        this.input.writeToNBT(this.getTag(nbt, "Input"));
        this.output.writeToNBT(this.getTag(nbt, "Output"));
        return nbt;
    }
}
