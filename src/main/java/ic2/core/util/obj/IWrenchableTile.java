/*
 * Contract for tiles worked by a wrench: it reads the facing and sets it after a per-player check,
 * permits removal, gives a drop rate, and offers an optional special action keyed on player, side
 * and hit vector.
 */
package ic2.core.util.obj;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;

public interface IWrenchableTile {
    EnumFacing getFacing();

    boolean canSetFacing(EntityPlayer player, EnumFacing facing);

    void setFacing(EnumFacing facing);

    boolean canRemoveBlock(EntityPlayer player);

    double getWrenchDropRate();

    boolean hasSpecialAction(EntityPlayer player, EnumFacing side, Vec3d vec);

    EnumActionResult doSpecialAction(EntityPlayer player, EnumFacing side, Vec3d vec);
}
