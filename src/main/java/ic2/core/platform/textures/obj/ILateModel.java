/*
 * Declares one no-argument callback, onLaterLoad, with no return value.
 */
package ic2.core.platform.textures.obj;

public interface ILateModel {
	
	public void onLaterLoad();
	
}
