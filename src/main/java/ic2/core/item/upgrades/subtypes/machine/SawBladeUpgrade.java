/*
 * Sawmill upgrade with a limited number of uses that adds extra sawmill output and raises speed
 * and energy demand. The adv flag picks one of two variants and max caps how many outputs it may
 * boost. The use count sits in the stack's NBT under "Used", which onProcessEndPre increments and
 * the tooltip reads.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.ISawmillOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IFakeMachine;
import ic2.api.classic.tile.IMachine;
import ic2.api.classic.tile.ISawMill;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SawBladeUpgrade extends BaseMetaUpgrade {

    /**
     * Number of boosted outputs allowed before the blade stops adding results.
     */
    int max;
    boolean adv;

    public SawBladeUpgrade(boolean adv, int maximum) {
        this.adv = adv;
        this.max = maximum;
    }

    /**
     * Asks a sawmill output to grow by 2 for adv or 4 otherwise; a use is counted only if
     * increaseResuls reports success, and nothing happens once used reaches max.
     */
    @Override
    public void onProcessEndPre(ItemStack upgrade, IMachine machine, MachineOutput output) {
        if (machine instanceof ISawMill && output instanceof ISawmillOutput) {
            int used = this.getUsesDone(upgrade);
            if (used >= this.max)
                return;
            if (((ISawmillOutput)output).increaseResuls(this.adv ? 2 : 4)) {
                used++;
                this.setUsesDone(upgrade, used);
            }
        }

    }

    /**
     * Sawmills and IFakeMachine machines only: adv adds 2 energy and 4 speed, the other variant 1
     * and 2; any other machine gets 0.
     */
    @Override
    public int getExtraEnergyDemand(ItemStack upgrade, IMachine machine) {
        return machine instanceof ISawMill || machine instanceof IFakeMachine ? (adv ? 2 : 1) : 0;
    }

    @Override
    public int getExtraProcessSpeed(ItemStack upgrade, IMachine machine) {
        return machine instanceof ISawMill || machine instanceof IFakeMachine ? (adv ? 4 : 2) : 0;
    }

    @Override
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.Processing;
    }

    @Override
    public LocaleComp getName() {
        return adv ? Ic2ItemLang.durableSawbladeUpgrade : Ic2ItemLang.efficientSawbladeUpgrade;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[adv ? 165 : 164];
    }

    /**
     * One blade per stack, so each Used count belongs to a single upgrade.
     */
    @Override
    public int getMaxStackSize(ItemStack stack) {
        return 1;
    }

    @Override
    public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
        List<String> shiftInfo = toolTips.get(ToolTipType.Shift);
        shiftInfo.add(Ic2InfoLang.extraDrops.getLocalizedFormatted(adv ? 2 : 4));
        // Remaining uses are max minus used: max 100 with 30 used shows 70 of 100.
        shiftInfo.add(Ic2InfoLang.durabilityLeft.getLocalizedFormatted(this.max - this.getUsesDone(stack), this.max));
    }
    /**
     * A missing tag reads as 0, so a new blade has no uses done.
     */
    public int getUsesDone(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        return nbt.func_74762_e("Used");
    }

    public void setUsesDone(ItemStack stack, int use) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        nbt.func_74768_a("Used", use);
    }
}
