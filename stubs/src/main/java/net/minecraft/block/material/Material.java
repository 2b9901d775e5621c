// Stands in for Minecraft's Material: what a block is made of.
package net.minecraft.block.material;

/**
 * Carries nothing but the liquid test, true for two constants; Minecraft's materials also report
 * solidity, flammability and more.
 */
public class Material {

    public static final Material AIR = new Material();
    public static final Material field_151577_b = new Material();
    public static final Material field_151575_d = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151587_i = new Material();
    public static final Material field_151585_k = new Material();
    public static final Material field_151580_n = new Material();
    public static final Material field_151581_o = new Material();
    public static final Material field_151588_w = new Material();
    public static final Material field_151598_x = new Material();
    public static final Material field_151597_y = new Material();
    public static final Material field_151596_z = new Material();
    public static final Material field_151572_C = new Material();
    public static final Material field_175972_I = new Material();

    public boolean func_76224_d() {
        return this == field_151586_h || this == field_151587_i;
    }
}
