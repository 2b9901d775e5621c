/*
 * Configures a transformer with three fixed values passed to the base class and a 0.6 wrench drop
 * rate. It widens one networked field to 24 bits.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.block.base.tile.TileEntityTransformer;

public class TileEntityTransformerIV
  extends TileEntityTransformer
  implements IBitLevelOverride
{
  public TileEntityTransformerIV()
  {
    super(8192, 32768, 65536);
  }
  
  public double getWrenchDropRate()
  {
    return 0.6D;
  }
  
  public NetworkField.BitLevel getOverride(int index, String name)
  {
    return NetworkField.BitLevel.Bit24;
  }
  
  /**
   * Only field index 3 takes the Bit24 level from getOverride.
   */
  public boolean hasOverride(int index, String name)
  {
    return index == 3;
  }
}
