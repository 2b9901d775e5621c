/*
 * Item form of the personal block family, keyed by meta. Meta 4 shows the fluid stored under the
 * "Fluid" NBT tag against a fixed capacity of 128000. Meta 5 is an energy storage whose name and
 * reader tooltip come from the "Tier" and "MaxEnergy" NBT integers. The static helpers write and
 * read those same two keys, so a stack returned by setMaxEnergy(stack, 600000, 2) is named
 * personalMFE and typed 1.
 */
package ic2.core.item.block;

import ic2.api.energy.EnergyNet;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockPersonal extends ItemBlockRare {

    public ItemBlockPersonal(Block block) {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        int meta = stack.func_77960_j();
        if (meta == 4) {
            // Meta 4 shows lines only when func_77942_o passes, the "Fluid" key exists and the
            // loaded FluidStack is non-null; otherwise no line is added.
            if (stack.func_77942_o()) {
                NBTTagCompound nbt = StackUtil.getNbtData(stack);
                if (nbt.func_74764_b("Fluid")) {
                    FluidStack fluidStack = FluidStack.loadFluidStackFromNBT(nbt.func_74775_l("Fluid"));
                    if (fluidStack != null) {
                        tooltip.add(Ic2GuiLang.fluidStored.getLocalizedFormatted(
                                fluidStack == null ? Ic2GuiLang.fluidNone : fluidStack.getLocalizedName()
                        ));
                        // The stored amount is shown against a fixed 128000, for example 64000 and
                        // 128000.
                        tooltip.add(Ic2GuiLang.fluidAmount.getLocalizedFormatted(
                                fluidStack.amount,
                                128_000
                        ));
                    }
                }
            }
        } else if (meta == 5) {
            // Meta 5 lines need an EU reader. Max input is EnergyNet's getPowerFromTier applied to
            // the "Tier" integer, and max storage is "MaxEnergy" as stored.
            if (PlayerHandler.getClientPlayerHandler().hasEUReader()) {
                NBTTagCompound nbt = StackUtil.getNbtData(stack);
                tooltip.add(Ic2InfoLang.electricMaxIn.getLocalizedFormatted(EnergyNet.instance.getPowerFromTier(nbt.func_74762_e("Tier"))));
                tooltip.add(Ic2InfoLang.electricMaxStorage.getLocalizedFormatted(nbt.func_74762_e("MaxEnergy")));
            }
        }
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2BlockLang.tradeOMat;
            case 1:
                return Ic2BlockLang.fluidOMat;
            case 2:
                return Ic2BlockLang.energyOMat;
            case 3:
                return Ic2BlockLang.personalChest;
            case 4:
                return Ic2BlockLang.personalTank;
            case 5:
                return getTypeInfo(stack);
            case 6:
                return Ic2BlockLang.localMarket;
            case 7:
                return Ic2BlockLang.globalMarket;
            case 8:
                return Ic2BlockLang.iridiumStone;
        }
        // Any meta outside 0 to 8 falls back to ItemBlockRare's name.
        return super.getLangComponent(stack);
    }

    /**
     * Only three exact Tier and MaxEnergy pairs get a named entry: 1 with 30000, 2 with 600000,
     * and 3 with 10000000. Any other pair, for example tier 2 with 30000, gets
     * personalEnergyStorage.
     */
    private LocaleComp getTypeInfo(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        int tier = nbt.func_74762_e("Tier");
        int maxEnergy = nbt.func_74762_e("MaxEnergy");
        if (tier == 1 && maxEnergy == 30000) {
            return Ic2BlockLang.personalBatbox;
        } else {
            if (tier == 2 && maxEnergy == 600000) {
                return Ic2BlockLang.personalMFE;
            } else {
                if (tier == 3 && maxEnergy == 10000000) {
                    return Ic2BlockLang.personalMFSU;
                } else {
                    return Ic2BlockLang.personalEnergyStorage;
                }
            }
        }
    }

    /**
     * Maps the same three pairs to 0, 1 and 2 in step with getTypeInfo. Any unmatched pair also
     * returns 0, the same as the tier 1 / 30000 pair.
     */
    public static int getType(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        int tier = nbt.func_74762_e("Tier");
        int maxEnergy = nbt.func_74762_e("MaxEnergy");
        if (tier == 1 && maxEnergy == 30000) {
            return 0;
        } else {
            if (tier == 2 && maxEnergy == 600000) {
                return 1;
            } else {
                return tier == 3 && maxEnergy == 10000000 ? 2 : 0;
            }
        }
    }

    /**
     * Writes both keys onto the stack that func_77946_l returns and returns that stack.
     * getMaxEnergy, getTier and getType read these same keys back.
     */
    public static ItemStack setMaxEnergy(ItemStack item, int maxEnergy, int tier) {
        ItemStack copy = item.func_77946_l();
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(copy);
        nbt.func_74768_a("MaxEnergy", maxEnergy);
        nbt.func_74768_a("Tier", tier);
        return copy;
    }

    public static int getMaxEnergy(ItemStack item) {
        return StackUtil.getNbtData(item).func_74762_e("MaxEnergy");
    }

    public static int getTier(ItemStack item) {
        return StackUtil.getNbtData(item).func_74762_e("Tier");
    }
}
