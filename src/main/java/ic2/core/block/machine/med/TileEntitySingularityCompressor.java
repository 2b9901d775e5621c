/*
 * Singularity compressor: a compressor-recipe machine that can also make snowball output from
 * water drawn by an adjacent pump. Whenever field_145850_b.func_82737_E() is a multiple of 40,
 * updatePumps rescans the six neighbours into connectingPumps, and getValidPump later picks the
 * first cached pump that is ready and sits over water. getOutputFor tries the regular compressor
 * list first and falls back to the single cached pump recipe from getEntry, whose input matches
 * only while a valid pump exists. When that recipe runs, operateOnce spends a pump cycle instead
 * of handing the work to the base class.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.INullableRecipeInput;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.MachineType;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.block.base.tile.TileEntityAdvancedMachine;
import ic2.core.block.machine.low.TileEntityCompressor;
import ic2.core.block.machine.low.TileEntityPump;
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

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidRegistry;

public class TileEntitySingularityCompressor extends TileEntityAdvancedMachine{
	
	/**
	 * Indexed by Direction.toSideValue(), one slot per side; a null slot means no pump was on that
	 * side at the last scan, or getValidPump dropped it.
	 */
	public TileEntityPump[] connectingPumps = new TileEntityPump[6];
	public IMachineRecipeList.RecipeEntry entry;
	
	public TileEntitySingularityCompressor() {
		super(3,15,4000);
	}
	
	@Override
	public IMachineRecipeList getRecipeList() {
		return ClassicRecipes.compressor;
	}

	@Override
	public MachineType getType() {
		return MachineType.compressed;
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public Class<? extends GuiScreen> getGuiClass(EntityPlayer player){
		return (Class<? extends GuiScreen>) (Class) MachineGui.CompressorGui.class;
	}
	
	@Override
	public LocaleComp getSpeedName(){
		return Ic2GuiLang.machinePressure;
	}
	
	@Override
	public ResourceLocation getTexture() {
		return Ic2Resources.singularityCompressor;
	}
	
	@Override
	public LocaleComp getBlockName() {
		return Ic2BlockLang.singularityCompressor;
	}

	// Pump-fed recipe used when the input slot has no regular compressor recipe
	public IMachineRecipeList.RecipeEntry getEntry(){
		// Built on first use and then reused, so every lookup that falls back to pumps returns the
		// same entry bound to this tile.
		if (entry == null)entry = new IMachineRecipeList.RecipeEntry(new CompressorRecipeInput(this), new TileEntityCompressor.SnowballOutput(), "Snow");
		return entry;
	}
	
	@Override
	public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack recipeInput) {
		// A stack for which func_190926_b() is true skips the compressor list entirely, leaving
		// only the pump fallback.
		IMachineRecipeList.RecipeEntry entry = recipeInput.func_190926_b() ? null : ClassicRecipes.compressor.getRecipeInAndOutput(recipeInput, false);
		if(entry == null && this.getValidPump() != null){
			return this.getEntry();
		}
		return entry;
	}
	
	@Override
	public void operateOnce(int slotID, IRecipeInput processResult, MachineOutput output, List<ItemStack> outputList) {
		if (output instanceof TileEntityCompressor.SnowballOutput){
			// The pump is looked up again because it can stop being ready or lose its water
			// between recipe lookup and operation; with none found, nothing is added to
			// outputList.
			TileEntityPump pump = this.getValidPump();
			if(pump == null)return;
			pump.getFluidBelow(true);
			pump.usePump();
			for (ItemStack stack:output.getRecipeOutput(this.func_145831_w().field_73012_v)){
				outputList.add(stack.func_77946_l());
			}
			// Returning here keeps the base operateOnce from handling the snowball case as well.
			return;
		}
		super.operateOnce(slotID, processResult, output, outputList);
	}

	@Override
	public int[] getOutputSlots() {
		return new int[]{2};
	}

	@Override
	public Slot[] getInventorySlots(InventoryPlayer player){
		Slot[] slots = new Slot[3];
		slots[0] = new SlotDischarge(this, Integer.MAX_VALUE, 0, 56, 53);
		slots[1] = new SlotCustom(this, 1, 56, 17, new MachineFilter(this));
		slots[2] = new SlotOutput(player.field_70458_d, this, 2, 116, 35);
		return slots;
	}

	@Override
	public ResourceLocation getProcessSoundFile() {
		return Ic2Sounds.compressorOp;
	}

	@Override
	public ResourceLocation getInterruptSoundFile() {
		return Ic2Sounds.interruptingSound;
	}

	@Override
	public boolean isValidInput(ItemStack input) {
		if (this.getOutputFor(input)!=null)return super.isValidInput(input);
		return false;
	}
	
	public TileEntityPump getValidPump(){
		for (Direction dir:Direction.directions){
			TileEntityPump pump = this.connectingPumps[dir.toSideValue()];
			if (pump != null){
				if (pump.func_145837_r()){
					this.connectingPumps[dir.toSideValue()] = null;
					continue;
				}
				// Pumps that exist but are not ready or have no water below are skipped, not
				// cleared, so a later call can still use them.
				if (pump.isPumpReady() && pump.isFluidBelow(FluidRegistry.WATER)) return pump;
			}
		}
		return null;
	}
	
	private void updatePumps(){
		for (Direction dir:Direction.directions){
			TileEntity tile = dir.applyToTileEntity(this);
			if (tile !=null && tile instanceof TileEntityPump){
				this.connectingPumps[dir.toSideValue()] = (TileEntityPump) tile;
			}else {
				// Clearing the side when its tile is no longer a pump keeps a removed or replaced
				// pump out of getValidPump.
				this.connectingPumps[dir.toSideValue()] = null;
			}
		}
	}

	@Override
	public void func_73660_a(){
		// The rescan runs before super so the base logic in this same call sees the refreshed
		// cache; between rescans, newly placed pumps go unnoticed.
		if (field_145850_b.func_82737_E() % 40 == 0){
			this.updatePumps();
		}
		super.func_73660_a();
	}
	
	public static class CompressorRecipeInput implements INullableRecipeInput{

		/**
		 * The water input only answers getInputs; matching ignores it and relies on the pump check
		 * instead.
		 */
		IRecipeInput input = new RecipeInputFluid(FluidRegistry.WATER);
		TileEntitySingularityCompressor comp;
		
		public CompressorRecipeInput(TileEntitySingularityCompressor recipe) {
			comp = recipe;
		}
		
		@Override
		public boolean matches(ItemStack subject) {
			return subject.func_190926_b() && comp.getValidPump() != null;
		}

		@Override
		public int getAmount() {
			return 0;
		}

		@Override
		public List<ItemStack> getInputs() {
			return input.getInputs();
		}
		
	}
	
}
