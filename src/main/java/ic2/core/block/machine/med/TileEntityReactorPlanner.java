/*
 * Holds a 54-slot planning grid and a ReactorLogic that steps a copy of it on the simulating side.
 * Grid edits, setting changes and imports do not touch the running logic; they only set the
 * changed flag. The next update tick then resets the logic from the current grid and settings
 * before stepping it, so a run never mixes an old layout with a new one. Settings arrive as packed
 * int events, and import and export arrive as string payloads. The exported text goes back to the
 * asking client for its clipboard.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.network.ICustomNetworkClientTileEventListener;
import ic2.api.classic.network.ICustomNetworkTileEventListener;
import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.reactor.IReactorPlannerComponent;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.machine.med.container.ContainerReactorPlanner;
import ic2.core.block.machine.med.logic.ReactorLogic;
import ic2.core.block.machine.med.logic.encoder.ByteShifter;
import ic2.core.block.machine.med.logic.encoder.EncoderRegistry;
import ic2.core.block.machine.med.logic.encoder.IReactorEncoder;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.ReactorTypeFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.math.MathUtil;

import java.util.Arrays;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ITickable;

// plans a reactor: its 9 x 6 grid takes the planner parts, and its logic runs them from the player's
// settings, ticksPerTick cycles each tick up to maxTicks; the layout goes out and comes in as text
public class TileEntityReactorPlanner extends TileEntityMachine implements ITickable, IHasGui, INetworkClientTileEventListener, ICustomNetworkClientTileEventListener, ICustomNetworkTileEventListener {

    /**
     * Shared by the slot input rule below, the container's slots and readSetup, so a part refused
     * in one place is refused in all; it is built from one ReactorTypeFilter per planner component
     * type.
     */
    public static final IFilter gridFilter = new ArrayFilter(Arrays.stream(IReactorPlannerComponent.ReactorComponentType.values()).map(ReactorTypeFilter::new).toArray(IFilter[]::new));
    public int stackSize = 1;
    UserSettings settings = new UserSettings();
    /**
     * The logic keeps a reference back to this tile and reads its inventory and settings on each
     * reset and tick.
     */
    ReactorLogic logic = new ReactorLogic(this);
    /**
     * Starts true so the first simulating tick after creation or loading resets the logic from the
     * grid and settings.
     */
    boolean changed = true;

    public TileEntityReactorPlanner() {
        super(54);
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        // All 54 slots, from any side, take and give items, but input must still pass gridFilter.
        handler.registerDefaultSlotAccess(AccessRule.Both, MathUtil.fromTo(0, 54));
        handler.registerInputFilter(gridFilter, MathUtil.fromTo(0, 54));
    }

    public UserSettings getUserSettings() {
        return this.settings;
    }

    public ReactorLogic getReactorLogic() {
        return this.logic;
    }

    @Override
    public void func_70296_d() {
        super.func_70296_d();
        // Any change reported through this override forces a fresh run on the next tick.
        this.changed = true;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        super.setStackInSlot(slot, stack);
        // Direct slot writes also restart the run; readSetup writes the inventory list itself and
        // so sets the flag on its own.
        this.changed = true;
    }

    @Override
    public void func_73660_a() {
        // Only the simulating side steps the logic.
        if (!this.isSimulating()) {
            return;
        }
        // The reset comes before the steps, so the first cycle after an edit already uses the new
        // grid, starting heat and limits.
        if (this.changed) {
            this.changed = false;
            this.logic.reset();
        }
        // With ticksPerTick of 5 the logic gets five calls per update; each call does nothing once
        // the run has exploded or reached maxTicks.
        for (int i = 0; i < this.settings.ticksPerTick; i++) {
            this.logic.tick();
        }
    }

    // a settings button: the setting (2 bits) and the kind of event (3 bits, 2: a setting) with the change as value
    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        // Example: event 9 is binary 01001, so the low two bits give setting 1 (maxTicks) and the
        // next three bits give kind 2.
        ByteShifter shifter = new ByteShifter(event);
        int setting = shifter.readInt(2);
        // Any other kind is ignored before a setting is touched.
        if (shifter.readInt(3) != 2) {
            return;
        }
        if (setting == 0) {
            // The value is a signed step and heat can't go below 0, so a step of -100 from 50
            // gives 0.
            this.settings.startingHeat = Math.max(0, this.settings.startingHeat + value);
        } else if (setting == 1) {
            this.settings.maxTicks = Math.max(0, this.settings.maxTicks + value);
        } else if (setting == 2) {
            // Clamped from 1 up to the config limit: at 1 with a value of -5 the sum -4 becomes 1,
            // and at the limit a further +1 stays at the limit.
            this.settings.ticksPerTick = Math.max(1, Math.min(IC2.config.getInt("reactorPlannerMaxTicks"), this.settings.ticksPerTick + value));
        }
        // Setting 3 changes nothing but still restarts the run.
        this.changed = true;
    }

    // import (two texts: the encoder and the setup's NBT) or export (the encoder, and a number)
    @Override
    public void onClientNetworkEvent(EntityPlayer player, INetworkFieldData data) {
        // Other field data is dropped without reply.
        if (!(data instanceof PayloadFieldPacket)) {
            return;
        }
        PayloadFieldPacket payload = (PayloadFieldPacket) data;
        // The count of strings in list 0 picks the request: two means an import, one an export.
        if (payload.getSize(0) == 2) {
            // The second string is parsed straight as NBT text, and readSetup empties the grid
            // before placing the parsed parts.
            this.readSetup(JsonToNBT.func_180713_a(payload.getString(1)));
        } else if (payload.getSize(0) == 1) {
            // An unknown id falls back to the registry's first encoder.
            IReactorEncoder encoder = EncoderRegistry.instance.getEncoder(payload.getString(0));
            String text = (encoder == null ? EncoderRegistry.instance.getDefaultEncoder() : encoder).encode(this.writeSetup());
            // The text is shown to the player in chat and also sent to that player alone as a
            // one-string payload, which the handler below puts on the clipboard.
            IC2.platform.messagePlayer(player, new DisplayLocaleComp(text));
            PayloadFieldPacket answer = new PayloadFieldPacket(1, 0, 0);
            answer.addString(0, text);
            this.getNetwork().initiateCustomTileEntityEvent(this, player, answer);
        }
    }

    // the client's side of an export: the text goes on the clipboard
    @Override
    public void onNetworkEvent(EntityPlayer player, INetworkFieldData data) {
        // The cast is unchecked; the only custom event built in this class is the one-string
        // answer from the export above.
        GuiScreen.func_146275_d(((PayloadFieldPacket) data).getString(0));
    }

    public NBTTagCompound writeSetup() {
        NBTTagCompound setup = new NBTTagCompound();
        NBTTagList grid = new NBTTagList();
        // Empty slots are skipped, so a setup lists only filled slots, each tagged with its index
        // from 0 to 53, which fits in a byte.
        for (int i = 0; i < this.inventory.size(); i++) {
            if (!this.inventory.get(i).func_190926_b()) {
                NBTTagCompound part = this.inventory.get(i).func_77955_b(new NBTTagCompound());
                part.func_74774_a("Slot", (byte) i);
                grid.func_74742_a(part);
            }
        }
        setup.func_74782_a("Grid", grid);
        return setup;
    }

    // the grid becomes the setup's parts (those it takes)
    public void readSetup(NBTTagCompound setup) {
        // Every slot is emptied first, so any slot the setup does not name ends up empty rather
        // than keeping its old part.
        for (int i = 0; i < this.inventory.size(); i++) {
            this.inventory.set(i, ItemStack.field_190927_a);
        }
        // Type 10 takes compound entries only; a missing "Grid" gives an empty list and so an
        // empty grid.
        NBTTagList grid = setup.func_150295_c("Grid", 10);
        for (int i = 0; i < grid.func_74745_c(); i++) {
            NBTTagCompound part = grid.func_150305_b(i);
            ItemStack stack = new ItemStack(part);
            // The byte is read unsigned: a stored -1 becomes 255, which lies past the 54 slots and
            // is skipped.
            int slot = part.func_74771_c("Slot") & 255;
            // Parts the filter refuses are dropped without notice, leaving their slot empty.
            if (slot < this.inventory.size() && gridFilter.matches(stack)) {
                this.inventory.set(slot, stack);
            }
        }
        this.changed = true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A missing "Settings" tag reads as an empty compound, which gives startingHeat 0 and
        // ticksPerTick 1.
        NBTTagCompound data = nbt.func_74775_l("Settings");
        this.settings.startingHeat = data.func_74762_e("StartingHeat");
        // maxTicks keeps its default of 1000 when absent; a stored 0 would end every run before
        // its first cycle.
        this.settings.maxTicks = data.func_74764_b("MaxTicks") ? data.func_74762_e("MaxTicks") : this.settings.maxTicks;
        // At least 1, so an absent or zero value still runs one cycle per tick.
        this.settings.ticksPerTick = Math.max(1, data.func_74762_e("TicksPerTick"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        NBTTagCompound data = this.getTag(nbt, "Settings");
        data.func_74768_a("StartingHeat", this.settings.startingHeat);
        data.func_74768_a("MaxTicks", this.settings.maxTicks);
        data.func_74768_a("TicksPerTick", this.settings.ticksPerTick);
        // The run's heat, cycle count and explosion flag are written at top level beside the
        // settings; loading above reads only the settings, and the first tick after a load
        // rebuilds the run.
        nbt.func_74768_a("SimHeat", this.logic.heat);
        nbt.func_74768_a("SimTicks", this.logic.ticks);
        nbt.func_74757_a("SimExploded", this.logic.exploded);
        return nbt;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerReactorPlanner(player.field_71071_by, this);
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
        // Usable until the tile has been invalidated.
        return !this.func_145837_r();
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.reactorPlanner;
    }

    // the starting heat, the cycles a run lasts and the cycles run each tick (at most the config's reactorPlannerMaxTicks)
    public static class UserSettings {
        public int startingHeat = 0;
        public int maxTicks = 1000;
        public int ticksPerTick = 1;
    }
}
