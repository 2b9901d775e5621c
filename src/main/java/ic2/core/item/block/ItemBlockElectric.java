/*
 * Item block for energy storage blocks and transformers. Names are chosen by metadata. Holders of
 * an EU reader see input and storage lines for storage blocks, or a transformer line for
 * transformers, taken from a fixed table of rates.
 */
package ic2.core.item.block;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockElectric extends ItemBlockRare {

	public ItemBlockElectric(Block block) {
		super(block);
		func_77627_a(true);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		int meta = stack.func_77960_j();
		// Metadata 4 (creative box) gets no tooltip at all.
		if (meta == 4) return;
        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        if (handler.hasEUReader()) {
        		// The battery station shows the variable-rate text for both input and storage,
        		// then returns before the table lookup.
        		if (meta == 3) {
        			String info = Ic2InfoLang.electricTransferRateVariable.getLocalized();
                tooltip.add(Ic2InfoLang.electricMaxIn.getLocalizedFormatted(info));
                tooltip.add(Ic2InfoLang.electricMaxStorage.getLocalizedFormatted(info));
                return;
        		} else if (meta == 12) { 
        			String info = Ic2InfoLang.electricTransferRateVariable.getLocalized();
                    tooltip.add(Ic2InfoLang.electricTransformer.getLocalizedFormatted(info, info));
        		}
            // The first value is the maximum input, or the transformer's low side. The second is
            // the storage, or the transformer's high side.
            Tuple<Integer, Integer> info = this.getTypeInfo(meta);
            if (info != null) {
            		// Storage blocks list input and then storage. Transformers pass the second
            		// value first: metadata 9 with (128, 512) formats the line with 512, then 128.
            		if ((meta >= 0 && meta <= 2) || meta == 5) {
                    tooltip.add(Ic2InfoLang.electricMaxIn.getLocalizedFormatted(info.func_76341_a()));
                    tooltip.add(Ic2InfoLang.electricMaxStorage.getLocalizedFormatted(info.func_76340_b()));
            		} else if ((meta >= 8 && meta <= 11) || meta == 13) {
            			tooltip.add(Ic2InfoLang.electricTransformer.getLocalizedFormatted(info.func_76340_b(), info.func_76341_a()));
            		}
            }
        }
	}
	
	/**
	 * Returns null for 3, 4, 6, 7, 12 and any other value not listed, which skips the table lines
	 * in the tooltip.
	 */
	private Tuple<Integer, Integer> getTypeInfo(int type) {
		switch(type) {
			case 0: return new Tuple(32, 40000);
			case 1: return new Tuple(128, 600000);
			case 2: return new Tuple(512, 10000000);
			// skip 3
			case 5: return new Tuple(32768, 1000000000);
			case 8: return new Tuple(32, 128);
			case 9: return new Tuple(128, 512);
			case 10: return new Tuple(512, 2048);
			case 11: return new Tuple(2048, 8192);
			// skip 12
			case 13: return new Tuple(8192, 32768);
		}
		return null;
	}
	
	@Override
	public LocaleComp getLangComponent(ItemStack stack) {
		switch(stack.func_77960_j()) {
			case 0: return Ic2BlockLang.batbox;
			case 1: return Ic2BlockLang.mfe;
			case 2: return Ic2BlockLang.mfsu;
			case 3: return Ic2BlockLang.batteryStation;
			case 4: return Ic2BlockLang.creativeBox;
			case 5: return Ic2BlockLang.pesu;
			case 8: return Ic2BlockLang.transformerLV;
			case 9: return Ic2BlockLang.transformerMV;
			case 10: return Ic2BlockLang.transformerHV;
			case 11: return Ic2BlockLang.transformerEV;
			case 12: return Ic2BlockLang.transformerAdjustable;
			case 13: return Ic2BlockLang.transformerIV;
		}
		return super.getLangComponent(stack);
	}

}
