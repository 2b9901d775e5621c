package ic2.core.block.machine.med;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.med.container.ContainerCropHarvester;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.wrapper.InventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.helpers.AabbUtil;
import ic2.core.util.math.MathUtil;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityCropHarvester extends TileEntityElecMachine implements ITickable, IHasGui, IBitLevelOverride {

    /**
     * Shared by every harvester. It accepts crop-stick blocks by state, and positions whose tile
     * entity is an ICropTile.
     */
    public static AabbUtil.IBlockFilter filter = new CropFilter();
    /**
     * Upgrade slots. The constructor caps them at one item each, so setOverclockerUpgrade, which
     * counts occupied slots, counts upgrade items one for one.
     */
    public PersonalInventory inv = new PersonalInventory(5);
    /**
     * Positions still to visit in the current pass. Each work step takes one from the head, and
     * the list is rescanned only once it is empty.
     */
    LinkedList<BlockPos> todoList = new LinkedList<>();
    /**
     * Harvested drops that have not fit into the output slots yet. While any remain, harvesting
     * backs off 20 ticks at a time.
     */
    LinkedList<ItemStack> items = new LinkedList<>();
    /**
     * delay counts down once per tick. nextDelay is added for each work step and comes from the
     * overclocker count. radius is kept between 1 and 5 by setOverclockerUpgrade.
     */
    public int nextDelay = 10, delay = 0, radius = 1;
    /**
     * Set only on the server in onLoaded. While it is null, addItemsToInventory returns early and
     * the drops stay in the buffer.
     */
    IItemTransporter transporter = null;

    public TileEntityCropHarvester() {
        super(9, 128);
        this.maxEnergy = 50000;
        this.inv.setMaxStackSize(1);
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Every slot from this range is export-only on all sides and typed as output, so
        // automation can pull harvests out but cannot insert anything.
        int[] ints = MathUtil.fromTo(0, 9);
        handler.registerDefaultSideAccess(AccessRule.Export, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Export, ints);
        handler.registerDefaultSlotsForSide(RotationList.ALL, ints);
        handler.registerSlotType(SlotType.Output, ints);

    }

    @Override
    public NetworkField.BitLevel getOverride(int fieldID, String fieldName) {
        return NetworkField.BitLevel.Bit24;
    }

    @Override
    public boolean hasOverride(int fieldID, String fieldName) {
        // Only network fields 3 and 4 use the override. For those, getOverride sends them at 24
        // bits.
        return fieldID == 3 || fieldID == 4;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer entityPlayer) {
        return new ContainerCropHarvester(entityPlayer.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer entityPlayer) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer entityPlayer) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer entityPlayer) {
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer entityplayer) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.cropHarvester;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbtTagCompound) {
        super.func_145839_a(nbtTagCompound);
        // Both queues are cleared before reading so that a reload replaces their contents instead
        // of appending to them.
        this.todoList.clear();
        this.items.clear();
        this.delay = nbtTagCompound.func_74762_e("Delay");
        this.radius = nbtTagCompound.func_74762_e("Radius");
        this.nextDelay = nbtTagCompound.func_74762_e("NextDelay");
        this.inv.readFromNBT(nbtTagCompound.func_74775_l("Upgrades"));
        // Tag type 11 is an int-array list. Each entry is the x, y, z triple written in
        // func_189515_b.
        NBTTagList list = nbtTagCompound.func_150295_c("PosList", 11);
        for (int i = 0; i < list.func_74745_c(); i++) {
            int[] c = list.func_150306_c(i);
            this.todoList.add(new BlockPos(c[0], c[1], c[2]));
        }
        // Tag type 10 is a compound list, with one saved ItemStack per entry.
        NBTTagList items = nbtTagCompound.func_150295_c("ItemList", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            ItemStack stack = new ItemStack(items.func_150305_b(i));
            if (stack != null) {
                this.items.add(stack);
            }
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbtTagCompound) {
        super.func_189515_b(nbtTagCompound);
        nbtTagCompound.func_74768_a("Delay", this.delay);
        nbtTagCompound.func_74768_a("Radius", this.radius);
        nbtTagCompound.func_74768_a("NextDelay", this.nextDelay);
        this.inv.writeToNBT(getTag(nbtTagCompound, "Upgrades"));
        NBTTagList list = new NBTTagList();
        for (BlockPos pos : this.todoList) {
            list.func_74742_a(new NBTTagIntArray(new int[]{pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()}));
        }
        nbtTagCompound.func_74782_a("PosList", list);
        NBTTagList items = new NBTTagList();
        for (ItemStack stack : this.items) {
            NBTTagCompound nbt = new NBTTagCompound();
            stack.func_77955_b(nbt);
            items.func_74742_a(nbt);
        }
        nbtTagCompound.func_74782_a("ItemList", items);
        return nbtTagCompound;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The upgrades and the transporter are set up only on the logical server.
        if (this.isSimulating()) {
            this.setOverclockerUpgrade();
            this.transporter = TransporterManager.manager.getTransporter(new InventoryWrapper(this), true);
        }
    }

    /**
     * The radius starts at 1 and grows by 1, 2 or 3 for each basic, normal or advanced field
     * upgrade, capped at 5. The overclocker count maps 0→20, 1→10, 2→5, 3→2 and 4 or more→0 ticks.
     * Example: two overclockers plus one advanced field upgrade give radius 4 and nextDelay 5.
     */
    public void setOverclockerUpgrade() {
        int upgradesCount = 0;
        int newRadius = 1;
        for (int i = 0; i < this.inv.getSlotCount(); i++) {
            ItemStack stack = this.inv.getStackInSlot(i);
            if (StackUtil.isStackEqual(stack, Ic2Items.overClockerUpgrade)) {
                upgradesCount++;
            } else if (StackUtil.isStackEqual(stack, Ic2Items.padUpgradeBasicFieldUpgrade)) {
                newRadius++;
            } else if (StackUtil.isStackEqual(stack, Ic2Items.padUpgradeFieldUpgrade)) {
                newRadius += 2;
            } else if (StackUtil.isStackEqual(stack, Ic2Items.padUpgradeAdvFieldUpgrade)) {
                newRadius += 3;
            }
        }
        if (newRadius > 5) {
            newRadius = 5;
        }
        // A smaller radius can leave queued positions outside the new area, so the queue is
        // dropped and rebuilt on the next scan.
        if (newRadius < this.radius) {
            this.todoList.clear();
        }
        this.radius = newRadius;
        if (upgradesCount < 1) {
            this.nextDelay = 20;
        } else if (upgradesCount < 2) {
            this.nextDelay = 10;
        } else if (upgradesCount < 3) {
            this.nextDelay = 5;
        } else if (upgradesCount < 4) {
            this.nextDelay = 2;
        } else if (upgradesCount >= 4) {
            this.nextDelay = 0;
        }
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    @Override
    public void func_73660_a() {
        // Buffered drops are flushed on every tick, even while the countdown below is still
        // running.
        this.addItemsToInventory();
        this.updateNeighbors();
        if (this.delay > 0) {
            this.delay--;
            return;
        }
        // Below 100 EU the machine does not work and retries after 20 ticks.
        if (!this.hasEnergy(100)) {
            this.delay += 20;
            return;
        }
        if (this.items.size() > 0) {
            this.delay += 20;
            return;
        }
        // Delay is added before the step, and the later additions stack on top. Example: with
        // nextDelay 10, a crop at the last queued position gives 10 + 120 + 10 = 140 ticks.
        this.delay += this.nextDelay;
        if (this.todoList.isEmpty()) {
            // A rescan costs 10 EU whether or not it finds anything.
            this.todoList.addAll(AabbUtil.getTargets(this.func_145831_w(), this.func_174877_v(), this.radius, filter, true, RotationList.ALL));
            this.useEnergy(10);
        }
        // No crops are in range, so the machine waits 120 extra ticks before scanning again.
        if (this.todoList.isEmpty()) {
            this.delay += 120;
            return;
        }
        BlockPos pos = todoList.remove();
        // The pass is finished, so a 120-tick pause is added before the next scan.
        if (this.todoList.isEmpty()) {
            this.delay += 120;
        }
        TileEntity tile = this.func_145831_w().func_175625_s(pos);
        // Every visited position costs 1 EU, even when the crop tile has gone.
        this.useEnergy(1);
        if (tile instanceof ICropTile) {
            this.delay += this.nextDelay;
            ICropTile crop = (ICropTile) tile;
            CropCard card = crop.getCrop();
            if (card == null) {
                return;
            }
            // The crop is harvested only when its card allows harvest and its size has reached the
            // optimal harvest size. The drops are offered at once, and a harvest costs 20 EU.
            if (card.canBeHarvested(crop) && crop.getCurrentSize() >= card.getOptimalHarvestSize(crop)) {
                this.items.addAll(crop.performHarvest());
                this.addItemsToInventory();
                this.useEnergy(20);
                this.notifyNeighbors();
            }
        }
    }

    /**
     * Takes each buffered stack from the head, skips empty ones, and offers a copy to the
     * transporter. When addItem returns a stack, the buffered stack is shrunk by that count and
     * kept if anything is left. When it returns null, the stack leaves the buffer.
     */
    public void addItemsToInventory() {
        if (this.items.isEmpty()) {
            return;
        }
        if (this.transporter == null) {
            return;
        }
        List<ItemStack> left = new ArrayList<>();
        while (this.items.size() > 0) {
            ItemStack stack = this.items.remove();
            if (stack.func_190926_b()) {
                continue;
            }
            ItemStack copy = stack.func_77946_l();
            ItemStack nonFit = this.transporter.addItem(copy, null, true);
            if (nonFit != null) {
                stack.func_190918_g(nonFit.func_190916_E());
                if (stack.func_190916_E() > 0) {
                    left.add(stack);
                }
            }
        }
        // The transporter is told that the batch is finished once, after all stacks have been
        // offered.
        this.transporter.onFinishedActions();
        // Leftovers go back into the buffer. Harvesting stays paused until they are gone.
        this.items.addAll(left);
    }

    @Override
    public double getWrenchDropRate() {
        return 0.8;
    }

    /**
     * Used by AabbUtil.getTargets. It never asks for chunks to be force-loaded.
     */
    public static class CropFilter implements AabbUtil.IBlockFilter {

        @Override
        public boolean isValidBlock(IBlockState state) {
            return state.func_177230_c() == Ic2States.cropStick.func_177230_c();
        }

        @Override
        public boolean isValidBlock(World world, BlockPos pos) {
            return world.func_175625_s(pos) instanceof ICropTile;
        }

        @Override
        public boolean forceChunkLoad() {
            return false;
        }
    }
}
