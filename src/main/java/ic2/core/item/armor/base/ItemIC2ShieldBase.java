package ic2.core.item.armor.base;

import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// IC2's shields, drawn by the stack renderer with their own picture
public abstract class ItemIC2ShieldBase extends ItemShield {

    public abstract ResourceLocation getTexture(ItemStack stack);
}
