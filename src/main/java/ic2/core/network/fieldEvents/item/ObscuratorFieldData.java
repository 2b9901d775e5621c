/*
 * Moves a hand, a facing, a block, two block states of that block and an int array across the
 * network. write sends the side, the hand as one boolean, the block as a registry entry and the
 * colorMultiplier ints, then each state's properties as name/value strings. read rebuilds both
 * states from the block's default state by matching each property and value by name. valid is true
 * only after the full constructor or a read that got through every step, so receivers check
 * isValid before trusting the getters.
 */
package ic2.core.network.fieldEvents.item;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.classic.network.adv.NetworkField;

import java.util.Collection;
import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;

public class ObscuratorFieldData implements INetworkFieldData {

    EnumFacing side;
    Block block;
    IBlockState blockState; 
    IBlockState renderState;
    int[] colorMultiplier;
    boolean valid;
    EnumHand hand;

    public ObscuratorFieldData() {
    }

    /**
     * block is taken from state rather than passed in, so the block that write sends is the one
     * the model state belongs to.
     */
    public ObscuratorFieldData(EnumHand playerHand, EnumFacing facing, IBlockState state, IBlockState render, int[] color) {
        hand = playerHand;
        side = facing;
        block = state.func_177230_c();
        blockState = state;
        renderState = render;
        colorMultiplier = color;
        valid = true;
    }

    @Override
    public void read(IInputBuffer buffer) {
        // Cleared first so that every early return below leaves the data marked invalid.
        valid = false;
        side = EnumFacing.func_82600_a(buffer.readByte());
        // true stands for MAIN_HAND, matching write; false gives OFF_HAND.
        hand = buffer.readBoolean() ? EnumHand.MAIN_HAND : EnumHand.OFF_HAND;
        block = (Block) buffer.readForgeRegistryEntry(Block.field_149771_c);
        // An entry the registry cannot resolve falls back to Blocks.field_150350_a and stops
        // reading, with valid false and both states and the colour array left unset.
        if (block == null) {
            block = Blocks.field_150350_a;
            return;
        }
        // Both states start from the default state and only the properties that arrive are
        // changed; getProperty searches blockState, so it has to be set before the loops run.
        blockState = block.func_176223_P();
        renderState = block.func_176223_P();
        colorMultiplier = new int[buffer.readByte()];
        for (int i = 0; i < colorMultiplier.length; i++)
            colorMultiplier[i] = buffer.readInt();
        int size = buffer.readByte();
        for (int i = 0; i < size; i++) {
            // Each property arrives as its name, matched by getProperty, then its value as text,
            // matched by getValue. An unknown name or value aborts the read with valid still
            // false.
            IProperty prop = getProperty(buffer.readString(NetworkField.BitLevel.Bit8));
            if (prop == null) return;
            Comparable value = getValue(prop, buffer.readString());
            if (value == null) return;
            blockState = blockState.func_177226_a(prop, value);
        }
        size = buffer.readByte();
        // Render properties are looked up in blockState's property set too, so only names that
        // exist on the same block resolve.
        for (int i = 0; i < size; i++) {
            IProperty prop = getProperty(buffer.readString(NetworkField.BitLevel.Bit8));
            if (prop == null) return;
            Comparable value = getValue(prop, buffer.readString());
            if (value == null) return;
            renderState = renderState.func_177226_a(prop, value);
        }
        valid = true;
    }

    @Override
    public void write(IOutputBuffer buffer) {
        buffer.writeByte((byte) side.func_176745_a());
        buffer.writeBoolean(hand == EnumHand.MAIN_HAND);
        buffer.writeForgeEntry(block);
        buffer.writeByte((byte) colorMultiplier.length);
        for (int i = 0; i < colorMultiplier.length; i++)
            buffer.writeInt(colorMultiplier[i]);
        Collection<IProperty<?>> list = blockState.func_177227_a();
        buffer.writeByte((byte) list.size());
        for (IProperty prop : list) {
            buffer.writeString(prop.func_177701_a(), NetworkField.BitLevel.Bit8);
            buffer.writeString(prop.func_177702_a(blockState.func_177229_b(prop)));
        }
        Collection<IProperty<?>> renderList = renderState.func_177227_a();
        buffer.writeByte((byte) renderList.size());
        for (IProperty prop : renderList) {
            buffer.writeString(prop.func_177701_a(), NetworkField.BitLevel.Bit8);
            buffer.writeString(prop.func_177702_a(renderState.func_177229_b(prop)));
        }
    }

    /**
     * Returns the allowed value of prop whose text form equals value, or null if none does; this
     * reverses the value-to-text conversion that write uses.
     */
    private Comparable getValue(IProperty prop, String value) {
        for (Object entry : prop.func_177700_c())
            if (prop.func_177702_a((Comparable) entry).equals(value))
                return (Comparable) entry;
        return null;
    }

    private IProperty getProperty(String key) {
        for (Iterator iterator = this.blockState.func_177228_b().keySet().iterator(); iterator.hasNext();) {
            IProperty prop = (IProperty) iterator.next();
            if (prop.func_177701_a().equals(key)) {
                return prop;
            }
        }
        return null;
    }

    public boolean isValid() {
        return valid;
    }

    public Block getBlock() {
        return block;
    }

    public IBlockState getModelState() {
        return blockState;
    }

    public IBlockState getRenderState() {
        return renderState;
    }

    public int[] getColorMultiplier() {
        return colorMultiplier;
    }

    public EnumFacing getSide() {
        return side;
    }

    public EnumHand getHand() {
        return hand;
    }
}
