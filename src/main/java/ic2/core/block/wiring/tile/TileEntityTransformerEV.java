/*
 * Transformer tile that passes the fixed values 2048, 8192 and 16384 to the shared transformer
 * base and takes its name from Ic2BlockLang.transformerEV.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityTransformer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityTransformerEV extends TileEntityTransformer {

    public TileEntityTransformerEV() {
        super(2048, 8192, 16384);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.transformerEV;
    }
}
