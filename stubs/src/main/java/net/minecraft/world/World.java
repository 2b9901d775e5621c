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

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.WorldSavedData;

public class World {

    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    private final WorldInfo worldInfo;
    private final MapStorage mapStorage;
    private final MapStorage perWorldStorage;
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();

    public World(WorldProvider provider, WorldInfo info, MapStorage globalStorage, File dataDir, boolean remote) {
        this.field_73011_w = provider;
        this.worldInfo = info;
        this.mapStorage = globalStorage;
        this.perWorldStorage = new MapStorage(dataDir);
        this.field_72995_K = remote;
    }

    public WorldInfo func_72912_H() {
        return this.worldInfo;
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

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        this.field_72996_f.add(entity);
        return true;
    }

    public void func_175681_c(Collection<Entity> entities) {
        this.field_72996_f.removeAll(entities);
    }

    public TileEntity func_175625_s(BlockPos pos) {
        return this.tiles.get(pos);
    }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        this.func_175713_t(pos);
        if (tile == null) {
            return;
        }
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tile.func_145829_t();
        this.tiles.put(pos, tile);
        this.field_147482_g.add(tile);
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity tile = this.tiles.remove(pos);
        if (tile != null) {
            tile.func_145843_s();
            this.field_147482_g.remove(tile);
        }
    }

    public boolean func_175698_g(BlockPos pos) {
        this.func_175713_t(pos);
        return true;
    }

    public void tick() {
        for (Entity entity : new ArrayList<>(this.field_72996_f)) {
            if (!entity.field_70128_L) {
                entity.func_70071_h_();
            }
        }
        this.field_72996_f.removeIf(entity -> entity.field_70128_L);
    }
}
