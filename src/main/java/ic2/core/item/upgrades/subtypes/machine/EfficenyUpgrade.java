/*
 * Upgrade that lowers a machine's energy demand by reporting a fixed 0.95 multiplier, counts as a
 * MachineModifierA upgrade and stacks to 16.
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

public class EfficenyUpgrade extends BaseMetaUpgrade 
{

	/**
	 * The factor is the same whatever stack or machine is passed in.
	 */
	@Override
	public double getEnergyDemandMultiplier(ItemStack stack, IMachine machine)
	{
		return 0.95D;
	}

	@Override
	public LocaleComp getName() 
	{
		return Ic2ItemLang.efficiencyUpgrade;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public TextureAtlasSprite getTexture()
	{
		return Ic2Icons.getTextures("i0")[141];
	}

	/**
	 * Up to 16 fit in one stack, unlike the storage upgrades beside it.
	 */
	@Override
	public int getMaxStackSize(ItemStack stack)
	{
		return 16;
	}

	@Override
	public IMachineUpgradeItem.UpgradeType getType() 
	{
		return IMachineUpgradeItem.UpgradeType.MachineModifierA;
	}

}
