/*
 * Keeps a wire colour and a glass item, both sent to the client as network fields, and accepts
 * energy on every side. The glass item can be turned into a block state.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.core.block.base.tile.TileEntityBlock;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class TileEntityLuminator extends TileEntityBlock implements IEnergyAcceptor {

    // the wire colour it shows and the glass it is covered with, both drawn by the client
    @NetworkField(index = 3)
    public WireColor color = WireColor.Blank;

    /**
     * Empty by default, meaning no glass cover.
     */
    @NetworkField(index = 4)
    public ItemStack glass = ItemStack.field_190927_a;

    public TileEntityLuminator() {
        addNetworkFields("color", "glass");
    }

    public IBlockState getGlassAsBlock() {
        // Returns null when no glass is set. Otherwise it builds the state from the glass item's
        // block and the item's metadata, so meta 3 gives that block's meta-3 state.
        if (this.glass.func_190926_b()) {
            return null;
        }
        return Block.func_149634_a(this.glass.func_77973_b()).func_176203_a(this.glass.func_77960_j());
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        // Accepts from any emitter on any side.
        return true;
    }
}
