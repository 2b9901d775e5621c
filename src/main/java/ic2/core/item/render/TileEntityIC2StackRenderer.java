/*
 * Renders IC2 shield items with one shared shield model and passes every other stack to the
 * renderer it wraps.
 */
package ic2.core.item.render;

import ic2.core.item.armor.base.ItemIC2ShieldBase;
import ic2.core.item.render.entitymodel.ModelShield;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.ItemStack;

public class TileEntityIC2StackRenderer extends TileEntityItemStackRenderer {

	TileEntityItemStackRenderer superClass;
	
	private ModelShield shield = new ModelShield();
	
	public TileEntityIC2StackRenderer(TileEntityItemStackRenderer superCase) {
		superClass = superCase;
	}
	
	@Override
	public void func_179022_a(ItemStack itemStackIn) {//renderByItem
		if (itemStackIn.func_77973_b() instanceof ItemIC2ShieldBase) {
			// Each shield item supplies its own texture for the stack, and it is bound before the
			// model draws.
			Minecraft.func_71410_x().func_110434_K().func_110577_a(
					((ItemIC2ShieldBase) itemStackIn.func_77973_b()).getTexture(itemStackIn));
			
			// The push/pop pair keeps the scale, which flips Y and Z to orient the model, from
			// leaking into later rendering.
			GlStateManager.func_179094_E();
			GlStateManager.func_179152_a(1.0F, -1.0F, -1.0F);
			this.shield.render();
			GlStateManager.func_179121_F();
		} else
			superClass.func_179022_a(itemStackIn);
	}

}
