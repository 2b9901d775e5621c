/*
 * When the nukeStuff config flag is set, checks the beacon a player has open for a four-layer
 * pyramid of uranium blocks beneath it. handlePacket acts only if the carried UUID matches the
 * handling player, the open container is a ContainerBeacon and the inventory behind its first slot
 * is a TileEntityBeacon. igniteUraniumPyramid then checks the layers, calls func_175698_g on the
 * beacon and on every pyramid position, and spawns an EntityNuke at the beacon's centre with the
 * player as igniter.
 */
package ic2.core.network.packets.client;

import ic2.core.IC2;
import ic2.core.entity.explosion.EntityNuke;
import ic2.core.network.packets.IC2Packet;
import ic2.core.platform.registry.Ic2States;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ContainerBeacon;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.tileentity.TileEntityBeacon;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BeaconPacket extends IC2Packet {

    UUID id;

    public BeaconPacket() {
    }

    public BeaconPacket(UUID player) {
        this.id = player;
    }

    @Override
    public void read(ByteBuf buf) {
        // The UUID travels as two longs, most significant first, matching write.
        long max = buf.readLong();
        long min = buf.readLong();
        this.id = new UUID(max, min);
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeLong(this.id.getMostSignificantBits());
        buf.writeLong(this.id.getLeastSignificantBits());
    }

    @Override
    public void handlePacket(EntityPlayer player) {
        if (!IC2.config.getFlag("nukeStuff")) {
            return;
        }
        if (!player.func_110124_au().equals(this.id)) {
            return;
        }
        if (!(player.field_71070_bA instanceof ContainerBeacon)) {
            return;//Seems like you are not opening the beacon GUI
        }
        // Slot 0 of the open container gives access to the inventory behind the GUI.
        IInventory inv = ((Slot) player.field_71070_bA.func_75139_a(0)).field_75224_c;
        if (!(inv instanceof TileEntityBeacon)) {
            return;
        }
        TileEntityBeacon beacon = (TileEntityBeacon) inv;
        igniteUraniumPyramid(beacon.func_145831_w(), beacon.func_174877_v(), player);
    }

    public void igniteUraniumPyramid(World world, BlockPos pos, EntityPlayer player) {
        int i = pos.func_177958_n();
        int j = pos.func_177956_o();
        int k = pos.func_177952_p();

        // Every one of the four pyramid layers below the beacon has to be made of uranium blocks
        int levels = 0;
        // Layer n sits n blocks below the beacon and spans (2n+1) by (2n+1) positions: 3x3, 5x5,
        // 7x7 and 9x9, 164 positions in all. Any position that fails the check makes the method
        // return.
        for (int layer = 1; layer <= 4; layer++) {
            int y = j - layer;
            // Below y 0 the loop stops early, so levels stays under 4 and nothing is changed.
            if (y < 0) {
                break;
            }
            boolean uraniumLayer = true;
            // The outer loop also tests uraniumLayer because the break below only leaves the inner
            // z loop.
            for (int x = i - layer; x <= i + layer && uraniumLayer; x++) {
                for (int z = k - layer; z <= k + layer; z++) {
                    IBlockState state = world.func_180495_p(new BlockPos(x, y, z));
                    // Compared by reference with the single state held in Ic2States.uraniumBlock.
                    if (state != Ic2States.uraniumBlock) {
                        uraniumLayer = false;
                        break;
                    }
                }
            }

            if (!uraniumLayer) {
                return;
            }
            levels++;
        }
        // Every failed layer returns above, so this only misses when the y 0 limit cut the loop
        // short.
        if (levels >= 4) {
            world.func_175698_g(pos);
            for (int layer = 1; layer <= 4; layer++) {
                int y = j - layer;
                if (y < 0) {
                    break;
                }
                for (int x = i - layer; x <= i + layer; x++) {
                    for (int z = k - layer; z <= k + layer; z++) {
                        world.func_175698_g(new BlockPos(x, y, z));
                    }
                }
            }
            world.func_72838_d(new EntityNuke(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, Blocks.field_150461_bJ.func_176223_P()).setIgniter(player));
        }
    }
}
