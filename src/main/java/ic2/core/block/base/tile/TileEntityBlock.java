/*
 * Base tile that keeps facing, active state and custom name, syncs named fields from server to
 * client, and tracks load state, redstone and comparator output. Names registered through
 * addNetworkFields and addGuiFields are the keys used with the network manager. On the receiving
 * side, onNetworkUpdate reacts to a changed field and routes screen fields to onGuiFieldSynced.
 * onLoad and invalidate pair up through the loaded flag, so each onLoaded is matched by at most
 * one onUnloaded. The comparator manager is built lazily and filled through the addComparators
 * hook.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.IInfoTile;
import ic2.core.IC2;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.IHasComparator;
import ic2.core.network.NetworkManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.obj.IWrenchableTile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IWorldNameable;

public class TileEntityBlock extends TileEntity implements IWrenchableTile, IWorldNameable, IHasComparator, IInfoTile {

    @NetworkField(index = 0)
    public EnumFacing facing = EnumFacing.NORTH;
    @NetworkField(index = 1)
    public boolean isActive = false;
    @NetworkField(index = 2)
    public String customName = "";

    /**
     * The last redstone reading, refreshed by handleRedstone only after needsRedstoneUpdate was
     * set by onBlockUpdate or onLoaded.
     */
    public boolean redstone = false;
    public boolean needsRedstoneUpdate = false;
    public boolean loaded = false;
    List<String> networkFields = new ArrayList<>();
    List<String> guiFields = new ArrayList<>();
    List<IInfoTile.InfoComponent> infos = new ArrayList<>();
    ComparatorManager comparator;

    public TileEntityBlock() {
        this.addNetworkFields("facing", "isActive", "customName");
    }

    public void addNetworkFields(String... fields) {
        this.networkFields.addAll(Arrays.asList(fields));
    }

    public void addGuiFields(String... fields) {
        this.guiFields.addAll(Arrays.asList(fields));
    }

    public List<String> getNetworkFields() {
        return this.networkFields;
    }

    // A network field got its value from the server
    public void onNetworkUpdate(String field) {
        // A change to facing or isActive triggers the world call with the tile's own position as
        // both arguments.
        if (field.equals("facing") || field.equals("isActive")) {
            this.field_145850_b.func_175704_b(this.func_174877_v(), this.func_174877_v());
        }
        // Only names registered through addGuiFields reach onGuiFieldSynced.
        if (this.guiFields.contains(field)) {
            this.onGuiFieldSynced(field);
        }
    }

    // A field of the tile's screen got its value from the server
    public void onGuiFieldSynced(String field) {
    }

    public void addInfos(IInfoTile.InfoComponent... components) {
        this.infos.addAll(Arrays.asList(components));
    }

    @Override
    public List<IInfoTile.InfoComponent> getComponents() {
        return this.infos;
    }

    public NetworkManager getNetwork() {
        return IC2.network.get(this.isSimulating());
    }

    public boolean isSimulating() {
        return IC2.platform.isSimulating();
    }

    public boolean isRendering() {
        return IC2.platform.isRendering();
    }

    @Override
    public void onLoad() {
        // The flag makes onLoaded run once per load, even if onLoad is called again.
        if (!this.loaded) {
            this.loaded = true;
            this.onLoaded();
        }
    }

    public void onLoaded() {
        if (this.needsInitialRedstoneUpdate()) {
            this.needsRedstoneUpdate = true;
        }
    }

    public void onUnloaded() {
        this.loaded = false;
    }

    @Override
    public void invalidate() {
        // onUnloaded runs only if the tile is loaded, and it clears the flag, so a second
        // invalidate does not run it again.
        if (this.loaded) {
            this.onUnloaded();
        }
        super.invalidate();
    }

    public void onBlockBreak() {
    }

    public void onBlockUpdate(Block block) {
        this.needsRedstoneUpdate = true;
    }

    // whether the tile ticks on this side
    public boolean canUpdate() {
        return false;
    }

    public boolean needsInitialRedstoneUpdate() {
        return false;
    }

    // reads the redstone signal once it has changed since the last tick
    public void handleRedstone() {
        // The flag is cleared before reading, so one block update costs one world query.
        if (this.needsRedstoneUpdate) {
            this.needsRedstoneUpdate = false;
            this.redstone = this.field_145850_b.func_175640_z(this.func_174877_v());
        }
    }

    @Override
    public EnumFacing getFacing() {
        return this.facing;
    }

    @Override
    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
        // Refuses only the facing the tile already has.
        return facing != this.facing;
    }

    @Override
    public void setFacing(EnumFacing face) {
        this.facing = face;
        // Only the server side pushes the new value to clients.
        if (this.isSimulating()) {
            this.getNetwork().updateTileEntityField(this, "facing");
        }
    }

    public boolean getActive() {
        return this.isActive;
    }

    public void setActive(boolean newActive) {
        this.isActive = newActive;
        if (this.isSimulating()) {
            this.getNetwork().updateTileEntityField(this, "isActive");
        }
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        return true;
    }

    @Override
    public double getWrenchDropRate() {
        return 1.0D;
    }

    @Override
    public boolean hasSpecialAction(EntityPlayer player, EnumFacing side, Vec3d vec) {
        return false;
    }

    @Override
    public EnumActionResult doSpecialAction(EntityPlayer player, EnumFacing side, Vec3d vec) {
        return EnumActionResult.PASS;
    }

    public void setCustomName(String name) {
        this.customName = name;
        if (this.isSimulating()) {
            this.getNetwork().updateTileEntityField(this, "customName");
        }
    }

    @Override
    public String func_70005_c_() {
        return this.customName;
    }

    @Override
    public boolean func_145818_k_() {
        return !this.customName.isEmpty();
    }

    public LocaleComp getBlockName() {
        return Ic2Lang.nullKey;
    }

    @Override
    public ComparatorManager getManager() {
        // Built on first use, so subclasses add their comparator modes through addComparators; the
        // null checks after getManager below then always pass.
        if (this.comparator == null) {
            this.comparator = new ComparatorManager();
            this.addComparators(this.comparator);
        }
        return this.comparator;
    }

    protected void addComparators(ComparatorManager manager) {
    }

    public void updateComparators() {
        ComparatorManager manager = this.getManager();
        // Neighbours are notified only when manager.update() reports a change.
        if (manager != null && manager.update()) {
            this.field_145850_b.func_175685_c(this.func_174877_v(), this.func_145838_q(), false);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Facing is read back as a byte index, the form func_189515_b stores it in.
        this.facing = EnumFacing.func_82600_a(nbt.func_74771_c("Facing"));
        this.isActive = nbt.func_74767_n("Active");
        this.customName = nbt.func_74779_i("CustomName");
        // The Comparator tag is read only if present, while saving always writes it.
        if (nbt.func_74764_b("Comparator")) {
            this.getManager().readFromNBT(nbt.func_74775_l("Comparator"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74774_a("Facing", (byte) this.facing.func_176745_a());
        nbt.func_74757_a("Active", this.isActive);
        nbt.func_74778_a("CustomName", this.customName);
        ComparatorManager manager = this.getManager();
        if (manager != null) {
            manager.writeToNBT(this.getTag(nbt, "Comparator"));
        }
        return nbt;
    }

    /**
     * Attaches a new empty compound under key and returns it, so the caller fills it in place.
     */
    public NBTTagCompound getTag(NBTTagCompound nbt, String key) {
        NBTTagCompound tag = new NBTTagCompound();
        nbt.func_74782_a(key, tag);
        return tag;
    }

    boolean lastActive = false;

    // whether the active state the network brought differs from the one before
    public boolean isActiveChanged() {
        // Each call updates lastActive, so a change is reported once and a second call in the same
        // state returns false.
        boolean changed = this.isActive != this.lastActive;
        this.lastActive = this.isActive;
        return changed;
    }
}
