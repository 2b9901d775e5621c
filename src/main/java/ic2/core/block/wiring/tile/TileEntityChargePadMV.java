/*
 * Sets the MV charge pad's field height and its client-side particles: a fixed count and lifetime,
 * a straight-up velocity and a colour that follows the installed upgrades.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityChargePadBase;

import java.util.Random;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TileEntityChargePadMV extends TileEntityChargePadBase {

    public TileEntityChargePadMV() {
        super(ChargePadType.MV);
    }

    @Override
    protected double getFieldHeight() {
        return 0.5;
    }

    @SideOnly(Side.CLIENT)
    @Override
    protected int getMaxParticalAge() {
        return 14;
    }

    @SideOnly(Side.CLIENT)
    @Override
    protected float[] getParticalColour(Random R) {
        // A Drain or Damage upgrade turns red on, and Damage also drops the green base from 0.6 to
        // 0; for example, no upgrades gives green between 0.6 and 1.0, while Damage gives red with
        // green below 0.4.
        float colourR = (this.installedUpgrades[PadUpgrade.Drain.ordinal()] || this.installedUpgrades[PadUpgrade.Damage
            .ordinal()]) ? 1f : 0f;
        float colourG = this.installedUpgrades[PadUpgrade.Damage.ordinal()] ? 0f : 0.6f;
        return new float[] { colourR, colourG + (R.nextFloat() * 0.4f), 0f };
    }

    @SideOnly(Side.CLIENT)
    @Override
    protected double[] getParticleVelocity(Random R) {
        return new double[] { 0.0D, 7.6D, 0.0D };
    }

    @SideOnly(Side.CLIENT)
    @Override
    protected int getParticalAmount(Random R) {
        return 5;
    }

}
