/*
 * Item form of the low-voltage machine block, where meta picks the display name and the tooltip.
 * Meta 0, 1, 8 and 15 show no tooltip lines, and meta 11 adds the requiresTankInv line. Every meta
 * except those four shows a sink line formatted with 32 when the client player handler reports an
 * EU reader.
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
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockMachineLV extends ItemBlockRare {

    public ItemBlockMachineLV(Block block) {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        int meta = stack.func_77960_j();
        // The early return skips both the requiresTankInv line and the reader check for these meta
        // values.
        if (meta == 0 || meta == 1 || meta == 8 || meta == 15) {
            return;
        }

        // Meta 11 gets this line regardless of an EU reader, then still falls through to the
        // reader check, so it can show two lines.
        if (meta == 11) {
            tooltip.add(Ic2BlockLang.requiresTankInv.getLocalized());
        }

        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        if (handler.hasEUReader()) {
            // The same fixed 32 is formatted in for every meta that reaches here, for example 3 or
            // 11.
            tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(32));
        }
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2BlockLang.machineBlock;
            case 1:
                return Ic2BlockLang.ironFurnace;
            case 2:
                return Ic2BlockLang.electricFurnace;
            case 3:
                return Ic2BlockLang.macerator;
            case 4:
                return Ic2BlockLang.extractor;
            case 5:
                return Ic2BlockLang.compressor;
            case 6:
                return Ic2BlockLang.canner;
            case 7:
                return Ic2BlockLang.recycler;
            case 8:
                return Ic2BlockLang.electrolyzer;
            case 9:
                return Ic2BlockLang.cropScanner;
            case 10:
                return Ic2BlockLang.magnetizer;
            case 11:
                return Ic2BlockLang.pump;
            case 12:
                return Ic2BlockLang.miner;
            case 13:
                return Ic2BlockLang.cropmatron;
            case 14:
                return Ic2BlockLang.soundbeacon;
            case 15:
                return Ic2BlockLang.stoneMacerator;
        }
        // Any meta outside 0 to 15 takes the name from ItemBlockRare.
        return super.getLangComponent(stack);
    }
}
