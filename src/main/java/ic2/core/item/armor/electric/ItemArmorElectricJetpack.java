package ic2.core.item.armor.electric;

import net.minecraft.item.ItemStack;

// the compacted electric jetpack's charge and flight without its rocket mode, advanced hover and switching off
public class ItemArmorElectricJetpack extends ItemArmorCompactedElectricJetpack {

    public ItemArmorElectricJetpack() {
        super(0);
    }

    /**
     * Always false, so this jetpack can never be switched off; the two overrides below refuse
     * rocket mode and advanced hover in the same way.
     */
    @Override
    public boolean canDisable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canDoRocketMode(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canDoAdvHoverMode(ItemStack stack) {
        return false;
    }
}
