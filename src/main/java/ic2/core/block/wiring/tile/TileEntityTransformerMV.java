/*
 * Transformer tile that passes the fixed values 128, 512 and 1024 to the shared transformer base
 * and takes its name from Ic2BlockLang.transformerMV.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityTransformer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityTransformerMV extends TileEntityTransformer {

    public TileEntityTransformerMV() {
        super(128, 512, 1024);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.transformerMV;
    }
}
