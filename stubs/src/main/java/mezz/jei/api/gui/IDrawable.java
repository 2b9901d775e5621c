// Stands in for JEI's IDrawable: a picture JEI draws.
package mezz.jei.api.gui;

import net.minecraft.client.Minecraft;

public interface IDrawable {

    void draw(Minecraft minecraft, int x, int y);
}
