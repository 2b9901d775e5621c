/*
 * Item form of the high-voltage machine block, where meta selects the display name. The tooltip
 * adds an EU reader sink line formatted with 32768 for meta 6 and 512 for every other meta except
 * 2, which gets no tooltip line.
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

public class ItemBlockMachineHV extends ItemBlockRare {

    public ItemBlockMachineHV(Block block) {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        int meta = stack.func_77960_j();
        // Meta 2 returns before the player handler is even fetched, so it never shows the sink
        // line.
        if (meta == 2) {
            return;
        }
        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        // The line is added only when the client player handler reports an EU reader; meta 3, for
        // example, shows 512.
        if (handler.hasEUReader())
            tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(
                    meta == 6 ? 32768 : 512
            ));
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2BlockLang.terraformer;
            case 1:
                return Ic2BlockLang.massFabricator;
            case 2:
                return Ic2BlockLang.teleporter;
            case 3:
                return Ic2BlockLang.uraniumEnricher;
            case 4:
                return Ic2BlockLang.electricEnchanter;
            case 5:
                return Ic2BlockLang.plasmafire;
            case 6:
                return Ic2BlockLang.teleporterHub;
        }
        // Any meta outside 0 to 6 takes the parent's name.
        return super.getLangComponent(stack);
    }
}
