/*
 * Builds and holds the client's models for IC2's blocks and items. registerModels clears both
 * maps, walks the block and item registries for the ic2 namespace, lets addBlock and addItem
 * choose a model class by the interfaces each one implements, then inits every model and finally
 * runs the late step of block models. Block models are keyed by state, item models by "registry
 * name@meta". The transform getters all lead to the same identity map for GUI and FIXED, and one
 * FaceBakery and one blank sprite are shared by every model.
 */
package ic2.core.platform.textures;

import ic2.core.block.render.model.BlockCopyModel;
import ic2.core.block.render.model.PlasmafierModel;
import ic2.core.platform.registry.Ic2Machines;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.platform.textures.obj.ILateModel;
import ic2.core.platform.textures.obj.ILayeredBlockModel;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.platform.textures.obj.ITileEntityModeledBlock;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.models.BasicBlockModel;
import ic2.core.platform.textures.models.BasicItemModel;
import ic2.core.platform.textures.models.LayeredBlockModel;
import ic2.core.platform.textures.models.TileModel;
import ic2.core.item.armor.base.ItemIC2ShieldBase;
import ic2.core.item.render.model.ShieldModel;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The client's models of IC2's blocks and items, built from the texture interfaces they implement,
// and the view moves of the models
@SideOnly(Side.CLIENT)
public class Ic2Models {

    /**
     * Insertion order is kept, so models are inited in registry order; a later put for the same
     * state replaces the earlier model.
     */
    public static final Map<IBlockState, BaseModel> blockModels = new LinkedHashMap<>();
    /**
     * Keys are the item's registry name, "@" and the meta: an item ic2:foo at meta 3 is stored as
     * ic2:foo@3.
     */
    public static final Map<String, BaseModel> itemModels = new LinkedHashMap<>();

    // items and blocks are drawn as the host draws them: no view of their own
    public static ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> getItemTransforms() {
        // Only GUI and FIXED are in the map, both set to identity; any other transform type has no
        // entry at all.
        return ImmutableMap.of(ItemCameraTransforms.TransformType.GUI, TRSRTransformation.identity(), ItemCameraTransforms.TransformType.FIXED, TRSRTransformation.identity());
    }

    // the views of the host's item model of that name: the stand-in's plain item views
    public static ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> getMap(ResourceLocation location) {
        // The location is not read; every name gets the same item views.
        return getItemTransforms();
    }

    /**
     * Blocks share the item views, so a change to getItemTransforms changes both.
     */
    public static ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> getBlockTransforms() {
        return getItemTransforms();
    }

    /**
     * One bakery serves every model through getBakery and BaseModel.getBakery.
     */
    static final FaceBakery bakery = new FaceBakery();

    public static FaceBakery getBakery() {
        return bakery;
    }

    static final TextureAtlasSprite blank = new TextureAtlasSprite();

    // missing art is a blank picture
    public static TextureAtlasSprite getIconSafe(TextureAtlasSprite sprite) {
        // Every missing sprite maps to this one shared blank, so the models never hold null art
        // from here.
        return sprite == null ? blank : sprite;
    }

    // one model per state of each IC2 block and per variant of each IC2 item, baked, then the late ones
    public static void registerModels() {
        // Clearing first makes a second run rebuild everything instead of mixing in old models;
        // BlockCopyModel keeps its own state and is cleared through cleanup().
        blockModels.clear();
        itemModels.clear();
        BlockCopyModel.cleanup();
        for (Block block : Block.field_149771_c) {
            // Only blocks whose registry name is in the ic2 namespace get models.
            if (Block.field_149771_c.func_177774_c(block).func_110624_b().equals("ic2")) {
                addBlock(block);
            }
        }
        for (Item item : Item.field_150901_e) {
            ResourceLocation name = Item.field_150901_e.func_177774_c(item);
            if (name.func_110624_b().equals("ic2")) {
                addItem(item, name);
            }
        }
        // Models are inited only once all of them are collected: blocks first, then items, and the
        // late step of ILateModel block models runs after every init.
        for (BaseModel model : blockModels.values()) {
            model.init();
        }
        for (BaseModel model : itemModels.values()) {
            model.init();
        }
        for (BaseModel model : blockModels.values()) {
            if (model instanceof ILateModel) {
                ((ILateModel) model).onLaterLoad();
            }
        }
    }

    static void addBlock(Block block) {
        // The branches are tried in this order and only one applies: a custom model beats a tile
        // model, which beats a textured block; a block with none of these gets no model here.
        if (block instanceof ICustomModeledBlock) {
            for (IBlockState state : ((ICustomModeledBlock) block).getValidModelStates()) {
                blockModels.put(state, ((ICustomModeledBlock) block).getModelFromState(state));
            }
        } else if (block instanceof ITileEntityModeledBlock) {
            for (IBlockState state : ((ITileEntityModeledBlock) block).getTileStates()) {
                blockModels.put(state, new TileModel(((ITileEntityModeledBlock) block).getParticalTexture(state)));
            }
        } else if (block instanceof ITexturedBlock) {
            for (IBlockState state : ((ITexturedBlock) block).getValidStates()) {
                // A layered model needs both the interface and isLayered for that state; any other
                // state of the same block gets a basic model.
                boolean layered = block instanceof ILayeredBlockModel && ((ILayeredBlockModel) block).isLayered(state);
                blockModels.put(state, layered ? new LayeredBlockModel((ILayeredBlockModel) block, state) : new BasicBlockModel((ITexturedBlock) block, state));
            }
        }
        // This put runs after the branches above, so it replaces whatever model they gave the
        // machineHV state at meta 5.
        if (block == Ic2Machines.machineHV) {
            // the plasmafier (meta 5, as its item block names it) has a model of its own; no tile of it is in
            IBlockState plasmafier = block.func_176203_a(5);
            blockModels.put(plasmafier, new PlasmafierModel(Ic2Machines.machineHV, plasmafier));
        }
    }

    static void addItem(Item item, ResourceLocation name) {
        // A shield gets two keys: name@0 with an unblocking model that points at the inventory
        // model nameBlocking, and nameBlocking@0 with the blocking model. For ic2:foo these are
        // ic2:foo@0 and ic2:fooBlocking@0.
        if (item instanceof ItemIC2ShieldBase) {
            itemModels.put(name + "@0", new ShieldModel(false).setOther(new ModelResourceLocation(name + "Blocking", "inventory")));
            itemModels.put(name + "Blocking@0", new ShieldModel(true));
        }
        // This is not an else of the shield check, so an item that is also ICustomModeledItem can
        // replace name@0 through put.
        if (item instanceof ICustomModeledItem) {
            for (ItemStack stack : ((ICustomModeledItem) item).getValidItemTypes()) {
                itemModels.put(name + "@" + stack.func_77960_j(), ((ICustomModeledItem) item).getModelFromItem(stack));
            }
        } else if (item instanceof IStaticTexturedItem) {
            for (int meta : ((IStaticTexturedItem) item).getValidVariants()) {
                // putIfAbsent keeps any entry already at that key, such as a shield's; the colour
                // flag is set by the item implementing IColorEffectedTexture, and a null texture
                // becomes the blank sprite.
                itemModels.putIfAbsent(name + "@" + meta, new BasicItemModel(getItemTransforms(), getIconSafe(((IStaticTexturedItem) item).getTexture(meta)), item instanceof IColorEffectedTexture));
            }
        }
    }
}
