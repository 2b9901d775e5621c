/*
 * Supplies client-side tint colors for blocks and item stacks, where -1 means no tint. For blocks,
 * rubber leaves get the default foliage color without needing a world; any other block is looked
 * up by its tile entity. Luminators tint either by wire color or by their glass block. Cables and
 * textured walls decode the tint index into a side and a slot in that side's color array. For
 * items, rubber leaves, the obscurator, quantum suit armor and the fluid display icon each have
 * their own rule, and anything else is untinted.
 */
package ic2.core.util.helpers;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.resources.BlockRubberLeaves;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityLuminator;
import ic2.core.item.armor.electric.ItemArmorQuantumSuit;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import javax.annotation.Nullable;

import net.minecraft.block.BlockStainedGlass;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IBlockColor;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ColorizerFoliage;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Implements both the block and the item color callbacks, so one instance can serve both kinds of
 * tint lookup.
 */
@SideOnly(Side.CLIENT)
public class IC2Colors implements IBlockColor, IItemColor
{

    @Override
    public int func_186720_a(IBlockState state, @Nullable IBlockAccess world, @Nullable BlockPos pos, int tintIndex)
    {
        if (state == null)
        {
            return -1;
        }
        // Checked before the world and position test because the foliage color needs neither, so
        // leaves are still tinted when there is no world, for example in item-like rendering.
        if (state.func_177230_c() instanceof BlockRubberLeaves)
        {
            return ColorizerFoliage.func_77469_b();
        }
        if (pos == null || world == null)
        {
            return -1;
        }
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityLuminator)
        {
            TileEntityLuminator lumi = (TileEntityLuminator) tile;
            // tint index 100 is the luminator's own wire color
            if (tintIndex == 100)
            {
                // Blank wire color means no tint; any other wire color is mapped to a dye and
                // looked up in the vanilla dye color table.
                return lumi.color == IEnergyConductorColored.WireColor.Blank ? -1 : ItemDye.field_150922_c[lumi.color.toColor().func_176767_b()];
            }

            IBlockState glass = lumi.getGlassAsBlock();
            if (glass == null)
            {
                return -1;
            }
            // Asks the game's block color registry for the glass state's own tint, passing no
            // world or position.
            int color = Minecraft.func_71410_x().func_184125_al().func_186724_a(glass, null, null, tintIndex);
            // Stained glass may report no tint through the registry, so its color property is read
            // instead and mapped through the dye color table.
            if (color == -1 && glass.func_177230_c() instanceof BlockStainedGlass)
            {
                EnumDyeColor dyeColor = glass.func_177229_b(BlockStainedGlass.field_176547_a);
                return ItemDye.field_150922_c[dyeColor.func_176767_b()];
            }
            return color;

        }

        if (tile instanceof TileEntityCable)
        {
            TileEntityCable cable = (TileEntityCable) tile;
            // The tint index packs a side and a slot as side * 50 + slot; for example 103 gives
            // side 2 and slot 3.
            int dir = tintIndex / 50;
            int index = tintIndex % 50;
            int[] colors = cable.getStorage().getEntry(dir).getColorMultiplier();
            // A slot past the end of that side's color array gives no tint instead of an index
            // error.
            if (index >= colors.length)
            {
                return -1;
            }
            return colors[index];
        }

        if (tile instanceof TileEntityTexturedWall)
        {
            TileEntityTexturedWall wall = (TileEntityTexturedWall) tile;
            // Uses the same side * 50 + slot packing as cables.
            int dir = tintIndex / 50;
            int index = tintIndex % 50;
            int[] colors = wall.getStorage().getEntry(dir).getColorMultiplier();
            if (index >= colors.length)
            {
                return -1;
            }
            return colors[index];
        }

        return -1;
    }

    @Override
    public int func_186726_a(ItemStack stack, int tintIndex)
    {
        if (stack.func_190926_b())
        {
            return -1;
        }
        if (StackUtil.isStackEqual(stack, Ic2Items.rubberLeaves))
        {
            return ColorizerFoliage.func_77469_b();
        }
        if (StackUtil.isStackEqual(stack, Ic2Items.obscurator))
        {
            ItemElectricToolObscurator obs = (ItemElectricToolObscurator) stack.func_77973_b();
            int[] colors = obs.getColors(stack);
            // Colors stored on the stack are used by tint index; a tint index beyond the array
            // falls back to the fixed color below.
            if (colors.length > tintIndex)
            {
                return colors[tintIndex];
            }
            return 0xA06540;

        }
        if (stack.func_77973_b() instanceof ItemArmorQuantumSuit)
        {
            ItemArmorQuantumSuit suit = (ItemArmorQuantumSuit) stack.func_77973_b();
            // The suit's color is returned only when its check for this stack passes; otherwise
            // the piece is left untinted.
            if (suit.func_82816_b_(stack))
            {
                return (suit.func_82814_b(stack));
            }
            return -1;
        }
        if (StackUtil.isStackEqual(stack, Ic2Items.fluidDisplay))
        {
            FluidStack fluid = ItemDisplayIcon.getFluidStack(stack);
            // A fluid display stack with no fluid falls through to the untinted result.
            if (fluid != null)
            {
                return fluid.getFluid().getColor(fluid);
            }
        }
        return -1;
    }
}
