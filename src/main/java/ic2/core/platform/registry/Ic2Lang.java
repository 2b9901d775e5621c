/*
 * Declares ready-made locale components for misc.ic2 text keys, each a LocaleInfoComp built once
 * when the class loads. A helper builds a new component for a block side on each call instead of
 * reusing a stored one.
 */
package ic2.core.platform.registry;

import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.util.EnumFacing;

public class Ic2Lang {

    public static final LocaleComp accessBoth = new LangComponentHolder.LocaleInfoComp("misc.ic2.accessBoth");
    public static final LocaleComp accessExport = new LangComponentHolder.LocaleInfoComp("misc.ic2.accessExport");
    public static final LocaleComp accessImport = new LangComponentHolder.LocaleInfoComp("misc.ic2.accessImport");
    public static final LocaleComp accessNothing = new LangComponentHolder.LocaleInfoComp("misc.ic2.accessNothing");
    /**
     * getFacingComp also returns this component when it is given no facing.
     */
    public static final LocaleComp nothingComp = new LangComponentHolder.LocaleInfoComp("misc.ic2.nothingComp");
    public static final LocaleComp nullKey = new LangComponentHolder.LocaleInfoComp("misc.ic2.nullKey");
    public static final LocaleComp onItemRightClick = new LangComponentHolder.LocaleInfoComp("misc.ic2.onItemRightClick");
    public static final LocaleComp openTheItemInventory = new LangComponentHolder.LocaleInfoComp("misc.ic2.openTheItemInventory");
    public static final LocaleComp pathLoss = new LangComponentHolder.LocaleInfoComp("misc.ic2.pathLoss");
    public static final LocaleComp pressAlt = new LangComponentHolder.LocaleInfoComp("misc.ic2.pressAlt");
    public static final LocaleComp pressCtrl = new LangComponentHolder.LocaleInfoComp("misc.ic2.pressCtrl");
    public static final LocaleComp pressShift = new LangComponentHolder.LocaleInfoComp("misc.ic2.pressShift");
    public static final LocaleComp pressTo = new LangComponentHolder.LocaleInfoComp("misc.ic2.pressTo");
    public static final LocaleComp upgradeCrop = new LangComponentHolder.LocaleInfoComp("misc.ic2.upgradeCrop");
    public static final LocaleComp upgradeEU = new LangComponentHolder.LocaleInfoComp("misc.ic2.upgradeEU");
    public static final LocaleComp upgradeThermo = new LangComponentHolder.LocaleInfoComp("misc.ic2.upgradeThermo");

    public static LocaleComp getFacingComp(EnumFacing facing) {
        // A null facing falls back to nothingComp. Otherwise the key ends in the facing's string
        // form; for example, EnumFacing.NORTH gives misc.ic2.facing.north. Each call allocates a
        // new component, so callers should not compare results by identity.
        return facing == null ? nothingComp : new LangComponentHolder.LocaleInfoComp("misc.ic2.facing." + facing);
    }

}
