/*
 * ITeleporterTarget is the tile side: its position, its world, the type it sends and the types it
 * takes. TeleporterTarget is a stored place of position and dimension. It is written to and read
 * from NBT, and it finds its tile again through DimensionManager.
 */
package ic2.api.classic.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

// a block a teleporter or hub sends to, and what it sends
public interface ITeleporterTarget {

    BlockPos getPosition();

    World getWorldObj();

    TeleportType getSendingType();

    boolean canReceiveType(TeleportType type);

    // the side the teleported come out on
    EnumFacing getTeleporterFacing();

    void setTarget(TeleporterTarget target);

    boolean hasTarget(TeleporterTarget target);

    enum TeleportType {
        Entity,
        Item,
        Fluid,
        Energy
    }

    // a place to teleport to, equal by position and dimension; custom when a player named it
    class TeleporterTarget {
        BlockPos pos;
        int dimID;
        /**
         * Left false by every constructor but the NBT one.
         */
        public boolean isCustom;

        public TeleporterTarget(ITeleporterTarget tile) {
            // Reads the dimension through the tile's world, so getWorldObj must not return null
            // here.
            this(tile.getPosition(), tile.getWorldObj().field_73011_w.getDimension());
        }

        public TeleporterTarget(BlockPos pos, int dimID) {
            this.pos = pos;
            this.dimID = dimID;
        }

        public TeleporterTarget(NBTTagCompound nbt) {
            // Reads Pos, Dim and isCustom, the same keys writeToNBT writes, so the two round-trip.
            this(BlockPos.func_177969_a(nbt.func_74763_f("Pos")), nbt.func_74762_e("Dim"));
            this.isCustom = nbt.func_74767_n("isCustom");
        }

        protected TeleporterTarget(TeleporterTarget target) {
            // Copies position and dimension but not isCustom, which stays false.
            this(target.pos, target.dimID);
        }

        public BlockPos getPos() {
            return this.pos;
        }

        public int getDimID() {
            return this.dimID;
        }

        // the tile there, if its world is loaded
        public TileEntity getTile() {
            World world = DimensionManager.getWorld(this.dimID);
            // Null when DimensionManager has no world for the dimension.
            return world == null ? null : world.func_175625_s(this.pos);
        }

        public NBTTagCompound writeToNBT() {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74772_a("Pos", this.pos.func_177986_g());
            nbt.func_74768_a("Dim", this.dimID);
            nbt.func_74757_a("isCustom", this.isCustom);
            return nbt;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof TeleporterTarget)) {
                return false;
            }
            TeleporterTarget other = (TeleporterTarget) obj;
            // isCustom is left out, so a custom and a plain target at one place are equal; a null
            // obj fails the instanceof check.
            return other.dimID == this.dimID && other.pos.equals(this.pos);
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals; for example, dimension -1 gives
            // pos.hashCode() * 31 - 1.
            return this.pos.hashCode() * 31 + this.dimID;
        }
    }
}
