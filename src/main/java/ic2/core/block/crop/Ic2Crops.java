/*
 * Acts as the single crop registry. init creates it, installs it as ClassicCrops.instance and
 * registers the cards in a fixed order, along with the farmland and soil handlers keyed by block.
 * Lookups reduce a block state to its block, so every state of a block shares one handler. On the
 * client, createRenderer bakes fancy and fast quads for the stick stages and for each stage of
 * each card, and getQuads serves them by card and stage. init has to run before any lookup, and
 * createRenderer after every card is registered.
 */
package ic2.core.block.crop;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.crops.ICropSoil;
import ic2.api.classic.crops.IFarmland;
import ic2.api.classic.crops.IMultiLayeredCrop;
import ic2.api.crops.CropCard;
import ic2.api.crops.CropProperties;
import ic2.core.block.crop.crops.CropArgentum;
import ic2.core.block.crop.crops.CropAurelia;
import ic2.core.block.crop.crops.CropBeetRoot;
import ic2.core.block.crop.crops.CropBlueWheat;
import ic2.core.block.crop.crops.CropFerru;
import ic2.core.block.crop.crops.CropGlowShroom;
import ic2.core.block.crop.crops.CropHemp;
import ic2.core.block.crop.crops.CropLumilia;
import ic2.core.block.crop.crops.CropMalachite;
import ic2.core.block.crop.crops.CropPotato;
import ic2.core.block.crop.crops.CropRainbowFlower;
import ic2.core.block.crop.crops.CropReed;
import ic2.core.block.crop.crops.CropSeedFood;
import ic2.core.block.crop.crops.CropStannum;
import ic2.core.block.crop.crops.CropWeed;
import ic2.core.block.crop.misc.Farmlands;
import ic2.core.block.crop.misc.Soil;
import ic2.core.block.crop.misc.Soils;
import ic2.core.block.crop.renders.CropEntry;
import ic2.core.block.crop.renders.CropQuadStorage;
import ic2.core.block.crop.renders.DefaultCropRenderer;
import ic2.core.block.crop.renders.MultiCropRenderer;
import ic2.core.block.crop.renders.StickRenderer;
import ic2.api.classic.crops.ICustomCropRenderer;
import ic2.core.platform.lang.components.base.LangComponentHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// IC2's crop registry with its cards, farmlands and soils; on a client also the crops' quads
public class Ic2Crops extends ClassicCrops {

    /**
     * Null until init runs.
     */
    public static Ic2Crops instance;

    /**
     * A LinkedHashMap keeps registration order, so getCrops lists weed first. Registering another
     * card under the same owner and id replaces the card but keeps its original place.
     */
    final Map<ResourceLocation, CropCard> crops = new LinkedHashMap<>();
    /**
     * Keyed by block, so getFarmland ignores the state beyond its block and returns null for a
     * block that is not listed.
     */
    final Map<Block, IFarmland> farmlands = new HashMap<>();
    final Map<Block, ICropSoil> soils = new HashMap<>();
    /**
     * Filled only by createRenderer. The stick stages use a null card.
     */
    final Map<CropEntry, CropQuadStorage> quads = new HashMap<>();

    public static void init() {
        instance = new Ic2Crops();
        // ClassicCrops.instance points at this registry before any card is registered.
        ClassicCrops.instance = instance;
        // registerCrop returns its card, which lets the weed card be kept in the inherited weed
        // field as it is registered.
        weed = instance.registerCrop(new CropWeed());
        instance.registerCrop(new CropSeedFood("Wheat", "Yellow", 46, new ItemStack(Item.func_111206_d("wheat"))));
        instance.registerCrop(new CropPotato());
        instance.registerCrop(new CropBeetRoot(new CropProperties(2, 0, 4, 0, 0, 2)));
        instance.registerCrop(new CropReed());
        instance.registerCrop(new CropHemp());
        instance.registerCrop(new CropBlueWheat());
        instance.registerCrop(new CropRainbowFlower());
        instance.registerCrop(new CropGlowShroom());
        instance.registerCrop(new CropLumilia());
        instance.registerCrop(new CropFerru());
        instance.registerCrop(new CropAurelia());
        instance.registerCrop(new CropArgentum());
        instance.registerCrop(new CropStannum());
        instance.registerCrop(new CropMalachite());
        // The block looked up by the name "sponge" is resolved once for farmlands and once for
        // soils. field_150346_d, field_150425_aM and that block appear in both maps, so each
        // serves as farmland and as soil.
        instance.farmlands.put(Blocks.field_150458_ak, Farmlands.farmland);
        instance.farmlands.put(Blocks.field_150346_d, Farmlands.dirtLand);
        instance.farmlands.put(Block.func_149684_b("sponge"), Farmlands.spongeLand);
        instance.farmlands.put(Blocks.field_150425_aM, Farmlands.souland);
        instance.soils.put(Blocks.field_150346_d, new Soils.FarmSoil());
        instance.soils.put(Blocks.field_150349_c, new Soil());
        instance.soils.put(Blocks.field_150425_aM, new Soils.SoulSoil());
        instance.soils.put(Block.func_149684_b("sponge"), new Soils.SpongeSoil());
    }

    public CropCard registerCrop(CropCard card) {
        // The key is the card's owner and id, the same ResourceLocation that TileEntityCrop saves
        // and passes to getCropCard.
        this.crops.put(new ResourceLocation(card.getOwner(), card.getId()), card);
        return card;
    }

    @Override
    public Collection<CropCard> getCrops() {
        // Returns the map's live values view, in registration order.
        return this.crops.values();
    }

    @Override
    public CropCard getCropCard(ResourceLocation id) {
        // Returns null for an unknown id, which leaves a loaded crop stick empty.
        return this.crops.get(id);
    }

    @Override
    public IFarmland getFarmland(IBlockState state) {
        return this.farmlands.get(state.func_177230_c());
    }

    @Override
    public ICropSoil getSoil(IBlockState state) {
        return this.soils.get(state.func_177230_c());
    }

    public String getCropName(CropCard card) {
        // The localized name comes from a LocaleCropComp built on the card's unlocalized name.
        return new LangComponentHolder.LocaleCropComp(card.getUnlocalizedName()).getLocalized();
    }

    // the quads of the empty stick (stage 0), the crossing sticks (stage 1) and each card's stages
    @SideOnly(Side.CLIENT)
    public void createRenderer() {
        // Clearing first lets a second call rebuild from scratch without keeping quads for cards
        // or stages that are gone.
        this.quads.clear();
        FaceBakery bake = new FaceBakery();
        StickRenderer sticks = new StickRenderer();
        // Stages 0 and 1 with a null card are the empty stick and the crossing stick that
        // getCurrentEntry asks for.
        this.bake(sticks, null, 0, bake);
        this.bake(sticks, null, 1, bake);
        for (CropCard card : this.crops.values()) {
            // Cards that implement IMultiLayeredCrop get a MultiCropRenderer; all other cards get
            // a DefaultCropRenderer.
            ICustomCropRenderer renderer = card instanceof IMultiLayeredCrop ? new MultiCropRenderer((IMultiLayeredCrop) card) : new DefaultCropRenderer(card);
            // Stages run from 1 to getMaxSize, e.g. a card with max size 3 bakes stages 1, 2 and 3
            // with textures 0, 1 and 2.
            for (int i = 1; i <= card.getMaxSize(); i++) {
                this.bake(renderer, card, i, bake);
            }
        }
    }

    @SideOnly(Side.CLIENT)
    void bake(ICustomCropRenderer renderer, CropCard card, int stage, FaceBakery bake) {
        // the default renderers count the card's textures from 0, its stages from 1
        int texture = card == null ? stage : stage - 1;
        // Fancy quads are built first. If they are null, nothing is stored for the stage, and
        // getQuads returns null for it.
        List<BakedQuad> fancy = renderer.createQuads(texture, true, bake);
        if (fancy == null) {
            return;
        }
        CropQuadStorage storage = new CropQuadStorage();
        storage.putFancyQuads(fancy);
        storage.putFastQuads(renderer.createQuads(texture, false, bake));
        this.quads.put(new CropEntry(card, stage), storage);
    }

    @SideOnly(Side.CLIENT)
    public CropQuadStorage getQuads(CropCard card, int stage) {
        // Looked up by a new CropEntry with the same card and stage.
        return this.quads.get(new CropEntry(card, stage));
    }
}
