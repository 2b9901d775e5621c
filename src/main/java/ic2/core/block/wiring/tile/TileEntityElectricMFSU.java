/*
 * Gives the base storage block 3, 512 and 10000000, the mfsu name, a process rate of 32 and a
 * wrench drop rate of 0.75, between the MFE and PESU values.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityElectricMFSU extends TileEntityElectricBlock {

    public TileEntityElectricMFSU() {
        super(3, 512, 10000000);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.mfsu;
    }

    @Override
    public int getProcessRate() {
        return 32;
    }

    @Override
    public double getWrenchDropRate() {
        return .75D;
    }
}
