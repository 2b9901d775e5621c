/*
 * Turns every machine upgrade into one metadata item. addUpgrade stores a BaseMetaUpgrade under a
 * meta, and each IMachineUpgradeItem, use and network call looks up the upgrade for the stack's
 * meta and forwards to it. A stack whose meta has no upgrade stays neutral: additive values give
 * 0, multipliers give 1, hooks do nothing and the type is null. The map is the shared state,
 * filled during registration. The GUI id is the one value this item keeps itself, in the stack's
 * NBT.
 */
package ic2.core.item.upgrades;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.network.INetworkItemEventListener;
import ic2.api.recipe.IRecipeInput;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.upgrades.subtypes.machine.BaseMetaUpgrade;
import ic2.core.util.misc.StackUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// the machine upgrade item: each meta holds one kind of upgrade
public class ItemMachineUpgrade extends Item implements IMachineUpgradeItem, IHandHeldInventory, INetworkItemEventListener {

    /**
     * A TreeMap, so the creative list shows upgrades in ascending meta order. A second upgrade
     * under the same meta replaces the first.
     */
    Map<Integer, BaseMetaUpgrade> upgrades = new TreeMap<>();

    public ItemMachineUpgrade() {
        this.func_77627_a(true);
        this.setRegistryName(new ResourceLocation("ic2", "upgrade"));
        this.func_77655_b("upgrade");
    }

    public ItemStack addUpgrade(int meta, BaseMetaUpgrade upgrade) {
        this.upgrades.put(meta, upgrade);
        return new ItemStack(this, 1, meta);
    }

    public BaseMetaUpgrade getUpgrade(ItemStack stack) {
        return this.upgrades.get(stack.func_77960_j());
    }

    @Override
    public int func_77647_b(int damage) {
        return damage;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        BaseMetaUpgrade upgrade = this.getUpgrade(stack);
        return upgrade == null ? super.func_77667_c(stack) : upgrade.getName().getUnlocalized();
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        BaseMetaUpgrade upgrade = this.getUpgrade(stack);
        return upgrade == null ? super.func_77653_i(stack) : upgrade.getName().getLocalized();
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        BaseMetaUpgrade upgrade = this.getUpgrade(stack);
        // The stack limit comes from the upgrade and may depend on the stack; an unknown meta
        // stacks to 64.
        return upgrade == null ? 64 : upgrade.getMaxStackSize(stack);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Adds one stack per registered meta and does not check which tab was asked for.
        for (int meta : this.upgrades.keySet()) {
            items.add(new ItemStack(this, 1, meta));
        }
    }

    // using a side upgrade on a block's face sets its side and its owner
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        BaseMetaUpgrade upgrade = this.getUpgrade(stack);
        // Only upgrades that use a direction react to a click on a block; the rest pass so a
        // normal use can happen.
        if (upgrade == null || !upgrade.usesDirection()) {
            return EnumActionResult.PASS;
        }
        upgrade.setDirection(stack, facing);
        if (upgrade.usesOwner()) {
            // The owner is written as the player's unique id in text form, under Owner in the
            // stack's NBT.
            StackUtil.getOrCreateNbtData(stack).func_74778_a("Owner", player.func_110124_au().toString());
        }
        return EnumActionResult.SUCCESS;
    }

    // a right-click in the air reaches the upgrades that use it (opening their settings)
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        BaseMetaUpgrade upgrade = this.getUpgrade(stack);
        // Whether an air click is used may depend on the stack, so the upgrade is asked each time.
        if (upgrade == null || !upgrade.usesExtraRightClick(stack)) {
            return new ActionResult<>(EnumActionResult.PASS, stack);
        }
        upgrade.onRightClick(stack, world, player, hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    // the buttons of an upgrade's settings screen
    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, int event) {
        BaseMetaUpgrade upgrade = this.getUpgrade(stack);
        if (upgrade != null) {
            // The event number is passed on unchanged; its meaning is left to the upgrade.
            upgrade.onNetworkEvent(player, stack, event);
        }
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        BaseMetaUpgrade upgrade = this.getUpgrade(stack);
        return upgrade == null ? null : upgrade.getInventory(player, hand, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // -1 means no GUI id is stored.
        return nbt.func_74764_b("GuiID") ? nbt.func_74762_e("GuiID") : -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        // Setting -1 removes the tag instead of storing -1, and getGuiId reads -1 back either way.
        if (id == -1) {
            StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
        } else {
            StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
        }
    }

    @Override
    public int getExtraProcessSpeed(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        // Additive values fall back to 0 and multipliers to 1, so a stack with an unknown meta
        // leaves the machine as it is; the energy, storage, tier and volume methods below follow
        // the same rule.
        return meta == null ? 0 : meta.getExtraProcessSpeed(upgrade, machine);
    }

    @Override
    public double getProcessSpeedMultiplier(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        return meta == null ? 1.0D : meta.getProcessSpeedMultiplier(upgrade, machine);
    }

    @Override
    public int getExtraEnergyDemand(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        return meta == null ? 0 : meta.getExtraEnergyDemand(upgrade, machine);
    }

    @Override
    public double getEnergyDemandMultiplier(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        return meta == null ? 1.0D : meta.getEnergyDemandMultiplier(upgrade, machine);
    }

    @Override
    public int getExtraEnergyStorage(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        return meta == null ? 0 : meta.getExtraEnergyStorage(upgrade, machine);
    }

    @Override
    public double getEnergyStorageMultiplier(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        return meta == null ? 1.0D : meta.getEnergyStorageMultiplier(upgrade, machine);
    }

    @Override
    public int getExtraTier(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        return meta == null ? 0 : meta.getExtraTier(upgrade, machine);
    }

    @Override
    public float getSoundVolumeMultiplier(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        return meta == null ? 1.0F : meta.getSoundVolumeMultiplier(upgrade, machine);
    }

    @Override
    public void onInstalling(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        if (meta != null) {
            // Unknown metas skip the hook without any error, as do the process hooks below.
            meta.onInstalling(upgrade, machine);
        }
    }

    @Override
    public void onTick(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        // Ticks are forwarded only to upgrades that ask for them through needsTick.
        if (meta != null && meta.needsTick()) {
            meta.onTick(upgrade, machine);
        }
    }

    @Override
    public void onProcessEndPre(ItemStack upgrade, IMachine machine, MachineOutput output) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        if (meta != null) {
            // The pre hook gets only the machine output, while the post hook also receives the
            // recipe input and the list of output stacks.
            meta.onProcessEndPre(upgrade, machine, output);
        }
    }

    @Override
    public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> outputs) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        if (meta != null) {
            meta.onProcessEndPost(upgrade, machine, input, output, outputs);
        }
    }

    @Override
    public void onProcessFinished(ItemStack upgrade, IMachine machine) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        if (meta != null) {
            meta.onProcessFinished(upgrade, machine);
        }
    }

    @Override
    public UpgradeType getType(ItemStack upgrade) {
        BaseMetaUpgrade meta = this.getUpgrade(upgrade);
        // A meta with no upgrade has no type and gives null.
        return meta == null ? null : meta.getType();
    }
}
