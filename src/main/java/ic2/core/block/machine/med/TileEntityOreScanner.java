/*
 * Counts the ores below the block. Each tick it reads up to 64 positions in an 11 by 11 area,
 * layer by layer downward, spends one energy unit per block, and records in OreStorage any block
 * the ore registry values above zero. Progress is held in currentBlocks and state, which the
 * screen receives as GUI fields. Network events from the screen either restart the scan or move
 * the five-slot window over the results. The ores found, their counts and values, and the progress
 * are all saved to and loaded from NBT.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.med.container.ContainerOreScanner;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;

// scans the columns within its range below it, block by block for an EU each, and counts the ores
// the ore registry gives a value; its screen shows them five at a time
public class TileEntityOreScanner extends TileEntityElecMachine implements ITickable, IHasGui, INetworkClientTileEntityEventListener {

    /**
     * Half-width of the scan area: 5 gives a side of 11, so 121 blocks per layer.
     */
    public static final int range = 5;
    /**
     * Caps the work per tick; at y 64 the total is 121 * 64 = 7744 blocks, which takes 121 ticks
     * and 7744 energy.
     */
    public static final int blocksPerTick = 64;

    public enum ProcessState {
        Scanning,
        Finished
    }

    @NetworkField(index = 7)
    public ProcessState state = ProcessState.Scanning;
    @NetworkField(index = 8)
    public int currentBlocks = 0;
    @NetworkField(index = 9)
    public int maxBlocks = 0;
    public OreStorage storage = new OreStorage();

    public TileEntityOreScanner() {
        super(0, 128);
        this.maxEnergy = 10000;
        this.addGuiFields("state", "currentBlocks", "maxBlocks");
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.oreScanner;
    }

    @Override
    public InventoryHandler getHandler() {
        return null;
    }

    @Override
    public void func_73660_a() {
        // Recomputed every tick from the current height, so it is never saved; the layers run from
        // y - 1 down to y 0.
        this.maxBlocks = (range * 2 + 1) * (range * 2 + 1) * this.field_174879_c.func_177956_o();
        if (this.state != ProcessState.Scanning) {
            return;
        }
        int side = range * 2 + 1;
        // Stops early when energy runs out and leaves currentBlocks where it is, so the next tick
        // resumes from there.
        for (int i = 0; i < blocksPerTick && this.currentBlocks < this.maxBlocks && this.hasEnergy(1); i++) {
            int column = this.currentBlocks % (side * side);
            // With currentBlocks at 130 the column is 9, so the x offset is 9 - 5 = 4 and the z
            // offset is 0 - 5 = -5, and layer 130 / 121 = 1 puts it at y - 2.
            BlockPos pos = this.field_174879_c.func_177982_a(column % side - range, -1 - this.currentBlocks / (side * side), column / side - range);
            IBlockState found = this.field_145850_b.func_180495_p(pos);
            int value = ClassicRecipes.oreRegistry.getOreValue(found);
            if (value > 0) {
                // Stores one of the block's item, with the meta taken from the found state.
                this.storage.add(new ItemStack(found.func_177230_c(), 1, found.func_177230_c().func_176201_c(found)), value);
            }
            this.useEnergy(1);
            this.currentBlocks++;
        }
        if (this.currentBlocks >= this.maxBlocks) {
            this.state = ProcessState.Finished;
        }
        // Sent on every scanning tick, even one that scanned nothing for lack of energy; once the
        // scan is finished, the early return stops these updates.
        this.getNetwork().updateTileGuiField(this, "currentBlocks");
        this.getNetwork().updateTileGuiField(this, "state");
    }

    // -1 and 1 scroll the list, 0 scans again
    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        if (event == 0) {
            // A restart empties the results and resets offset; maxBlocks is recomputed on the next
            // tick.
            this.storage.clear();
            this.currentBlocks = 0;
            this.state = ProcessState.Scanning;
        } else {
            // offset moves opposite to event and is clamped to the range 0 to size - 5; the outer
            // max makes it 0 when fewer than five ores are stored. With 8 ores and offset 3, event
            // -1 leaves it at 3.
            this.storage.offset = Math.max(0, Math.min(this.storage.offset - event, this.storage.stacks.size() - 5));
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.currentBlocks = nbt.func_74762_e("CurrentBlocks");
        // The state is stored as its ordinal, so reordering the enum changes what saved values
        // mean; a missing tag reads as 0, which is Scanning.
        this.state = ProcessState.values()[nbt.func_74762_e("State")];
        // Cleared first so that loading into an existing tile does not add to old results; offset
        // goes back to 0 because it is not saved.
        this.storage.clear();
        // Type 10 asks for a list of compound tags.
        NBTTagList list = nbt.func_150295_c("Ores", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            this.storage.stacks.add(new ItemStack(data));
            this.storage.amounts.add(data.func_74762_e("Amount"));
            this.storage.values.add(data.func_74762_e("Value"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("CurrentBlocks", this.currentBlocks);
        nbt.func_74768_a("State", this.state.ordinal());
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < this.storage.stacks.size(); i++) {
            // Each entry is the stack's own tag with Amount and Value added, which keeps the three
            // lists aligned by index.
            NBTTagCompound data = this.storage.stacks.get(i).func_77955_b(new NBTTagCompound());
            data.func_74768_a("Amount", this.storage.amounts.get(i));
            data.func_74768_a("Value", this.storage.values.get(i));
            list.func_74742_a(data);
        }
        nbt.func_74782_a("Ores", list);
        return nbt;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerOreScanner(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Interaction ends once the tile has been invalidated.
        return !this.func_145837_r();
    }

    // the ores found, each with how many and its ore value; the screen's five slots show from offset on
    public static class OreStorage implements IHasInventory {
        /**
         * The three lists are parallel: index i of stacks, amounts and values all describe the
         * same ore.
         */
        List<ItemStack> stacks = new ArrayList<>();
        List<Integer> amounts = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        int offset = 0;

        /**
         * Adds one to the count of an equal stack, or appends a new entry with count 1; the value
         * is stored only for the first find.
         */
        void add(ItemStack stack, int value) {
            for (int i = 0; i < this.stacks.size(); i++) {
                if (StackUtil.isStackEqual(this.stacks.get(i), stack)) {
                    this.amounts.set(i, this.amounts.get(i) + 1);
                    return;
                }
            }
            this.stacks.add(stack);
            this.amounts.add(1);
            this.values.add(value);
        }

        void clear() {
            this.stacks.clear();
            this.amounts.clear();
            this.values.clear();
            this.offset = 0;
        }

        /**
         * Returns the count for an equal stack, or 0 when none was found.
         */
        public int getStorage(ItemStack stack) {
            for (int i = 0; i < this.stacks.size(); i++) {
                if (StackUtil.isStackEqual(this.stacks.get(i), stack)) {
                    return this.amounts.get(i);
                }
            }
            return 0;
        }

        @Override
        public ItemStack getStackInSlot(int i) {
            // Slot i shows entry i + offset, so with offset 2, slot 4 shows entry 6; past the end
            // of the list the slot is empty.
            return i + this.offset < this.stacks.size() ? this.stacks.get(i + this.offset) : ItemStack.field_190927_a;
        }

        @Override
        public void setStackInSlot(int i, ItemStack itemStack) {
        }

        @Override
        public int getSlotCount() {
            return 5;
        }

        @Override
        public int getMaxStackSize(int i) {
            return 1;
        }

        /**
         * Together with the empty setStackInSlot and the maximum stack size of 1, this keeps the
         * slots display-only.
         */
        @Override
        public boolean canInsert(int i, ItemStack itemStack) {
            return false;
        }
    }
}
