/*
 * Gives IC2's sounds as constant resource locations. Each constant is built by sound() in the ic2
 * namespace from a path whose prefix, such as machines, generators or tools, groups it.
 */
package ic2.core.platform.registry;

import net.minecraft.util.ResourceLocation;

public class Ic2Sounds {

    /**
     * Field names and paths differ in places: electricFurnaceLoop plays electroFurnaceLoop,
     * interruptingSound plays interruptOne and terraformerOp plays terraformerGeneric, so search
     * by path when matching a sound file.
     */
    public static final ResourceLocation electricFurnaceLoop = sound("machines/electroFurnaceLoop");
    public static final ResourceLocation maceratorOp = sound("machines/maceratorOp");
    public static final ResourceLocation compressorOp = sound("machines/compressorOp");
    public static final ResourceLocation extractorOp = sound("machines/extractorOp");
    public static final ResourceLocation recyclerOp = sound("machines/recyclerOp");
    public static final ResourceLocation inductionFurnaceLoop = sound("machines/inductionLoop");
    public static final ResourceLocation inductionFurnaceStart = sound("machines/inductionStart");
    public static final ResourceLocation tradeSound = sound("machines/tradeOMat");
    public static final ResourceLocation inductionFurnaceStop = sound("machines/inductionStop");
    public static final ResourceLocation interruptingSound = sound("machines/interruptOne");
    public static final ResourceLocation jetpack = sound("jetpack");
    public static final ResourceLocation jetpackEmpty = sound("jetpackEmpty");
    public static final ResourceLocation generatorLoop = sound("generators/generatorLoop");
    public static final ResourceLocation geothermalLoop = sound("generators/geothermalLoop");
    public static final ResourceLocation trampoline = sound("trampoline");
    public static final ResourceLocation dynamiteSend = sound("tools/dynamiteSend");
    public static final ResourceLocation terraformerOp = sound("machines/terraformerGeneric");

    /**
     * Every constant goes through here, so all sounds share the ic2 domain, and each name is
     * passed on exactly as written, slashes and mixed case included.
     */
    static ResourceLocation sound(String name) {
        return new ResourceLocation("ic2", name);
    }
}
