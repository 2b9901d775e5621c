package ic2.core.energy;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyConductor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;
import ic2.api.energy.tile.IMultiEnergySource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// The energy tiles of one world. Each tick every source sends its packets; a packet goes to the sinks
// that want energy, the nearest (by the loss of the conductors between) first, each getting the packet
// less that loss. A packet above a conductor's breakdown energy melts it, above its insulation's
// breakdown energy burns the insulation away, above the power of a sink's tier blows the sink up.
public class EnergyNetLocal {

    // whether a melted cable or a blown machine may leave fire, and how likely
    public static boolean burn;
    public static float chance;
    // easy mode: no machine blows up and no cable melts
    public static boolean easyMode;

    final World world;
    /**
     * Insertion order is kept, so sources send in the order they joined. A tile joining at a taken
     * position replaces the one there.
     */
    final Map<BlockPos, IEnergyTile> tiles = new LinkedHashMap<>();
    // energy each tile gave on, since it joined
    final Map<IEnergyTile, Double> energyOut = new HashMap<>();

    public EnergyNetLocal(World world) {
        this.world = world;
    }

    public void addTile(IEnergyTile tile) {
        this.tiles.put(((TileEntity) tile).func_174877_v(), tile);
    }

    public void removeTile(IEnergyTile tile) {
        BlockPos pos = ((TileEntity) tile).func_174877_v();
        // Removes only when this very tile holds the position. An old tile unloading after a new
        // one took its place leaves the new one in.
        if (this.tiles.get(pos) == tile) {
            this.tiles.remove(pos);
            this.energyOut.remove(tile);
        }
    }

    public IEnergyTile getTile(BlockPos pos) {
        return this.tiles.get(pos);
    }

    public double getEnergyOut(IEnergyTile tile) {
        return this.energyOut.getOrDefault(tile, 0.0D);
    }

    public void onTick() {
        // Walks a copy, because a tile blown up or melted during the tick can leave the map.
        for (IEnergyTile tile : new ArrayList<>(this.tiles.values())) {
            if (!(tile instanceof IEnergySource) || ((TileEntity) tile).func_145837_r()) {
                continue;
            }
            IEnergySource source = (IEnergySource) tile;
            int packets = 1;
            if (source instanceof IMultiEnergySource && ((IMultiEnergySource) source).sendMultipleEnergyPackets()) {
                packets = ((IMultiEnergySource) source).getMultipleEnergyPacketAmount();
            }
            // Stops at the first packet that nothing is offered for or nothing takes, so a source
            // is never drawn for an unused packet.
            for (int i = 0; i < packets; i++) {
                double offered = source.getOfferedEnergy();
                if (offered <= 0) {
                    break;
                }
                double used = this.emit(source, offered);
                if (used <= 0) {
                    break;
                }
                // used includes the loss paid on each path, so the source pays for that loss too.
                source.drawEnergy(used);
                this.count(source, used);
            }
        }
    }

    // sends one packet and answers what it took from the source
    double emit(IEnergySource source, double offered) {
        double used = 0;
        for (Path path : this.findPaths(source)) {
            // Paths share one packet in order. With 32 offered and a first path of loss 0.5 taking
            // 10, used is 10.5 and 21.5 remains.
            double remaining = offered - used;
            if (remaining - path.loss <= 0) {
                continue;
            }
            double demand = path.sink.getDemandedEnergy();
            if (demand <= 0) {
                continue;
            }
            // The conductors are tested with the full packet, not what remains of it.
            if (!this.carries(path, offered)) {
                continue;
            }
            // The sink sees the packet less the path loss. For example, 128 offered over a loss of
            // 0.4 is checked as 127.6 against the power of the sink's tier.
            if (offered - path.loss > EnergyNet.instance.getPowerFromTier(path.sink.getSinkTier()) && !easyMode) {
                this.destroy((TileEntity) path.sink);
                continue;
            }
            double amount = Math.min(remaining - path.loss, demand);
            // injectEnergy answers what it did not take. The voltage passed is the whole packet.
            double taken = amount - path.sink.injectEnergy(path.side, amount, offered);
            if (taken <= 0) {
                continue;
            }
            // Conductors count only what reached the sink, not the loss.
            used += taken + path.loss;
            for (IEnergyConductor conductor : path.conductors) {
                this.count(conductor, taken);
            }
        }
        return used;
    }

    // the conductors of the path hold the packet, else they break down
    boolean carries(Path path, double packet) {
        if (easyMode) {
            return true;
        }
        boolean holds = true;
        for (IEnergyConductor conductor : path.conductors) {
            // Melting is checked before insulation, so a melting conductor keeps its insulation.
            // Every conductor on the path is tested even after one melts.
            if (packet >= conductor.getConductorBreakdownEnergy()) {
                conductor.removeConductor();
                holds = false;
            } else if (packet >= conductor.getInsulationBreakdownEnergy()) {
                conductor.removeInsulation();
            }
        }
        return holds;
    }

    void destroy(TileEntity tile) {
        BlockPos pos = tile.func_174877_v();
        this.world.func_175698_g(pos);
        // Fire needs burn set and a roll under chance. A chance of 0.25 leaves fire about one time
        // in four.
        if (burn && this.world.field_73012_v.nextFloat() < chance) {
            this.world.func_175656_a(pos, Blocks.field_150480_ab.func_176223_P());
        }
    }

    void count(IEnergyTile tile, double amount) {
        this.energyOut.merge(tile, amount, Double::sum);
    }

    // the sinks the source reaches, by the least loss on the way
    List<Path> findPaths(IEnergySource source) {
        List<Path> paths = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        // Least loss first, so the nearest sinks are found first.
        PriorityQueue<Path> queue = new PriorityQueue<>((a, b) -> Double.compare(a.loss, b.loss));
        BlockPos start = ((TileEntity) source).func_174877_v();
        visited.add(start);
        queue.add(new Path(start, source, 0, new ArrayList<>()));
        while (!queue.isEmpty()) {
            Path node = queue.poll();
            // A position is expanded only the first time it comes off the queue, which is its
            // least-loss path. The start is already marked visited, so the source's own node
            // passes by the emitter test.
            if (node.emitter != source && !visited.add(node.pos)) {
                continue;
            }
            for (EnumFacing dir : EnumFacing.field_82609_l) {
                BlockPos pos = node.pos.func_177972_a(dir);
                IEnergyTile tile = this.tiles.get(pos);
                if (visited.contains(pos) || !(tile instanceof IEnergyAcceptor) || ((TileEntity) tile).func_145837_r()) {
                    continue;
                }
                IEnergyAcceptor acceptor = (IEnergyAcceptor) tile;
                // Both ends must agree: the emitter toward dir, and the acceptor from the opposite
                // side.
                if (!node.emitter.emitsEnergyTo(acceptor, dir) || !acceptor.acceptsEnergyFrom(node.emitter, dir.func_176734_d())) {
                    continue;
                }
                if (tile instanceof IEnergyConductor) {
                    IEnergyConductor conductor = (IEnergyConductor) tile;
                    List<IEnergyConductor> conductors = new ArrayList<>(node.conductors);
                    conductors.add(conductor);
                    // The conductor's own loss is added on entering it.
                    queue.add(new Path(pos, conductor, node.loss + conductor.getConductionLoss(), conductors));
                }
                // a conductor may be a sink too (a lamp on a cable); a sink takes by its first path only
                if (tile instanceof IEnergySink && paths.stream().noneMatch(found -> found.sink == tile)) {
                    // The loss stops before the sink itself, so a sink that is also a conductor
                    // does not pay its own loss. Nodes leave the queue by loss, so paths come out
                    // sorted by loss.
                    Path path = new Path(pos, null, node.loss, node.conductors);
                    path.sink = (IEnergySink) tile;
                    // The sink's side that faces the emitter.
                    path.side = dir.func_176734_d();
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /**
     * Serves both as a search node, with emitter set, and as a found sink, with emitter null and
     * sink and side set.
     */
    static class Path {
        final BlockPos pos;
        final IEnergyEmitter emitter;
        final double loss;
        final List<IEnergyConductor> conductors;
        IEnergySink sink;
        EnumFacing side;

        Path(BlockPos pos, IEnergyEmitter emitter, double loss, List<IEnergyConductor> conductors) {
            this.pos = pos;
            this.emitter = emitter;
            this.loss = loss;
            this.conductors = conductors;
        }
    }
}
