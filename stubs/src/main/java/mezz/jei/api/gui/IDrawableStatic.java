// Stands in for JEI's IDrawableStatic: a still picture.
package mezz.jei.api.gui;

public interface IDrawableStatic extends IDrawable {
}
