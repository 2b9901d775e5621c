/*
 * Sets up a chest-slot electric jetpack by overriding fixed parameters of its electric jetpack
 * base. It stores 360000 charge at tier 2 with a 500 transfer limit, and it will not give energy
 * to other items. It can be disabled and allows rocket and advanced hover modes. Thrust and fuel
 * cost depend on the hover mode, the maximum height is scaled from the height it is given, and no
 * method looks at the stack's contents.
 */
package ic2.core.item.armor.electric;

import ic2.core.item.armor.base.ItemArmorElectricJetpackBase;
import ic2.core.item.armor.base.ItemArmorJetpackBase;
import ic2.core.platform.lang.storage.Ic2ItemLang;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class ItemArmorCompactedElectricJetpack extends ItemArmorElectricJetpackBase {

    public ItemArmorCompactedElectricJetpack(int index) {
        super(index, EntityEquipmentSlot.CHEST);
        this.setUnlocalizedName(Ic2ItemLang.jetpackCompactElectric);
    }

    @Override
    public boolean canProvideEnergy(ItemStack itemStack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack itemStack) {
        return 360000.0;
    }

    @Override
    public boolean canDisable(ItemStack stack) {
        return true;
    }

    @Override
    public int getTier(ItemStack itemStack) {
        return 2;
    }

    @Override
    public double getTransferLimit(ItemStack itemStack) {
        return 500.0;
    }

    @Override
    public boolean canDoRocketMode(ItemStack stack) {
        return true;
    }

    @Override
    public boolean canDoAdvHoverMode(ItemStack stack) {
        return true;
    }

    @Override
    public boolean isElectricJetpack(ItemStack stack) {
        return true;
    }

    @Override
    public float getPower(ItemStack stack) {
        return 1.4F;
    }

    @Override
    public float getThruster(ItemStack stack, ItemArmorJetpackBase.HoverMode hoverMode) {
        // Thrust goes up by 0.6 for each hover step: None gives 0.6, Basic 1.2 and Adv 1.8. The
        // return after the switch gives any mode not listed the same thrust as None.
        switch (hoverMode) {
            case None: {
                return 0.6F;
            }
            case Basic: {
                return 1.2F;
            }
            case Adv: {
                return 1.8F;
            }
        }
        return 0.6F;
    }

    @Override
    public float getDropPercentage(ItemStack stack) {
        return 0.05F;
    }

    @Override
    public int getMaxHeight(ItemStack stack, int height) {
        // The given height is divided by 1.1 and the result is cut toward zero. For example, 256
        // gives 232, since 256 / 1.1 ≈ 232.7.
        return (int) (height / 1.1F);
    }

    @Override
    public int getMaxRocketCharge(ItemStack stack) {
        return 25000;
    }

    @Override
    public int getFuelCost(ItemStack stack, ItemArmorJetpackBase.HoverMode mode) {
        // Basic hover is the cheapest at 12. Adv, None and any mode not listed all cost 15.
        switch (mode) {
            case Adv:
                return 15;
            case Basic:
                return 12;
            case None:
                return 15;
        }
        return 15;
    }

    @Override
    public String getTexture() {
        return "ic2:textures/models/armor/jetpack_Combined_Electric";
    }
}
