/*
 * Defines a door block built on the library door behaviour, with its name taken from one locale
 * entry and its item supplied from outside through setDoorItem. The stored itemDoor stack drives
 * both the drop and the pick result, while the block itself stays out of the creative list and
 * maps no stack to a state. onLoad publishes the state for metadata 0 to Ic2States, and the client
 * builds a BlockDoorModel from each state.
 */
package ic2.core.block.misc;

import ic2.core.block.render.model.BlockDoorModel;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.util.obj.IBootable;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockReinforcedDoor extends BlockDoor implements ICustomModeledBlock, IBootable {

    /**
     * Set through setDoorItem; read for drops and for the pick result.
     */
    public ItemStack itemDoor;

    public BlockReinforcedDoor() {
        super(Material.field_151573_f);
        this.func_149711_c(50.0F);
        this.func_149752_b(150.0F);
        this.func_149672_a(SoundType.field_185852_e);
        this.func_149649_H();
        this.setHarvestLevel("pickaxe", 2);
    }

    @Override
    public String func_149739_a() {
        return this.getComp().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return this.getComp().getLocalized();
    }

    public LocaleComp getComp() {
        return Ic2BlockLang.reinforcedDoor;
    }

    @Override
    public void onLoad() {
        Ic2States.reinforcedDoor = this.func_176203_a(0);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public BlockReinforcedDoor setDoorItem(ItemStack stack) {
        this.itemDoor = stack;
        return this;
    }

    @Nullable
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // Only the lower half yields itemDoor's item, so breaking a two-part door gives one item;
        // the upper half yields Items.field_190931_a, and null comes back when no door item was
        // set.
        return state.func_177229_b(field_176523_O) == BlockDoor.EnumDoorHalf.UPPER ? Items.field_190931_a : (this.itemDoor != null
                ? this.itemDoor.func_77973_b()
                : null);
    }

    @Override
    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
        // Hands out a copy, leaving the stored stack unchanged by callers.
        return this.itemDoor.func_77946_l();
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        return this.func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // No stack maps to a door state; the states this block offers come from
        // getValidModelStates.
        return null;
    }

    /**
     * Empty on purpose of the listing: the door reaches players only through its separate item.
     */
    @Override
    public void func_149666_a(CreativeTabs itemIn, NonNullList<ItemStack> items) {}

    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        // A fresh model is built on every call.
        return new BlockDoorModel(state);
    }

}
