// Stands in for Forge's TRSRTransformation: how a model is moved, turned and scaled for a view.
package net.minecraftforge.common.model;

public class TRSRTransformation {
}
