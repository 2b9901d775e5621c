/*
 * Connects to The One Probe through an inter-mod message. init sends this class's name, the probe
 * mod builds an instance and calls apply with its API, and apply registers a ProbeHandler.
 */
package ic2.topIntigration.core;

import com.google.common.base.Function;

import javax.annotation.Nullable;

import mcjty.theoneprobe.api.ITheOneProbe;

import net.minecraftforge.fml.common.event.FMLInterModComms;

public class ProbeModul implements Function<ITheOneProbe, Void> {

  public static void init() {
    // The string must match this class's actual package and name, or the probe mod cannot find it.
    FMLInterModComms.sendFunctionMessage("theoneprobe", "getTheOneProbe", "ic2.topIntigration.core.ProbeModul");
  }

  public void initProbe(ITheOneProbe toi)
  {
    toi.registerProvider(new ProbeHandler());
  }

  @Override
  @Nullable
  public Void apply(@Nullable ITheOneProbe input)
  {
    // A null API is ignored, and the result is always null, as Void requires.
    if (input != null) {
      initProbe(input);
    }
    return null;
  }
}
