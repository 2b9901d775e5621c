/*
 * Contract for handling player clicks, where the has-methods report whether right or left clicks
 * are handled and each handler receives the player and the logical side.
 */
package ic2.core.util.obj;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.relauncher.Side;

public interface IClickable {

    boolean hasRightClick();

    boolean onRightClick(EntityPlayer entityPlayer, EnumHand hand, EnumFacing side, Side mSide);

    boolean hasLeftClick();

    void onLeftClick(EntityPlayer entityPlayer, Side mSide);
}
