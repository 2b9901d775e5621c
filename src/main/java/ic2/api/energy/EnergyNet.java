package ic2.api.energy;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// the mod puts its own net here at the start
public class EnergyNet {
    public static EnergyNet instance = new EnergyNet();

    // tier 1 takes 32 EU/t, each tier four times the one below
    public double getPowerFromTier(int tier) {
        // Tier 0 gives 8, tier 2 gives 128 and tier 3 gives 512.
        return 8.0D * Math.pow(4, tier);
    }

    // the lowest tier that takes the power
    public int getTierFromPower(double power) {
        // 32 gives tier 1 and 33 gives tier 2; 0 or less gives tier 0.
        int tier = 0;
        while (this.getPowerFromTier(tier) < power) {
            tier++;
        }
        return tier;
    }

    // the energy tile that joined the net at the position
    public IEnergyTile getTile(World world, BlockPos pos) {
        // This default always answers null.
        return null;
    }

    public IEnergyTile getSubTile(World world, BlockPos pos) {
        return null;
    }

    public NodeStats getNodeStats(IEnergyTile tile) {
        // This default always reports zero output.
        return new NodeStats(0);
    }
}
