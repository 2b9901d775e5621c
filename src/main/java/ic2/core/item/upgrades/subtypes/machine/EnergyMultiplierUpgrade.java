/*
 * Upgrade that reports a factor of 2.0 for a machine's energy storage, counts as MachineModifierB
 * and stacks to at most 3.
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

public class EnergyMultiplierUpgrade extends BaseMetaUpgrade 
{
	/**
	 * The factor does not depend on the stack or on the machine passed in.
	 */
	@Override
	public double getEnergyStorageMultiplier(ItemStack stack, IMachine paramTileEntityBlock)
	{
		return 2.0D;
	}

	@Override
	public IMachineUpgradeItem.UpgradeType getType() 
	{
		return IMachineUpgradeItem.UpgradeType.MachineModifierB;
	}

	@Override
	public LocaleComp getName() 
	{
			return Ic2ItemLang.energyMultiplierUpgrade;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public TextureAtlasSprite getTexture() 
	{
				return Ic2Icons.getTextures("i0")[142];
	}

	/**
	 * At most 3 fit in one stack.
	 */
	@Override
	public int getMaxStackSize(ItemStack stack)
	{
		return 3;
	}

}
