package ic2.core.platform.textures.models;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The base of IC2's baked models: drawing is the client's part
@SideOnly(Side.CLIENT)
public abstract class BaseModel {
}
