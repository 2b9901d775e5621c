/*
 * SplitterCable is a cable type whose every property is a fixed constant, whatever kind is passed.
 * It is the type here that reports it can be active, and its texture changes with the active flag.
 * It also asks for its own tile entity, a TileEntitySplitterCable built from the kind, and drops
 * the splitterCable item.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntitySplitterCable;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class SplitterCable extends CableBase {

    @Override
    public boolean canBeActive() {
        return true;
    }

    @Override
    public double getConductorLoss(final int kind) {
        return 0.5D;
    }

    @Override
    public double getInsulationEnergyAbsorption(final int kind) {
        return 9001.0D;
    }

    @Override
    public double getInsulationBreakdownEnergy(final int kind) {
        return 9001.0D;
    }

    @Override
    public double getConductorBreakdownEnergy(final int kind) {
        return 2049.0D;
    }

    @Override
    public double getConductorThickness(final int kind) {
        return 8.0D;
    }

    @Override
    public int getTexture(int kind, IEnergyConductorColored.WireColor color, boolean isActive) {
        // The color is ignored, and the active flag picks one of two consecutive indices: 274 when
        // inactive, 275 when active.
        return 274 + (isActive ? 1 : 0);
    }

    @Override
    public int getItemIcon(final int kind) {
        return 108;
    }

    @Override
    public LocaleComp getName(final int kind) {
        return Ic2ItemLang.splitterCable;
    }

    @Override
    public boolean hasCustomTileEntity() {
        // Goes together with getCustomTileEntity below, which supplies the tile entity this flag
        // asks for.
        return true;
    }

    @Override
    public TileEntityCable getCustomTileEntity(final int kind) {
        // Builds a new TileEntitySplitterCable on every call and hands it the kind.
        return new TileEntitySplitterCable(kind);
    }

    @Override
    public ItemStack getDrops(int kind) {
        return Ic2Items.splitterCable.func_77946_l();
    }

    @Override
    public boolean canProvideRedstone() {
        return false;
    }

}
