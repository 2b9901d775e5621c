package ic2.core.platform.registry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatBasic;
import net.minecraft.stats.StatList;
import net.minecraft.util.text.TextComponentString;

// IC2's statistics, counted for each player by the host's stats ("stat.<name>")
public class Ic2Achievements {

    public void issueStat(EntityPlayer player, String name) {
        this.issueStat(player, name, 1);
    }

    /**
     * amount goes to addStat unchanged; the two-argument form passes 1.
     */
    public void issueStat(EntityPlayer player, String name, int amount) {
        player.addStat(this.getStat(name), amount);
    }

    /**
     * Looks the id up first, so an existing stat is reused; only an unknown name creates and
     * registers a new StatBasic, shown by its raw id, e.g. "stat.foo".
     */
    StatBase getStat(String name) {
        String id = "stat." + name;
        StatBase stat = StatList.getOneShotStat(id);
        return stat != null ? stat : new StatBasic(id, new TextComponentString(id)).registerStat();
    }

    // nothing names an item whose crafting, smelting or extracting earns more than the stats above
    public void onCrafting(EntityPlayer player, ItemStack stack) {
    }

    public void onSmelting(EntityPlayer player, ItemStack stack, boolean automated) {
    }

    public void onExtract(EntityPlayer player, ItemStack stack, boolean automated) {
    }
}
