/*
 * Builds a particle whose three color values, starting steps and base lifetime come from the
 * caller, with field_70544_f and the second step randomly scaled down. Each update moves it by its
 * steps, shrinks the steps by one percent and ages it until func_187112_i is called.
 */
package ic2.core.block.wiring.misc;

import net.minecraft.client.particle.Particle;
import net.minecraft.world.World;

public class EntityChargePadAuraFX extends Particle {
    private boolean typeSwirl;

    public EntityChargePadAuraFX(World worldIn, double posXIn, double posYIn, double posZIn, int age, double[] motion, float[] color,
            boolean swirl) {
        super(worldIn, posXIn, posYIn, posZIn, motion[0], motion[1], motion[2]);
        this.typeSwirl = swirl;

        this.field_70552_h = color[0];
        this.field_70553_i = color[1];
        this.field_70551_j = color[2];

        func_70536_a(0);
        func_187115_a(0.02F, 0.02F);
        this.field_70544_f *= this.field_187136_p.nextFloat() * 0.5F + 0.5F;
        this.field_187130_j *= 0.2D;

        // Dividing by a random value in [0.2, 1.0) stretches the lifetime to between age and five
        // times age: age 20 gives just over 20, up to 100.
        this.field_70547_e = (int) (age / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void func_189213_a() {

        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        this.field_187126_f += this.field_187129_i;
        this.field_187127_g += this.field_187130_j;
        this.field_187128_h += this.field_187131_k;
        this.field_187129_i *= 0.99D;
        this.field_187130_j *= 0.99D;
        this.field_187131_k *= 0.99D;

        if (this.field_70546_d++ >= this.field_70547_e) func_187112_i();
    }
}
