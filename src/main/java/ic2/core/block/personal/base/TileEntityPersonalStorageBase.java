/*
 * Base tile for an owned storage block that keeps an owner UUID and four permission flags, syncs
 * them to clients as network fields and saves them to NBT. canAccess is the one gate for client
 * toggle events, removal, rotation and part of the GUI checks. Its first call on a block with no
 * owner makes the calling player the owner. Subclasses add the stored contents and can react to
 * toggles by overriding onChange. getValue and loadFromState turn the injection and extraction
 * flags into one small int and back.
 */
package ic2.core.block.personal.base;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.personal.base.misc.IOwnerBlock;
import ic2.core.inventory.base.IHasGui;
import ic2.core.platform.player.TeamManager;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

public abstract class TileEntityPersonalStorageBase extends TileEntityBlock
        implements INetworkClientTileEntityEventListener, IOwnerBlock, IHasGui {
    /**
     * The network indices here and the names passed to addNetworkFields below must name these same
     * fields, because updateTileEntityField sends them by name.
     */
    @NetworkField(index = 3)
    public boolean allowView = false;
    @NetworkField(index = 4)
    public boolean allowInjection = false;
    @NetworkField(index = 5)
    public boolean allowExtraction = false;
    @NetworkField(index = 6)
    public UUID owner;
    @NetworkField(index = 7)
    public boolean allowTeam = false;

    public TileEntityPersonalStorageBase() {
        this.addNetworkFields("owner", "allowView", "allowInjection", "allowExtraction", "allowTeam");
    }

    /**
     * Not to be confused with the allowExtraction field; subclasses give their own answer here.
     */
    public abstract boolean allowExtraction();

    /**
     * A client toggle from a player who fails canAccess is dropped before anything changes. Event
     * 0 flips view, 2 injection, 3 extraction and 4 team, and each change is pushed to clients.
     */
    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        if (!this.canAccess(player.func_110124_au()))
            return;
        if (event == 0) {
            this.allowView = !this.allowView;
            getNetwork().updateTileEntityField(this, "allowView");
        } else if (event == 2) {
            this.allowInjection = !this.allowInjection;
            getNetwork().updateTileEntityField(this, "allowInjection");
        } else if (event == 3) {
            this.allowExtraction = !this.allowExtraction;
            getNetwork().updateTileEntityField(this, "allowExtraction");
        } else if (event == 4) {
            this.allowTeam = !this.allowTeam;
            getNetwork().updateTileEntityField(this, "allowTeam");
        }
        // This runs for every event that passes the access check, including 1 and numbers no
        // branch handles.
        onChange(event);
        // Event 1 changes no flag and only makes this call on the player's field.
        if (event == 1)
            player.field_71070_bA.func_75142_b();
    }

    public void onChange(int type) {
    }

    /**
     * An owner, once set, is never replaced here, and a null user leaves the block unowned.
     */
    @Override
    public void setOwner(UUID user) {
        if (this.owner == null && user != null)
            this.owner = user;
    }

    /**
     * Checks run in order: unowned block (the caller claims it), owner, operator, then teammate
     * only when allowTeam is on.
     */
    @Override
    public boolean canAccess(UUID user) {
        if (this.owner == null) {
            setOwner(user);
            return true;
        }
        if (this.owner.equals(user))
            return true;
        if (IC2.platform.isOp(user))
            return true;
        if (this.allowTeam)
            return TeamManager.instance.isSameTeam(this.owner, user);
        return false;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    /**
     * allowView lets non-owners open the block, but the second check must also pass.
     */
    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return ((canAccess(player.func_110124_au()) || this.allowView) && !func_145837_r());
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return canAccess(player.func_110124_au()) || this.allowView;
    }

    /**
     * Owner is read only if the tag holds it, so an unowned save keeps the field unchanged.
     */
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.allowView = nbt.func_74767_n("Show");
        this.allowInjection = nbt.func_74767_n("Inject");
        this.allowExtraction = nbt.func_74767_n("Extract");
        this.allowTeam = nbt.func_74767_n("AllowTeam");
        if (nbt.func_186855_b("Owner"))
            this.owner = nbt.func_186857_a("Owner");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("Show", this.allowView);
        nbt.func_74757_a("Inject", this.allowInjection);
        nbt.func_74757_a("Extract", this.allowExtraction);
        nbt.func_74757_a("AllowTeam", this.allowTeam);
        if (this.owner != null)
            nbt.func_186854_a("Owner", this.owner);
        return nbt;
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        if (!canAccess(player.func_110124_au()))
            return false;
        return true;
    }

    @Override
    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
        if (!canAccess(player.func_110124_au()))
            return false;
        return (facing != getFacing());
    }

    // State encoding: 1 = extraction, 2 = injection, 3 = both
    public void loadFromState(int state) {
        if (state == 3) {
            this.allowExtraction = true;
            this.allowInjection = true;
        } else if (state == 2) {
            this.allowInjection = true;
            this.allowExtraction = false;
        } else if (state == 1) {
            this.allowExtraction = true;
            this.allowInjection = false;
        } else {
            this.allowExtraction = false;
            this.allowInjection = false;
        }
    }

    /**
     * Gives back the same encoding loadFromState reads. For example, injection on and extraction
     * off gives 0 + 2 = 2, and loadFromState(2) restores that state.
     */
    public int getValue() {
        int value = 0;
        if (this.allowExtraction)
            value++;
        if (this.allowInjection)
            value += 2;
        return value;
    }
}
