// Stands in for JEI's IDrawableAnimated: a picture that fills as time goes.
package mezz.jei.api.gui;

public interface IDrawableAnimated extends IDrawable {

    enum StartDirection {
        TOP, LEFT
    }
}
