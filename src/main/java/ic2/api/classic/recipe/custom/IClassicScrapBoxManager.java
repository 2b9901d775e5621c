/*
 * A scrap box drop table. It can remove drops, pick a random drop with a consume flag and list all
 * entries. Each entry has a raw chance and a chance.
 */
package ic2.api.classic.recipe.custom;

import ic2.api.recipe.IScrapboxManager;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IClassicScrapBoxManager extends IScrapboxManager {
    void removeDrop(IDrop drop);

    IDrop getRandomDrop(ItemStack stack, boolean consume);

    List<IDrop> getEntries();

    interface IDrop {
        ItemStack getDrop();

        float getRawChance();

        float getChance();
    }
}
