/*
 * Base for crops whose harvest can drop either seeds or their gain, with the choice stored as a
 * SeedDrop flag in each crop tile's custom data. Right-clicking with the electric hoe flips the
 * flag, and doDropSeeds reads it back.
 */
package ic2.core.block.crop.crops;

import ic2.api.classic.crops.ISeedCrop;
import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.IC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;

public abstract class CropSeedDropBase extends CropCardBase implements ISeedCrop {
	
	public CropSeedDropBase(CropProperties properties) {
		super(properties);
	}
	
	@Override
	public boolean doDropSeeds(ICropTile tile) {
		return tile.getCustomData().func_74767_n("SeedDrop");
	}
	
	@Override
	public boolean onRightClick(ICropTile cropTile, EntityPlayer player) {
		ItemStack stack = player.func_184586_b(EnumHand.MAIN_HAND);
		if(StackUtil.isStackEqual(stack, Ic2Items.electricHoe)) {
			NBTTagCompound nbt = cropTile.getCustomData();
			// Inverts the stored flag; an unset flag reads false, so the first click switches the
			// crop to seed mode.
			boolean isSeedDrop = !nbt.func_74767_n("SeedDrop");
			nbt.func_74757_a("SeedDrop", isSeedDrop);
			// Only the simulating side sends the mode notice to the player.
			if(IC2.platform.isSimulating()) {
				IC2.platform.messagePlayer(player, Ic2InfoLang.cropDropMode, isSeedDrop ? Ic2InfoLang.cropSeeds : Ic2InfoLang.cropGain);
			}
			// Returns before the parent handler runs, so that handler only sees clicks made with
			// other held items.
			return true;
		}
		return super.onRightClick(cropTile, player);
	}
}
