// Stands in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {

    /**
     * New here; Minecraft takes each from its sound registry.
     */
    public static final SoundEvent field_187539_bB = new SoundEvent(new ResourceLocation("entity.generic.explode"));
    public static final SoundEvent field_187544_ad = new SoundEvent(new ResourceLocation("item.chorus_fruit.teleport"));
    public static final SoundEvent field_187693_cj = new SoundEvent(new ResourceLocation("item.hoe.till"));
    public static final SoundEvent field_187646_bt = new SoundEvent(new ResourceLocation("block.fire.extinguish"));
}
