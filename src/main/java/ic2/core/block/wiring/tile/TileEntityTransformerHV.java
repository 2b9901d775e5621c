/*
 * Transformer tile that passes the fixed values 512, 2048 and 4096 to the shared transformer base
 * and takes its name from Ic2BlockLang.transformerHV.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityTransformer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityTransformerHV extends TileEntityTransformer {

    public TileEntityTransformerHV() {
        super(512, 2048, 4096);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.transformerHV;
    }
}
