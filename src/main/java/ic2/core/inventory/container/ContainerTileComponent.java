/*
 * Container for tile-entity GUIs whose title is the tile's custom name when func_145818_k_ is
 * true, otherwise its block name.
 */
package ic2.core.inventory.container;

import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.inventory.base.IHasGui;
import ic2.core.platform.lang.components.base.LocaleComp;

public abstract class ContainerTileComponent<T extends TileEntityBlock> extends ContainerComponent<T> {

    public ContainerTileComponent(IHasGui tile) {
        super(tile);
    }

    @Override
    public LocaleComp getGuiName() {
        TileEntityBlock block = (TileEntityBlock) this.getGuiHolder();
        // Custom names are wrapped by createFromText.
        return block.func_145818_k_() ? this.createFromText(block.func_70005_c_()) : block.getBlockName();
    }
}
