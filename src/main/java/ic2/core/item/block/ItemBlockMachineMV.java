/*
 * Item form of the medium-voltage machine block, where meta chooses one of fourteen display names
 * and shapes the tooltip. Meta 0 and 7 get no lines, and meta 12 gets the requiresTankInv line.
 * Every other meta gets a sink line formatted with 128 when the client player handler reports an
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

public class ItemBlockMachineMV extends ItemBlockRare {

    public ItemBlockMachineMV(Block block) {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        int meta = stack.func_77960_j();
        // Returning here also skips the reader check, so meta 0 and 7 stay blank even for a player
        // with an EU reader.
        if (meta == 0 || meta == 7) {
            return;
        }

        // Meta 12 adds this line unconditionally, then continues to the reader check, so it can
        // show two lines.
        if (meta == 12) {
            tooltip.add(Ic2BlockLang.requiresTankInv.getLocalized());
        }

        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        if (handler.hasEUReader())
            tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(128));
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2BlockLang.advMachine;
            case 1:
                return Ic2BlockLang.inductionFurnace;
            case 2:
                return Ic2BlockLang.rotaryMacerator;
            case 3:
                return Ic2BlockLang.centrifugalExtractor;
            case 4:
                return Ic2BlockLang.singularityCompressor;
            case 5:
                return Ic2BlockLang.vacuumCanner;
            case 6:
                return Ic2BlockLang.compactingRecycler;
            case 7:
                return Ic2BlockLang.chargedElectrolyzer;
            case 8:
                return Ic2BlockLang.oreScanner;
            case 9:
                return Ic2BlockLang.tesslaCoil;
            case 10:
                return Ic2BlockLang.reactorPlanner;
            case 11:
                return Ic2BlockLang.cropHarvester;
            case 12:
                return Ic2BlockLang.overclocktPump;
            case 13:
                return Ic2BlockLang.rangedPump;
        }
        // Any meta outside 0 to 13 uses the name from ItemBlockRare.
        return super.getLangComponent(stack);
    }
}
