// Stands in for Minecraft's MobEffects: the vanilla effects the mod gives or takes.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {

    public static final Potion field_76440_q = new Potion("blindness");
    public static final Potion field_76439_r = new Potion("night_vision");
}
