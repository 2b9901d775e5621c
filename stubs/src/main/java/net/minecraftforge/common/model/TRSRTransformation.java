// Stands in for Forge's TRSRTransformation: how a model is moved, turned and scaled for a view.
package net.minecraftforge.common.model;

public class TRSRTransformation {

    private static final TRSRTransformation IDENTITY = new TRSRTransformation();

    public static TRSRTransformation identity() {
        return IDENTITY;
    }
}
