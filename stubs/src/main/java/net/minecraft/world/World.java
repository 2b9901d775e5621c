// Stands in for Minecraft's World: keeps its entities and tile entities in lists and maps,
// ticks them, and holds the saved data of the world.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class World implements IBlockAccess {

    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    private final GameRules gameRules = new GameRules();
    private final WorldInfo worldInfo;
    private final MapStorage mapStorage;
    private final MapStorage perWorldStorage;
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    // the client's own copies of tiles (an open screen's), which the client's side sees in their place
    public final Map<BlockPos, TileEntity> clientTiles = new HashMap<>();
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private long totalTime;
    private long worldTime;

    public World(WorldProvider provider, WorldInfo info, MapStorage globalStorage, File dataDir, boolean remote) {
        this.field_73011_w = provider;
        this.worldInfo = info;
        this.mapStorage = globalStorage;
        this.perWorldStorage = new MapStorage(dataDir);
        this.field_72995_K = remote;
    }

    public GameRules func_82736_K() {
        return this.gameRules;
    }

    public WorldInfo func_72912_H() {
        return this.worldInfo;
    }

    public int func_72800_K() {
        return 256;
    }

    public int func_72940_L() {
        return 256;
    }

    public MapStorage func_175693_T() {
        return this.mapStorage;
    }

    public MapStorage getPerWorldStorage() {
        return this.perWorldStorage;
    }

    public WorldSavedData func_72943_a(Class<? extends WorldSavedData> clz, String name) {
        return this.mapStorage.func_75742_a(clz, name);
    }

    public void func_72823_a(String name, WorldSavedData data) {
        this.mapStorage.func_75745_a(name, data);
    }

    /**
     * Always adds and returns true, where Minecraft can refuse, as when the chunk is not loaded or
     * an EntityJoinWorldEvent is cancelled.
     */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        this.field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) {
            this.field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    public void func_175681_c(Collection<Entity> entities) {
        this.field_72996_f.removeAll(entities);
    }

    public long func_82737_E() {
        return this.totalTime;
    }

    // the time of day: it runs with the ticks, and `time set` sets it
    public long func_72820_D() {
        return this.worldTime;
    }

    public void func_72877_b(long time) {
        this.worldTime = time;
    }

    // the sun is up in the first half of each day of 24000 ticks
    public boolean func_72935_r() {
        return this.worldTime % 24000L < 12000L;
    }

    public boolean func_72896_J() {
        return this.worldInfo.func_76059_o();
    }

    public boolean func_72911_I() {
        return this.worldInfo.func_76061_m();
    }

    // no block above up to the top of the world
    public boolean func_175710_j(BlockPos pos) {
        for (int y = pos.func_177956_o() + 1; y < this.func_72800_K(); y++) {
            if (!this.func_175623_d(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()))) {
                return false;
            }
        }
        return true;
    }

    // every place within the world's height is loaded
    public boolean func_175667_e(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < this.func_72800_K();
    }

    // every block within the strength's reach goes
    public void createExplosion(Entity entity, double x, double y, double z, float strength, boolean damagesTerrain) {
        if (!damagesTerrain) {
            return;
        }
        BlockPos center = new BlockPos(x, y, z);
        int reach = (int) Math.ceil(strength);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dy = -reach; dy <= reach; dy++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    BlockPos pos = center.func_177982_a(dx, dy, dz);
                    // Blast resistance is not consulted, nothing drops and no entity is hurt,
                    // unlike Minecraft's explosion.
                    if (dx * dx + dy * dy + dz * dz <= strength * strength && this.states.containsKey(pos)) {
                        this.func_175698_g(pos);
                    }
                }
            }
        }
    }

    // daylight: 15 where no opaque block stands above, else dark (no block gives light of its own)
    public int func_175699_k(BlockPos pos) {
        // Minecraft's stored sky light also spreads sideways and loses one per block, so a covered
        // spot beside open sky is not dark there.
        for (BlockPos above = pos.func_177984_a(); above.func_177956_o() < 256; above = above.func_177984_a()) {
            IBlockState state = this.func_180495_p(above);
            if (state.func_177230_c().func_149662_c(state)) {
                return 0;
            }
        }
        return 15;
    }

    // the light at the block, or the brightest beside it if the block itself is opaque
    public int func_175671_l(BlockPos pos) {
        IBlockState state = this.func_180495_p(pos);
        // Minecraft looks beside only for blocks such as slabs and stairs that take neighbour
        // brightness, skips the face below and subtracts light lost to time and weather.
        if (!state.func_177230_c().func_149662_c(state)) {
            return this.func_175699_k(pos);
        }
        int light = 0;
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            light = Math.max(light, this.func_175699_k(pos.func_177972_a(facing)));
        }
        return light;
    }

    public boolean func_175668_a(BlockPos pos, boolean allowEmpty) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    public boolean func_175707_a(BlockPos from, BlockPos to) {
        return this.func_175668_a(from, true) && this.func_175668_a(to, true);
    }

    public boolean isSideSolid(BlockPos pos, EnumFacing side, boolean orElse) {
        if (!this.func_175668_a(pos, false)) {
            return orElse;
        }
        IBlockState state = this.func_180495_p(pos);
        return state.func_177230_c().isSideSolid(state, this, pos, side);
    }

    // the block's tick after the delay, if the block is still there then
    public void func_175684_a(BlockPos pos, Block block, int delay) {
        this.func_180497_b(pos, block, delay, 0);
    }

    /**
     * Priority is ignored and due entries run in scheduling order, where Minecraft orders them by
     * due time, then priority.
     */
    public void func_180497_b(BlockPos pos, Block block, int delay, int priority) {
        for (Object[] entry : this.scheduled) {
            if (entry[0].equals(pos) && entry[1] == block) {
                return;
            }
        }
        this.scheduled.add(new Object[] { pos, block, this.totalTime + delay });
    }

    private final List<Object[]> scheduled = new ArrayList<>();

    private void tickBlocks() {
        for (Object[] entry : new ArrayList<>(this.scheduled)) {
            if ((Long) entry[2] <= this.totalTime) {
                this.scheduled.remove(entry);
                IBlockState state = this.func_180495_p((BlockPos) entry[0]);
                if (state.func_177230_c() == entry[1]) {
                    state.func_177230_c().func_180650_b(this, (BlockPos) entry[0], state, this.field_73012_v);
                }
            }
        }
        // three random spots of every 16-block cube that holds blocks, as a chunk's random ticks
        java.util.Set<BlockPos> cubes = new java.util.HashSet<>();
        for (BlockPos pos : this.states.keySet()) {
            cubes.add(new BlockPos(pos.func_177958_n() >> 4, pos.func_177956_o() >> 4, pos.func_177952_p() >> 4));
        }
        for (BlockPos cube : cubes) {
            for (int i = 0; i < 3; i++) {
                BlockPos pos = new BlockPos((cube.func_177958_n() << 4) + this.field_73012_v.nextInt(16), (cube.func_177956_o() << 4) + this.field_73012_v.nextInt(16), (cube.func_177952_p() << 4) + this.field_73012_v.nextInt(16));
                IBlockState state = this.func_180495_p(pos);
                if (state.func_177230_c().func_149653_t()) {
                    state.func_177230_c().randomTick(this, pos, state, this.field_73012_v);
                }
            }
        }
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... data) {
    }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = this.states.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    public boolean func_175623_d(BlockPos pos) {
        return this.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return this.func_180501_a(pos, state, 3);
    }

    // as the chunk does: the old block is broken, the new one gets its tile entity, then the neighbours hear of it
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // Unlike Minecraft, setting the same state again still returns true, breakBlock runs on
        // the client too, the new block's onBlockAdded never runs and only flag 1 is read.
        IBlockState old = this.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) {
            this.states.remove(pos);
        } else {
            this.states.put(pos, state);
        }
        if (old.func_177230_c() != block) {
            old.func_177230_c().func_180663_b(this, pos, old);
        }
        if (!block.hasTileEntity(state)) {
            this.removeTileEntity(pos);
        } else if (old.func_177230_c() != block || this.func_175625_s(pos) == null) {
            this.setTileEntity(pos, block.createTileEntity(this, state));
        }
        if ((flags & 1) != 0) {
            this.func_175685_c(pos, block, true);
        }
        return true;
    }

    public void func_175685_c(BlockPos pos, Block block, boolean updateObservers) {
        // Neighbours hear in the order down, up, north, south, west, east and observers never do;
        // Minecraft goes west, east, down, up, north, south and tells observers when asked.
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            BlockPos other = pos.func_177972_a(facing);
            IBlockState state = this.func_180495_p(other);
            state.func_177230_c().func_189540_a(state, this, other, block, pos);
        }
    }

    public boolean func_175640_z(BlockPos pos) {
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            BlockPos other = pos.func_177972_a(facing);
            IBlockState state = this.func_180495_p(other);
            // Only a neighbour's weak power counts; Minecraft, for a neighbour that is a normal
            // cube, counts the strong power reaching it, so a powered solid block passes power on.
            if (state.func_177230_c().func_180656_a(state, this, other, facing) > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        TileEntity client = net.minecraftforge.fml.common.FMLCommonHandler.instance().getEffectiveSide().isClient() ? this.clientTiles.get(pos) : null;
        return client != null ? client : this.tiles.get(pos);
    }

    // a block event: the block's tile takes it (Minecraft runs it at the end of the tick)
    public void func_175641_c(BlockPos pos, Block block, int id, int param) {
        // The block's own eventReceived is skipped, so an event for a block with no tile, such as
        // a piston, does nothing here.
        TileEntity tile = this.func_175625_s(pos);
        if (tile != null && this.func_180495_p(pos).func_177230_c() == block) {
            tile.func_145842_c(id, param);
        }
    }

    public void setTileEntity(BlockPos pos, TileEntity tile) {
        this.removeTileEntity(pos);
        if (tile == null) {
            return;
        }
        tile.setWorld(this);
        tile.setPos(pos);
        tile.validate();
        this.tiles.put(pos, tile);
        this.field_147482_g.add(tile);
        tile.onLoad();
    }

    public void removeTileEntity(BlockPos pos) {
        TileEntity tile = this.tiles.remove(pos);
        if (tile != null) {
            tile.invalidate();
            this.field_147482_g.remove(tile);
        }
    }

    public boolean func_175698_g(BlockPos pos) {
        return this.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    public void tick() {
        if (!this.field_72995_K) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, this));
            this.tickBlocks();
        }
        for (Entity entity : new ArrayList<>(this.field_72996_f)) {
            if (!entity.field_70128_L) {
                entity.func_70071_h_();
            }
        }
        this.field_72996_f.removeIf(entity -> entity.field_70128_L);
        for (TileEntity tile : new ArrayList<>(this.field_147482_g)) {
            if (tile instanceof ITickable && !tile.func_145837_r()) {
                ((ITickable) tile).func_73660_a();
            }
        }
        if (!this.field_72995_K) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, this));
        }
        this.totalTime++;
        // Always advances, where Minecraft holds the time of day while the doDaylightCycle game
        // rule is off.
        this.worldTime++;
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (Entity entity : this.field_72996_f) {
            if (entity instanceof EntityPlayer && entity.func_110124_au().equals(id)) {
                return (EntityPlayer) entity;
            }
        }
        return null;
    }

    public Entity func_73045_a(int id) {
        for (Entity entity : this.field_72996_f) {
            if (entity.func_145782_y() == id) {
                return entity;
            }
        }
        return null;
    }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : this.field_72996_f) {
            // A null filter throws here, where Minecraft's entity lookups, this and the next, take
            // null as no filter.
            if (entity != except && entity.func_174813_aQ().intersects(box) && filter.apply(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (Entity entity : this.field_72996_f) {
            if (type.isInstance(entity) && entity.func_174813_aQ().intersects(box) && filter.apply(type.cast(entity))) {
                result.add(type.cast(entity));
            }
        }
        return result;
    }

    // The first block that is not air on the line, found in small steps; liquids only if asked
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double length = start.func_72438_d(end);
        // Ignores the last two flags and hits any non-air block as a full cube, up to 0.05 inside;
        // Minecraft tests each block's own box and stops only on liquid sources.
        for (double done = 0.0D; done <= length; done += 0.05D) {
            double part = length == 0.0D ? 0.0D : done / length;
            Vec3d at = new Vec3d(start.field_72450_a + (end.field_72450_a - start.field_72450_a) * part, start.field_72448_b + (end.field_72448_b - start.field_72448_b) * part, start.field_72449_c + (end.field_72449_c - start.field_72449_c) * part);
            BlockPos pos = new BlockPos(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            IBlockState state = this.func_180495_p(pos);
            boolean liquid = state.func_185904_a() == Material.field_151586_h || state.func_185904_a() == Material.field_151587_i;
            if (state.func_177230_c() != Blocks.field_150350_a && (!liquid || stopOnLiquid)) {
                double dx = start.field_72450_a - at.field_72450_a;
                double dy = start.field_72448_b - at.field_72448_b;
                double dz = start.field_72449_c - at.field_72449_c;
                EnumFacing side = Math.abs(dy) >= Math.abs(dx) && Math.abs(dy) >= Math.abs(dz) ? (dy > 0 ? EnumFacing.UP : EnumFacing.DOWN) : Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? EnumFacing.EAST : EnumFacing.WEST) : (dz > 0 ? EnumFacing.SOUTH : EnumFacing.NORTH);
                return new RayTraceResult(at, side, pos);
            }
        }
        return null;
    }

    // a full solid block there (by default not air, a liquid, a plant or fire)
    public boolean func_175677_d(BlockPos pos, boolean _default) {
        IBlockState state = this.func_180495_p(pos);
        return state.func_177230_c().isNormalCube(state, this, pos);
    }

    public Chunk func_175726_f(BlockPos pos) {
        return this.func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public Biome func_180494_b(BlockPos pos) {
        return Biome.func_150568_d(this.func_175726_f(pos).func_76605_m()[(pos.func_177952_p() & 15) << 4 | pos.func_177958_n() & 15] & 255);
    }

    public Chunk func_72964_e(int x, int z) {
        return this.chunks.computeIfAbsent(((long) x << 32) | (z & 0xFFFFFFFFL), key -> new Chunk());
    }

    private final Map<Long, Chunk> chunks = new HashMap<>();

    // Marks the columns for drawing again: nothing is drawn here
    public void func_72975_g(int x1, int z1, int x2, int z2) {
    }

    public void func_175704_b(BlockPos from, BlockPos to) {
    }
}
