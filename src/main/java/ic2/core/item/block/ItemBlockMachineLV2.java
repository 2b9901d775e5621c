/*
 * Item form of a second low-voltage machine block, where meta chooses the display name from eight
 * entries. Every meta except 0 and 6 gets a sink line formatted with 32 when the client player
 * handler reports an EU reader.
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

public class ItemBlockMachineLV2 extends ItemBlockRare {

    public ItemBlockMachineLV2(Block block) {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        int meta = stack.func_77960_j();
        // Meta 0 and 6 get no tooltip at all, even for a player with an EU reader.
        if (meta == 0 || meta == 6) {
            return;
        }
        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        // The value is fixed, so meta 1 and meta 7 show the same 32.
        if (handler.hasEUReader())
            tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(
                32));
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2BlockLang.woodGasser;
            case 1:
                return Ic2BlockLang.electricWoodGasser;
            case 2:
                return Ic2BlockLang.rareEarthExtractor;
            case 3:
                return Ic2BlockLang.cropLibrary;
            case 4:
                return Ic2BlockLang.machineBuffer;
            case 5:
                return Ic2BlockLang.machineTank;
            case 6:
                return Ic2BlockLang.industrialWorktable;
            case 7:
                return Ic2BlockLang.sawMill;
        }
        // Any meta above 7, or negative, takes the parent's name.
        return super.getLangComponent(stack);
    }
}
