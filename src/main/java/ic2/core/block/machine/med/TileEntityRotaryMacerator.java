/*
 * Rotary macerator machine: it plugs the macerator recipe list into the shared advanced machine
 * base and supplies the GUI class, texture, names, sounds and a four-slot layout. Slot 0 is a
 * discharge slot, slot 1 the filtered input, and slots 2 and 3 the outputs listed by
 * getOutputSlots, so recipe lookup, input checks and output placement all go through the same
 * macerator list.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.MachineType;
import ic2.core.block.base.tile.TileEntityAdvancedMachine;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class TileEntityRotaryMacerator extends TileEntityAdvancedMachine {
	
	public TileEntityRotaryMacerator(){
		super(4,15,4000);
	}

	@Override
	public IMachineRecipeList getRecipeList() {
		return ClassicRecipes.macerator;
	}

	@Override
	public MachineType getType() {
		return MachineType.macerator;
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public Class<? extends GuiScreen> getGuiClass(EntityPlayer player){
		// The double cast through raw Class is needed because the GUI class literal does not fit
		// the wildcard return type directly; the unchecked warning it raises is suppressed above.
		return (Class<? extends GuiScreen>) (Class) MachineGui.MaceratorGui.class;
	}
	
	@Override
	public ResourceLocation getTexture() {
		return Ic2Resources.rotaryMacerator;
	}
	
	@Override
	public LocaleComp getSpeedName(){
		return Ic2GuiLang.machineSpeed;
	}
	
	@Override
	public LocaleComp getBlockName() {
		return Ic2BlockLang.rotaryMacerator;
	}

	@Override
	public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack input) {
		return ClassicRecipes.macerator.getRecipeInAndOutput(input, false);
	}

	@Override
	public int[] getOutputSlots() {
		// These ids must match the two SlotOutput slots built in getInventorySlots.
		return new int[]{2,3};
	}

	@Override
	public Slot[] getInventorySlots(InventoryPlayer player){
		Slot[] slots = new Slot[4];
		slots[0] = new SlotDischarge(this, Integer.MAX_VALUE, 0, 56, 53);
		slots[1] = new SlotCustom(this, 1, 56, 17, new MachineFilter(this));
		slots[2] = new SlotOutput(player.field_70458_d, this, 2, 113, 35);
		slots[3] = new SlotOutput(player.field_70458_d, this, 3, 131, 35);
		return slots;
	}

	@Override
	public boolean isValidInput(ItemStack input) {
		// A stack with no macerator recipe is rejected before the base check runs, so only
		// recipe-backed items ever reach super.isValidInput.
		if (this.getOutputFor(input)!=null)return super.isValidInput(input);
		return false;
	}

	@Override
	public ResourceLocation getProcessSoundFile() {
		return Ic2Sounds.maceratorOp;
	}

	@Override
	public ResourceLocation getInterruptSoundFile() {
		return Ic2Sounds.interruptingSound;
	}
}
