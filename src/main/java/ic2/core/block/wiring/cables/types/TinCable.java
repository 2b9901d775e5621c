/*
 * TinCable is a cable type whose loss, insulation, breakdown, thickness, icon, name and drop are
 * constants that ignore kind. Only the texture varies, by wire color. It does not override
 * canBeActive, so that behavior comes from CableBase.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class TinCable extends CableBase {


    @Override
    public double getConductorLoss(final int kind) {
        return 0.025D;
    }

    @Override
    public double getInsulationEnergyAbsorption(final int kind) {
        return 3.0D;
    }

    @Override
    public double getInsulationBreakdownEnergy(final int kind) {
        return 9001.0D;
    }

    @Override
    public double getConductorBreakdownEnergy(final int kind) {
        return 6.0D;
    }

    @Override
    public double getConductorThickness(final int kind) {
        return 5.0D;
    }

    @Override
    public int getTexture(int kind, IEnergyConductorColored.WireColor color, boolean isActive) {
        // Each wire color takes its own index, offset by its ordinal from 170; for example, a
        // color with ordinal 3 gives 173.
        return 170 + color.ordinal();
    }

    @Override
    public LocaleComp getName(final int kind) {
        return Ic2ItemLang.tinCable;
    }

    @Override
    public int getItemIcon(final int kind) {
        return 106;
    }

    @Override
    public ItemStack getDrops(int kind) {
        return Ic2Items.tinCable.func_77946_l();
    }

    @Override
    public boolean canProvideRedstone() {
        return false;
    }

}
