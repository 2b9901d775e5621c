package ic2.core.platform.textures.obj;

import net.minecraft.util.ResourceLocation;

public interface ICustomItemCameraTransform {

	/*
	 * For items that want custom transforms (items that render odd).
	 * The ordinal is the ordinal of the camera transform type.
	 */
	public boolean hasCustomTransform(int ordinal);
	
	/**
	 * Takes the same camera transform ordinal as hasCustomTransform.
	 */
	public ResourceLocation getCustomTransform(int ordinal);
	
}
