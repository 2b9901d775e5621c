package ic2.core.item.render.entitymodel;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// the shield as drawn in hand: drawing is the host's renderer, nothing is drawn here
@SideOnly(Side.CLIENT)
public class ModelShield {

    /**
     * Calling this has no effect. The class exists only on the client.
     */
    public void render() {
    }
}
