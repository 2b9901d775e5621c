/*
 * Accepts every uranium pulse, so each neighbouring rod counts it as an extra pulse, and it wears
 * by one on each pulse during the heat run. Wear is an int in the stack's NBT under
 * "CustomDamage", with a fixed maximum of 10000. It stores no heat and passes any heat given to it
 * straight back, so rods never hand it a share.
 */
package ic2.core.item.reactor;

import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.item.ICustomDamageItem;
import ic2.api.reactor.IReactor;
import ic2.core.item.base.ItemIC2;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

// a part that sends the uranium's pulses back; each pulse wears it, the canner mends it with coal dust
public class ItemReactorReflector extends ItemIC2 implements ISteamReactorComponent, ICustomDamageItem {

    public ItemReactorReflector() {
        this.func_77627_a(true);
        this.func_77625_d(1);
    }

    @Override
    public List<Integer> getValidVariants() {
        // The only variant listed is meta 2, while getTextureEntry maps every meta to texture 0.
        return Arrays.asList(2);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 0;
    }

    @Override
    public boolean canBePlacedIn(ItemStack stack, IReactor reactor) {
        return true;
    }

    @Override
    public void processChamber(ItemStack stack, IReactor reactor, int x, int y, boolean heatrun) {
    }

    @Override
    public void processTick(ISteamReactor reactor, ItemStack yourStack, int x, int y, boolean heatrun, boolean damageTick) {
    }

    // worn once a pulse, on the heat run; past its maximum it breaks
    @Override
    public boolean acceptUraniumPulse(ItemStack stack, IReactor reactor, ItemStack pulsingStack, int youX, int youY, int pulseX, int pulseY, boolean heatrun) {
        // Only the heat run causes wear; the output pass still returns true and earns the rod its
        // extra pulse without damage.
        if (heatrun) {
            this.applyCustomDamage(stack, 1, null);
            // The check is strictly greater: wear reaching 10000 still leaves the part in place,
            // and the pulse that takes it to 10001 removes it.
            if (this.getCustomDamage(stack) > this.getMaxCustomDamage(stack)) {
                stack.func_190918_g(1);
            }
        }
        return true;
    }

    @Override
    public boolean canStoreHeat(ItemStack stack, IReactor reactor, int x, int y) {
        // False keeps it out of a rod's list of heat takers.
        return false;
    }

    @Override
    public int getMaxHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return 0;
    }

    @Override
    public int getCurrentHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return 0;
    }

    @Override
    public int alterHeat(ItemStack stack, IReactor reactor, int x, int y, int heat) {
        // Returns all the heat unchanged, meaning none was taken.
        return heat;
    }

    @Override
    public float influenceExplosion(ItemStack stack, IReactor reactor) {
        return 0F;
    }

    @Override
    public int getCustomDamage(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("CustomDamage");
    }

    @Override
    public int getMaxCustomDamage(ItemStack stack) {
        return 10000;
    }

    @Override
    public void setCustomDamage(ItemStack stack, int damage) {
        StackUtil.getOrCreateNbtData(stack).func_74768_a("CustomDamage", damage);
    }

    @Override
    public boolean applyCustomDamage(ItemStack stack, int damage, EntityLivingBase src) {
        this.setCustomDamage(stack, this.getCustomDamage(stack) + damage);
        return true;
    }
}
