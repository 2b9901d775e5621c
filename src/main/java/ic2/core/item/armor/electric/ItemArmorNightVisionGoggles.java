/*
 * Implements head-slot goggles that store 20000 charge at tier 1 and never give energy to other
 * items. On each armor tick where world.field_72995_K is not set, a countdown kept in the stack's
 * NBT goes down. When it is spent and the HUD mode key is held, an Enabled flag flips. While
 * enabled, each tick spends 1 charge to remove one potion effect and apply another. The tooltip
 * names the toggle key, and the creative listing and durability bar work the same way as in the
 * electric pack.
 */
package ic2.core.item.armor.electric;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.armor.base.ItemIC2AdvArmorBase;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemArmorNightVisionGoggles extends ItemIC2AdvArmorBase implements IDamagelessElectricItem {

    public ItemArmorNightVisionGoggles() {
        super(34, EntityEquipmentSlot.HEAD);
        this.setUnlocalizedName(Ic2ItemLang.nightVisionGoggle);
        this.func_77656_e(0);
    }

    @Override
    public String getTexture() {
        return "ic2:textures/models/armor/nightvision";
    }

    @Override
    public ItemStack getRepairItem() {
        return null;
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (!this.func_194125_a(tab)) {
            return;
        }
        ItemStack empty = new ItemStack(this);
        ItemStack full = new ItemStack(this);
        // This drains one stack and fills the other using the largest amount and tier an int
        // allows, so each listed stack is at one end of its 20000 range.
        ElectricItem.manager.discharge(empty, 2.147483647E09, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, 2.147483647E09, Integer.MAX_VALUE, true, false);
        subItems.add(empty);
        subItems.add(full);
    }

    @Override
    public boolean canProvideEnergy(ItemStack itemStack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack itemStack) {
        return 20000.0;
    }

    @Override
    public int getTier(ItemStack itemStack) {
        return 1;
    }

    @Override
    public double getTransferLimit(ItemStack itemStack) {
        return 200.0;
    }

    @Override
    @SideOnly(value = Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);
        // The Ctrl section gets an underlined prompt built from the key name that IC2.keyboard
        // returns for index 4.
        sortedTooltip.get(ToolTipType.Ctrl).add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(4), Ic2InfoLang.nightVisionHudKey));
        sortedTooltip.get(ToolTipType.Shift).add(Ic2InfoLang.nightVisionSeeInTheDark.getLocalized());
    }

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack) {
        // Everything below runs only when field_72995_K is false, so NBT changes and messages
        // happen on one side only.
        if (world.field_72995_K) {
            return;
        }
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStack);

        // Ticker counts down once per tick and never goes below 0. It controls the toggle so that
        // holding the key does not flip the state on every tick.
        int ticker = nbt.func_74762_e("Ticker");
        if (ticker > 0) {
            --ticker;
        }
        boolean enabled = nbt.func_74767_n("Enabled");
        if (ticker <= 0 && IC2.keyboard.isHudModeKeyDown(player)) {
            // After a toggle, the next one is possible 20 ticks later, because 20 drops by one
            // each tick and reaches 0 on the 20th tick.
            ticker = 20;
            // The assignment inside the call also flips the local variable, so the message and the
            // use check below see the new state.
            nbt.func_74757_a("Enabled", enabled = !enabled);
            IC2.platform.messagePlayer(player, enabled ? Ic2InfoLang.nightVisionEnabled : Ic2InfoLang.nightVisionDisabled, new Object[0]);
        }
        // Each enabled tick asks for 1 charge. If use fails, for example when the goggles are
        // empty, nothing is applied that tick and the last effect is left to run out.
        if (enabled && ElectricItem.manager.use(itemStack, 1.0, player)) {
            IC2.platform.removePotion(player, MobEffects.field_76440_q);
            // The effect is applied again with a 250-tick duration on every tick, so it stays
            // topped up as long as charge lasts.
            player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 250, 0, true, false));
        }

        // Ticker is written back on every tick, even when it has not changed, so the countdown
        // carries over between ticks on the stack.
        nbt.func_74768_a("Ticker", ticker);
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // This uses the same fraction as the electric pack. With a maximum of 20000, 5000 stored
        // shows 0.75.
        return 1.0 - (ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack));
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }
}
