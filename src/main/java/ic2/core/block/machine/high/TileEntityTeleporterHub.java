/*
 * Implements a teleporter hub block entity that keeps a named, ordered list of remote teleporter
 * targets and sends players to any of them on request from its GUI. Targets arrive through
 * setTarget, are stored in a TargetSet keyed by target, saved under "Targets" in NBT and synced to
 * clients through the "targets" network field, where TargetSet.read fills a separate client-side
 * list. Client packets ask for a teleport, a delete or a rename, and teleportPlayer checks the
 * target, charges energy scaled by player weight and distance, then moves the player. While loaded
 * on the server, the hub's own custom name is mirrored into TeleporterNameRegistry.
 */
package ic2.core.block.machine.high;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import ic2.api.classic.network.ICustomNetworkClientTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.ITeleporterTarget;
import ic2.api.tile.IEnergyStorage;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.high.container.ContainerTeleporterHub;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldNameable;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TileEntityTeleporterHub extends TileEntityElecMachine
        implements ITeleporterTarget, IHasGui, ICustomNetworkClientTileEventListener, IEnergyStorage {
    public TileEntityTeleporterHub() {
        super(0, 32768);
        // The large capacity is set after the super call, so it replaces whatever capacity the
        // parent constructor chose.
        this.maxEnergy = 100000000;
        // Registers "targets" for GUI syncing; it matches the name passed to every
        // updateTileGuiField call below.
        this.addGuiFields("targets");
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.teleporterHub;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Restores the target list from the nested "Targets" compound written by the save method
        // below.
        targets.readFromNBT(nbt.func_74775_l("Targets"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74782_a("Targets", targets.writeToNBT());
        return nbt;
    }

    @NetworkField(
            index = 7
    )
    public TargetSet targets = new TargetSet();

    @Override
    public void setCustomName(String name) {
        super.setCustomName(name);
        if (Strings.isNullOrEmpty(name)) {
            TeleporterNameRegistry.removeTeleporter(new TeleporterTarget(this));
        } else {
            // Uses the customName field rather than the parameter; super.setCustomName runs first,
            // so the registry gets the value as the parent stored it.
            TeleporterNameRegistry.addTeleporter(new TeleporterTarget(this), customName);
        }
        
    }

    @Override
    public boolean supportsNotify() {
        return false;
    }

    public static class TargetSet implements INetworkFieldData, Iterable<Entry<TeleporterTarget, String>> {
        /**
         * A LinkedHashMap keeps targets in insertion order, so the GUI list and the saved NBT keep
         * the order in which targets were added.
         */
        Map<TeleporterTarget, String> targets = new LinkedHashMap<>();

        public void addTarget(TeleporterTarget target, String name) {
            // putIfAbsent keeps an existing name, so linking a known target again does not reset a
            // name the player chose.
            targets.putIfAbsent(target, name);
        }

        public void setName(TeleporterTarget target, String name) {
            if (targets.containsKey(target)) {
                //We want the name on this target to have priority when comparing
                targets.put(new OverrideTarget(target), name);
                return;
            }
            targets.put(target, name);
        }

        public boolean contains(TeleporterTarget target) {
            return targets.containsKey(target);
        }

        public void remove(TeleporterTarget target) {
            targets.remove(target);
        }


        /**
         * Filled only by read on the receiving side; it is never built from the server map, so it
         * stays empty on the server.
         */
        List<Tuple<TeleporterTarget, String>> clientTargets = new ArrayList<>();

        @SideOnly(Side.CLIENT)
        public List<Tuple<TeleporterTarget, String>> getTargets() {
            return clientTargets;
        }

        @Override
        public Iterator<Entry<TeleporterTarget, String>> iterator() {
            return targets.entrySet().iterator();
        }

        public int count() {
            return targets.size();
        }

        public void updateTargetName(TeleporterTarget target) {
            if (target.isCustom) return;// Explicit names don't need an update
            String name = targets.get(target);
            String registry = getName(target);
            // A null or empty registry name never overwrites a stored name, and an equal name
            // skips the write.
            if (!Strings.isNullOrEmpty(registry) && !Objects.equal(name, registry)) {
                setName(target, registry);
            }

        }

        public String getName(TeleporterTarget target) {
            TileEntity tile = target.getTile();
            if (tile instanceof IWorldNameable) {
                IWorldNameable name = (IWorldNameable) tile;
                // A name the target tile reports for itself wins over the registry entry.
                if (name.func_145818_k_()) return name.func_70005_c_();
            }
            return TeleporterNameRegistry.getName(target);
        }

        @Override
        public void read(IInputBuffer buffer) {
            clientTargets.clear();
            // The count is read as a short to match write, followed by one dimension, packed
            // position, custom flag and name per entry.
            int max = buffer.readShort();
            for (int i = 0; i< max; i++) {
                int dim = buffer.readInt();
                BlockPos pos = BlockPos.func_177969_a(buffer.readLong());
                boolean custom = buffer.readBoolean();
                String text = buffer.readString();
                TeleporterTarget tele = new TeleporterTarget(pos, dim);
                // The flag is set directly because the position-and-dimension constructor does not
                // take it.
                tele.isCustom = custom;
                clientTargets.add(new Tuple<>(tele, text));
            }
        }

        @Override
        public void write(IOutputBuffer buffer) {
            // The entry count is cast to a short, matching the readShort on the receiving side.
            buffer.writeShort((short) targets.size());
            for (Entry<TeleporterTarget, String> entry : targets.entrySet()) {
                TeleporterTarget target = entry.getKey();
                buffer.writeInt(target.getDimID());
                buffer.writeLong(target.getPos().func_177986_g());
                buffer.writeBoolean(target.isCustom);
                String name = entry.getValue();
                // Non-custom names are refreshed from the registry while writing, and setValue
                // saves that refresh into the server map too, so later saves use it.
                if (!target.isCustom) {
                    String registry = TeleporterNameRegistry.getName(target);
                    if (!Strings.isNullOrEmpty(registry) && !Objects.equal(name, registry)) {
                        name = registry;
                        entry.setValue(name);
                    }
                }
                buffer.writeString(name);
            }
        }

        public NBTTagCompound writeToNBT() {
            NBTTagList list = new NBTTagList();
            for (Entry<TeleporterTarget, String> entry : targets.entrySet()) {
                NBTTagCompound nbt = entry.getKey().writeToNBT();
                nbt.func_74778_a("Name", entry.getValue());
                list.func_74742_a(nbt);
            }
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74782_a("Data", list);
            return nbt;
        }

        public void readFromNBT(NBTTagCompound nbt) {
            targets.clear();
            // Tag type 10 selects compound entries; a missing "Data" list yields no entries,
            // leaving the map empty after the clear.
            NBTTagList list = nbt.func_150295_c("Data", 10);
            for (int i = 0; i < list.func_74745_c(); ++i) {
                NBTTagCompound data = list.func_150305_b(i);
                // put rather than putIfAbsent: if two saved entries match, the later name wins.
                targets.put(new TeleporterTarget(data), data.func_74779_i("Name"));
            }
        }
    }

    /**
     * Static and shared by every hub, so default names keep counting across all hubs; the first
     * target linked after startup gets number 0, the next 1.
     */
    public static int newTarget = 0;
    @Override
    public void onLoad() {
        super.onLoad();
        // Registry upkeep runs only on the simulating side, so client copies never touch the
        // shared registry.
        if (isSimulating()) {
            if (Strings.isNullOrEmpty(customName)) {
                TeleporterNameRegistry.removeTeleporter(new TeleporterTarget(this));
            } else {
                TeleporterNameRegistry.addTeleporter(new TeleporterTarget(this), customName);
            }
        }
    }

    @Override
    public void onUnloaded() {
        if (isSimulating()) {
            // Removing before super.onUnloaded keeps the registry from listing a hub that is no
            // longer loaded.
            TeleporterNameRegistry.removeTeleporter(new TeleporterTarget(this));
        }
        super.onUnloaded();
    }

    @Override
    public void onClientNetworkEvent(EntityPlayer player, INetworkFieldData data) {
        if (data instanceof NBTFieldPacket && player != null) {
            NBTTagCompound nbt = ((NBTFieldPacket) data).getNBTData();
            TeleporterTarget target = new TeleporterTarget(nbt);
            // The packet's keys pick the action: "Teleport" wins over "Delete", and a packet with
            // neither is a rename.
            if (nbt.func_74764_b("Teleport")) {
                // Teleports only to targets already in the list, so a packet cannot name an
                // arbitrary position.
                if (targets.contains(target)) teleportPlayer(player, target);
            } else if (nbt.func_74764_b("Delete")) {
                targets.remove(target);
                this.getNetwork().updateTileGuiField(this, "targets");
            } else {
                // A rename aimed at the hub's own position changes its custom name and so its
                // registry entry; other renames apply only to listed targets.
                if (target.equals(new TeleporterTarget(this))) {
                    setCustomName(nbt.func_74779_i("Name"));
                } else if (targets.contains(target)) {
                    targets.setName(target, nbt.func_74779_i("Name"));
                    this.getNetwork().updateTileGuiField(this, "targets");
                }
            }
            // Runs after every handled packet, so the active state follows whether any targets
            // remain.
            this.setActive(targets.count() > 0);
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerTeleporterHub(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {

    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public BlockPos getPosition() {
        return func_174877_v();
    }

    @Override
    public World getWorldObj() {
        return func_145831_w();
    }

    @Override
    public TeleportType getSendingType() {
        return TeleportType.Entity;
    }

    @Override
    public boolean canReceiveType(TeleportType type) {
        return type == TeleportType.Entity;
    }

    @Override
    public EnumFacing getTeleporterFacing() {
        return getFacing();
    }

    @Override
    public void setTarget(TeleporterTarget target) {
        // Adds a numbered default name, then updateTargetName may replace it with the target's own
        // or registered name unless it is custom.
        targets.addTarget(target, Ic2GuiLang.teleporterNewName.getLocalizedFormatted(newTarget++));
        targets.updateTargetName(target);
        this.getNetwork().updateTileGuiField(this, "targets");
        this.setActive(targets.count() > 0);
    }

    @Override
    public boolean hasTarget(TeleporterTarget target) {
        return targets.contains(target);
    }

    public void teleportPlayer(EntityPlayer player, TeleporterTarget target) {
        TileEntity tile = target.getTile();
        // A target that no longer holds a teleporter is dropped from the list and the player is
        // told, before any energy is spent.
        if (!TileEntityTeleporter.isTeleporter(tile)) {
            //Remove targets that are no longer teleporters
            targets.remove(target);
            this.getNetwork().updateTileGuiField(this, "targets");
            IC2.platform.messagePlayer(player, Ic2GuiLang.teleporterInvalidTarget);
            return;
        }
        if (!TileEntityTeleporter.isSameType(tile, TeleportType.Entity)) {
            IC2.platform.messagePlayer(player, Ic2GuiLang.teleporterTargetTypeInvalid);
            return;
        }
        targets.updateTargetName(target);
        ITeleporterTarget tele = (ITeleporterTarget) tile;
        // These two player calls come before the weight and energy checks, so they happen even
        // when the teleport then stops.
        player.func_184210_p();
        player.func_184226_ay();

        int weight = TileEntityTeleporter.getWeightOfUser(player);
        // A weight of zero ends the teleport here, with nothing charged.
        if (weight == 0) return;

        // getDistance returns a squared value, so the square root gives the real distance.
        double distance = Math.sqrt(getDistance(this.func_174877_v(), target.getPos()));
        boolean dimSwitch = field_145850_b.field_73011_w.getDimension() != target.getDimID();
        // Example: weight 1, distance 90, same dimension: (90 + 10)^0.7 × 5 ≈ 125.6, cast to 125;
        // across dimensions the 0.9 exponent gives about 315.
        int energyCost = (int) (weight * Math.pow(distance + 10.0D, dimSwitch ? 0.9D : 0.7D) * 5.0D);

        // The check comes before useEnergy, stats and movement, so a hub short on energy leaves
        // everything unchanged.
        if (!hasEnergy(energyCost)) return; // Return before effects get done

        EnumFacing side = tele.getTeleporterFacing();
        useEnergy(energyCost);
        IC2.achievements.issueStat(player, "distanceTeleported", (int) distance);

        // Distance here is the straight-line distance between the two positions, so the 1000
        // threshold ignores any dimension change.
        if (distance >= 1000.0D) IC2.achievements.issueStat(player, "teleportFarAway");

        double x = target.getPos().func_177958_n() + side.func_82601_c() + 0.5F;
        double y = target.getPos().func_177956_o() + side.func_96559_d() + 0.5F + player.func_70047_e();
        double z = target.getPos().func_177952_p() + side.func_82599_e() + 0.5F;

        //Vertical facing: place the player below or on top of the target
        if (side.func_176740_k().func_176720_b()) {
            // A negative vertical facing puts the player 2.5 blocks below the target; for a target
            // at height 64 that is 61.5.
            if (side.func_176743_c() == EnumFacing.AxisDirection.NEGATIVE) {
                y = target.getPos().func_177956_o() - 2.5D;
            } else {
                y = target.getPos().func_177956_o() + player.func_70047_e();
            }
        }

        // The inventory call runs only when the "TeleporterInventory" config flag is off.
        if (!IC2.config.getFlag("TeleporterInventory")) {
            player.field_71071_by.func_70436_m();
        }


        // The position is set before any dimension transfer, and the cast assumes a server-side
        // player.
        player.func_70634_a(x, y, z);
        if (dimSwitch) {
            TileEntityTeleporter.transferPlayerToDimension((EntityPlayerMP) player, target.getDimID());
        }

    }

    @Override
    public int getStored() {
        return energy;
    }

    @Override
    public void setStored(int energy) {
        this.energy = energy;
        // Every change to the stored energy pushes the "energy" field so an open GUI shows the new
        // value.
        this.getNetwork().updateTileGuiField(this, "energy");
    }

    @Override
    public int addEnergy(int amount) {
        int newValue = this.energy + amount;
        this.energy = newValue;
        this.getNetwork().updateTileGuiField(this, "energy");
        // Returns the new total rather than the amount accepted.
        return newValue;
    }

    @Override
    public int getCapacity() {
        return maxEnergy;
    }

    @Override
    public int getOutput() {
        return 0;
    }

    @Override
    public double getOutputEnergyUnitsPerTick() {
        return 0;
    }

    @Override
    public boolean isTeleporterCompatible(EnumFacing side) {
        return false;
    }

    public double getDistance(BlockPos key, BlockPos value) {
        // Passes both positions to the position's own method; teleportPlayer takes the square root
        // of the result.
        return key.func_177951_i(value);
    }

    public static class OverrideTarget extends TeleporterTarget {
        protected OverrideTarget(TeleporterTarget target) {
            super(target);
            // Copies the flag from the wrapped target, since equals hands this value to whatever
            // key it matches.
            this.isCustom = target.isCustom;
        }

        @Override
        public boolean equals(Object obj) {
            if (super.equals(obj)) {
                TeleporterTarget target = (TeleporterTarget) obj;
                // On a match the compared target takes this object's custom flag, so a successful
                // equals also writes to its argument.
                target.isCustom = isCustom;
                return true;
            }
            return false;
        }
    }
}
