/*
 * Base for tools that run on EU: the public charge, tier and transfer-limit fields are handed back
 * unchanged through the electric item calls, so every stack of one tool reports the same values.
 * The tool stacks to one, has no vanilla durability, gives no energy out, and answers false to
 * both enchantment questions.
 */
package ic2.core.item.base;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;
import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.Collections;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;

// a tool that runs on EU: its charge, tier, transfer limit and what an operation costs
public abstract class ItemElectricTool extends ItemTool implements IDamagelessElectricItem, IElectricTool {

    public int maxCharge;
    public int transferLimit;
    public int tier;
    public int operationEnergyCost;

    public ItemElectricTool(float attackDamage, float attackSpeed, Item.ToolMaterial material) {
        // An empty effective-block set, so ItemTool's own logic speeds up digging for no block.
        super(attackDamage, attackSpeed, material, Collections.emptySet());
        // Max damage 0 makes the item non-damageable in vanilla terms.
        this.func_77656_e(0);
        this.func_77625_d(1);
    }

    public Item setUnlocalizedName(LocaleComp name) {
        // The locale key already starts with "item.", which func_77655_b adds again, so the first
        // five characters are cut: "item.drill" becomes "drill".
        return this.func_77655_b(name.getUnlocalized().substring("item.".length()));
    }

    @Override
    public boolean isSpecialSupported(ItemStack stack, Enchantment ench) {
        return false;
    }

    @Override
    public boolean isExcluded(ItemStack stack, Enchantment ench) {
        return false;
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        return this.maxCharge;
    }

    @Override
    public int getTier(ItemStack stack) {
        return this.tier;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return this.transferLimit;
    }
}
