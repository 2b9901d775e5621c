/*
 * Maps a reactor part's stored heat onto an int in the stack's NBT under "CustomDamage", so heat
 * and damage are one number. Fuel rods push heat in through alterHeat. It writes back the new
 * total or, on overflow, removes the part and returns what did not fit. Subclasses supply the
 * maximum by overriding getMaxCustomDamage.
 */
package ic2.core.item.reactor;

import ic2.api.classic.reactor.IReactorPlannerComponent;
import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.item.ICustomDamageItem;
import ic2.api.reactor.IReactor;
import ic2.core.item.base.ItemIC2;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

// a part that holds heat; its damage is the heat it holds, and it melts when that goes past its maximum
public abstract class ItemReactorHeatStorageBase extends ItemIC2 implements ISteamReactorComponent, IReactorPlannerComponent, ICustomDamageItem {

    public ItemReactorHeatStorageBase() {
        this.func_77625_d(1);
    }

    @Override
    public boolean canBePlacedIn(ItemStack stack, IReactor reactor) {
        ReactorType type = this.getReactorInfo(stack);
        // Reads as type == Both, or (type == SteamReactor) == (reactor is a steam reactor). A
        // steam-only part goes only into steam reactors, and any other non-Both type goes only
        // into other reactors.
        return type == ReactorType.Both || type == ReactorType.SteamReactor == reactor instanceof ISteamReactor;
    }

    @Override
    public boolean acceptUraniumPulse(ItemStack stack, IReactor reactor, ItemStack pulsingStack, int youX, int youY, int pulseX, int pulseY, boolean heatrun) {
        return false;
    }

    @Override
    public boolean canStoreHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return true;
    }

    @Override
    public int getMaxHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return this.getMaxCustomDamage(stack);
    }

    @Override
    public int getCurrentHeat(ItemStack stack, IReactor reactor, int x, int y) {
        return this.getCustomDamage(stack);
    }

    @Override
    public int alterHeat(ItemStack stack, IReactor reactor, int x, int y, int heat) {
        // Returns the heat the part could not take, which the caller passes on. With a maximum of
        // 100 and 90 stored, adding 20 gives 110, so the part is removed and 10 is returned.
        int newHeat = this.getCurrentHeat(stack, reactor, x, y) + heat;
        int max = this.getMaxHeat(stack, reactor, x, y);
        if (newHeat > max) {
            stack.func_190918_g(1);
            return newHeat - max;
        }
        // Cooling below zero clamps the stored heat to 0 and returns the negative rest: 5 stored
        // and -8 added returns -3.
        if (newHeat < 0) {
            this.setCustomDamage(stack, 0);
            return newHeat;
        }
        this.setCustomDamage(stack, newHeat);
        return 0;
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
        // Zero here, so a subclass that does not override this melts on any positive heat.
        return 0;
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
