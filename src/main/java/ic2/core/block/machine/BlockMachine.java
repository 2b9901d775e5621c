/*
 * A multi-meta machine block whose tiles come from suppliers registered per meta through chained
 * addTile calls. The registered metas alone decide which tiles can be made, which metas are valid
 * and which block states are listed. All metas share one icon sheet looked up by the block's name,
 * and each state's meta is also the value that func_180651_a returns.
 */
package ic2.core.block.machine;

import ic2.core.block.base.BlockMultiID;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.platform.textures.Ic2Icons;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// a machine block whose metas each make their own tile
public class BlockMachine extends BlockMultiID {

    /**
     * A TreeMap returns metas in ascending order. Calling addTile twice with the same meta keeps
     * only the later supplier.
     */
    Map<Integer, Supplier<? extends TileEntityBlock>> tiles = new TreeMap<>();
    String sheet;

    public BlockMachine(String name) {
        super(Material.field_151573_f);
        this.sheet = name;
        this.setRegistryName(new ResourceLocation("ic2", name));
        this.func_149663_c(name);
    }

    public BlockMachine addTile(int meta, Supplier<? extends TileEntityBlock> tile) {
        this.tiles.put(meta, tile);
        return this;
    }

    @Override
    public TileEntityBlock createNewTileEntity(World world, int meta) {
        Supplier<? extends TileEntityBlock> tile = this.tiles.get(meta);
        // A meta with no supplier makes no tile and gives null.
        return tile == null ? null : tile.get();
    }

    @Override
    public List<Integer> getValidMetas() {
        return new ArrayList<>(this.tiles.keySet());
    }

    @Override
    public List<IBlockState> getValidStateList() {
        // The list holds an inactive and an active state for each meta and each facing in
        // EnumFacing's array, so it has metas × facings × 2 entries.
        List<IBlockState> states = new ArrayList<>();
        for (int meta : this.getValidMetas()) {
            for (EnumFacing facing : EnumFacing.field_82609_l) {
                IBlockState state = this.func_176203_a(meta).func_177226_a((IProperty) allFacings, facing);
                states.add(state.func_177226_a((IProperty) active, false));
                states.add(state.func_177226_a((IProperty) active, true));
            }
        }
        return states;
    }

    @Override
    public List<IBlockState> getValidStates() {
        return this.getValidStateList();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return this.func_176201_c(state);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite[] getIconSheet(int meta) {
        return Ic2Icons.getTextures(this.sheet);
    }
}
