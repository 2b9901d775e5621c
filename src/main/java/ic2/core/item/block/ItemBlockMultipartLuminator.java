/*
 * Item form of the luminator part, whose use handler places a lamp onto an existing block at the
 * clicked face. Clicking a multipart luminator adds a lamp on that face. Clicking a cable replaces
 * the block with a multipart luminator that keeps the cable's item, its color and the clicked
 * face. Any other target, an empty held stack or a failed func_175151_a check returns FAIL. The
 * tooltip shows a sink line formatted with 32 when the client player handler reports an EU reader.
 */
package ic2.core.item.block;

import ic2.core.IC2;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityMultipartLuminator;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockMultipartLuminator extends ItemBlockRare {

    public ItemBlockMultipartLuminator(Block block) {
        super(block);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        if (handler.hasEUReader())
            tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(32));
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        worldIn.func_180495_p(pos);
        ItemStack stack = player.func_184586_b(hand);
        // An empty held stack fails before anything in the world is read or changed.
        if (stack.func_190926_b()) {
            return EnumActionResult.FAIL;
        }

        if (!player.func_175151_a(pos, facing, stack)) {
            return EnumActionResult.FAIL;
        } else {
            // The tile at the clicked position decides the path, and the face is passed on as its
            // func_176745_a index.
            TileEntity tile = worldIn.func_175625_s(pos);
            if (tile instanceof TileEntityMultipartLuminator) {
                TileEntityMultipartLuminator multi = (TileEntityMultipartLuminator) tile;
                // A face that hasSide reports as taken fails without using an item.
                if (multi.hasSide(facing.func_176745_a())) {
                    return EnumActionResult.FAIL;
                } else {
                    multi.addLamp(facing.func_176745_a());
                    // The place sound plays only when IC2.platform.isRendering() is true. Its
                    // volume is (volume + 1) / 2 and its pitch is pitch * 0.8 of the
                    // field_185853_f sound type.
                    if (IC2.platform.isRendering()) {
                        SoundType soundtype = SoundType.field_185853_f;
                        worldIn.func_184133_a(player, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
                    }

                    // Unless the player's field_75098_d flag is set, one item is taken from the
                    // held stack.
                    if (!player.field_71075_bZ.field_75098_d) {
                        stack.func_190918_g(1);
                    }

                    return EnumActionResult.SUCCESS;
                }
            } else if (tile instanceof TileEntityCable) {
                TileEntityCable cable = (TileEntityCable) tile;
                // Cable types 5 and 6 skip the conversion and end in FAIL.
                if (cable.cableType != 5 && cable.cableType != 6) {
                    // The cable's item form is built from the old tile before the block is
                    // replaced, because the new state brings a different tile at pos. The old tile
                    // object is still held in cable, so its cableColor can be read after the swap.
                    ItemStack cableStack = new ItemStack(Ic2Items.copperCable.func_77973_b(), 1, cable.getAsItemMeta());
                    // If the block swap fails, or the new tile is not a multipart luminator, the
                    // method returns FAIL and no item is used.
                    if (worldIn.func_175656_a(pos, Ic2States.luminatorMultipart)) {
                        TileEntity newTile = worldIn.func_175625_s(pos);
                        if (newTile instanceof TileEntityMultipartLuminator) {
                            TileEntityMultipartLuminator multi = (TileEntityMultipartLuminator) newTile;
                            multi.setCable(cableStack, cable.cableColor, facing.func_176745_a());
                            if (!player.field_71075_bZ.field_75098_d) {
                                stack.func_190918_g(1);
                            }

                            if (IC2.platform.isRendering()) {
                                SoundType soundtype = SoundType.field_185853_f;
                                worldIn.func_184133_a(player, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
                            }

                            return EnumActionResult.SUCCESS;
                        }
                    }
                    return EnumActionResult.FAIL;
                }

                return EnumActionResult.FAIL;
            } else {
                return EnumActionResult.FAIL;
            }
        }
    }

}
