/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package ic2.core.platform.textures.obj;

public interface IColorEffectedTexture {
}
