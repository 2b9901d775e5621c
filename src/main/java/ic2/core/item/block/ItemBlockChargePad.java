/*
 * Charge pad item block whose name and tooltip both come from the pad type decoded from the
 * stack's metadata. The tooltip lines appear only for players holding an EU reader.
 */
package ic2.core.item.block;

import ic2.api.energy.EnergyNet;
import ic2.core.block.base.tile.TileEntityChargePadBase;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockChargePad extends ItemBlockRare {

	public ItemBlockChargePad(Block block) {
		super(block);
		this.func_77627_a(true);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // No superclass tooltip is added, so with no EU reader the tooltip gets nothing from this
        // method.
        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        if (handler.hasEUReader()) {
        		// Unknown metadata gives a null type and adds no lines.
        		TileEntityChargePadBase.ChargePadType type = TileEntityChargePadBase.ChargePadType.getType(stack.func_77960_j());
        		if (type != null) {
    				// The power for the type's tier is truncated to an int, and that one value
    				// fills both tooltip lines.
    				int tier = (int) EnergyNet.instance.getPowerFromTier(type.getTier());
    				tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(tier));
        			tooltip.add(Ic2InfoLang.itemTransferTier.getLocalizedFormatted(tier));
        		}
        }
	}
	
    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
    		TileEntityChargePadBase.ChargePadType type = TileEntityChargePadBase.ChargePadType.getType(stack.func_77960_j());
    		// Names come from the pad type. Metadata with no type falls back to the superclass
    		// name.
    		if (type != null) return type.getName();
        return super.getLangComponent(stack);
    }

}
