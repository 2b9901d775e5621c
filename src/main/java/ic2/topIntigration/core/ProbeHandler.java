/*
 * Fills the probe display from IC2 tiles that expose info components, visiting each component in
 * order. Components that implement the probe interface add their own lines when their mode check
 * passes. Plain components add their display text only outside normal mode.
 */
package ic2.topIntigration.core;

import com.google.common.base.Strings;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.block.base.util.info.misc.IProbeComponent;
import ic2.core.platform.player.PlayerHandler;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class ProbeHandler implements IProbeInfoProvider {

	@Override
	public void addProbeInfo(ProbeMode mode, IProbeInfo probeInfo, EntityPlayer player, World world, IBlockState blockState,
			IProbeHitData data)
	  {
	    // A block whose tile is not an IInfoTile adds nothing.
	    TileEntity tile = world.func_175625_s(data.getPos());
	    if(tile instanceof IInfoTile){
	      EnumFacing facing = data.getSideHit();
	      IInfoTile infoTile = (IInfoTile)tile;
	      // The per-player handler is passed to each component's mode check.
	      PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
	      for(IInfoTile.InfoComponent comp : infoTile.getComponents())
	      {
	        if ((comp instanceof IProbeComponent))
	        {
	          IProbeComponent probe = (IProbeComponent)comp;
	          if (probe.isModeValid(mode, handler)) {
	            probe.applyInfo(probeInfo, player, facing);
	          }
	        }
	        else if (mode != ProbeMode.NORMAL)
	        {
	          String text = comp.getDisplayText(player);
	          if (!Strings.isNullOrEmpty(text)) {
	            probeInfo.text(text);
	          }
	        }
	      }
	    }
	  }

	@Override
	public String getID() {
		return "ic2";
	}

}
