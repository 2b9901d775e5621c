/*
 * Has the largest values of the storage blocks here: it hands 6, 32768 and 1000000000 to the base,
 * uses the pesu name, processes at 512 and has the lowest wrench drop rate, 0.65.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityElectricPESU extends TileEntityElectricBlock {

    public TileEntityElectricPESU() {
        super(6, 32768, 1000000000);
    }

    @Override
    public int getProcessRate() {
        return 512;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.pesu;
    }

    @Override
    public double getWrenchDropRate() {
        return 0.65;
    }

}
