/*
 * Speed upgrade that makes a machine process faster at a higher energy cost, both through fixed
 * multipliers.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class OverclockerUpgrade extends BaseMetaUpgrade {
	/**
	 * A fixed 1.3 for any stack and machine. It is lower than its energy multiplier, so speed
	 * costs extra energy.
	 */
	@Override
	public double getProcessSpeedMultiplier(ItemStack upgrade, IMachine machine) {
		return 1.3;
	}
	
	/**
	 * A fixed 1.6. Paired with the 1.3 speed, each unit of speed costs more than one unit of
	 * energy.
	 */
	@Override
	public double getEnergyDemandMultiplier(ItemStack upgrade, IMachine machine) {
		return 1.6;
	}
	
	@Override
	public LocaleComp getName() {
		return Ic2ItemLang.overclockerUpgrade;
	}
	
	/**
	 * Shares the MachineModifierA type with the quantum overclocker, which uses the same two
	 * multipliers but swaps their values.
	 */
	public IMachineUpgradeItem.UpgradeType getType() {
		return IMachineUpgradeItem.UpgradeType.MachineModifierA;
	}
	
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture() {
	    return Ic2Icons.getTextures("i0")[128];
	}
}
