/*
 * Draws a tool icon that can show, over its base sprite, a small flat copy of a block face stored
 * in the stack. onUpdate reduces each stack to a RenderEntry of model state, render state and
 * side. createQuads builds that entry's quads once, and a static cache shared by all instances
 * keeps them, dropping the least recently used entry first. Each model has a GUI partner holding
 * only the SOUTH-facing base quads, and handlePerspective swaps between the two. onUpdate rebuilds
 * both partners' render lists together, so they reflect only the most recent stack.
 */
package ic2.core.item.render.model;

import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.helpers.TextureOverrideList;
import ic2.core.platform.textures.helpers.TextureShaper;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.util.helpers.ToolHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.vecmath.Matrix4f;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.ItemLayerModel;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;

public class ObscuratorModel extends BaseModel implements TextureOverrideList.IModelUpdate
{
    /**
     * Cache from entry to built quads; it is static, so it is shared by every instance and emptied
     * by any instance's init.
     */
    static Map<RenderEntry, List<BakedQuad>> quadStorage = new HashMap<>();
    /**
     * Entries ordered from oldest to most recently used; the head is the one dropped from the
     * cache.
     */
    static LinkedList<RenderEntry> lastUsed = new LinkedList<>();
    ItemElectricToolObscurator item;

    ObscuratorModel other;
    boolean gui;
    /**
     * The list the quad query returns; it is replaced with a new list, not changed in place,
     * whenever the shown block changes.
     */
    List<BakedQuad> renderQuads = new ArrayList<>();
    /**
     * Sprite quads that do not change; renderQuads is rebuilt starting from these on every change.
     */
    List<BakedQuad> baseQuads = new ArrayList<>();
    /**
     * Entry now shown, so repeat updates with the same block skip the rebuild; null while no block
     * is shown.
     */
    RenderEntry lastEntry;

    /**
     * Z offsets passed to TextureShaper for the NORTH and SOUTH block layers; they sit 0.031375
     * either side of 0.5.
     */
    private static final float North_Z_Offset = 0.468625F;
    private static final float South_Z_Offset = 0.531375F;

    public ObscuratorModel(TextureAtlasSprite spriteIn, ItemElectricToolObscurator item)
    {
        super(Ic2Models.getItemTransforms());
        setParticalTexture(spriteIn);
        this.item = item;
    }

    @Override
    public void init()
    {
        this.gui = false;
        // The partner is a fresh model marked as the GUI one; its quads come only from this init.
        this.other = new ObscuratorModel(this.func_177554_e(), this.item);
        this.other.gui = true;
        this.baseQuads.addAll(ItemLayerModel.getQuadsForSprite(-1, this.func_177554_e(), DefaultVertexFormats.field_176599_b, Optional.of(getCamera().get(ItemCameraTransforms.TransformType.GUI))));
        List<BakedQuad> northQuads = new ArrayList<>();
        // Only SOUTH-facing base quads go to the partner.
        for (BakedQuad quad : this.baseQuads)
            if (quad.func_178210_d() == EnumFacing.SOUTH)
                this.other.baseQuads.add(quad);
        renderQuads.addAll(baseQuads);
        other.renderQuads.addAll(other.baseQuads);
        this.lastEntry = null;
        // Clears the shared cache and use order, so after any instance's init every block layer is
        // rebuilt on its next use.
        quadStorage.clear();
        lastUsed.clear();
    }

    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
    {
        // State is not checked here: any query with a null side returns the current list.
        if(side==null) return renderQuads;
        return getEmptyList();
    }

    @Override
    public boolean func_177555_b()
    {
        return true;
    }

    @Override
    public boolean func_177556_c()
    {
        return false;
    }

    @Override
    public boolean func_188618_c()
    {
        return false;
    }

    @Override
    public ItemOverrideList func_188617_f()
    {
        return new TextureOverrideList(this);
    }

    @Override
    public void onUpdate(ItemStack stack)
    {
        if (item.hasBlock(stack))
        {
            RenderEntry entry = new RenderEntry(item, stack);
            // Rebuilds only when the block changes; an equal entry (same side, model state and
            // render state) keeps the current lists.
            if (this.lastEntry == null || !this.lastEntry.equals(entry))
            {
                this.lastEntry = entry;
                List<BakedQuad> quads = quadStorage.get(entry);
                if (quads == null)
                {
                    quads = createQuads(entry);
                    quadStorage.put(entry, quads);
                    // The size is checked before the new entry joins lastUsed, which caps the
                    // cache at 151. For example, with 151 entries in use, a new one evicts the
                    // head from both lastUsed and the cache, leaving 150, and the new one is then
                    // appended to make 151.
                    if (lastUsed.size() > 150)
                    {
                        quadStorage.remove(lastUsed.remove());
                    }
                }
                // Moving the entry to the end marks it most recently used;
                // LinkedList.remove(Object) matches by equals, so an entry built from a different
                // stack with the same block still counts.
                lastUsed.remove(entry);
                lastUsed.add(entry);
                // New lists are made instead of clearing the old ones, so lists handed out earlier
                // stay as they were.
                this.renderQuads = new ArrayList<>();
                this.renderQuads.addAll(baseQuads);
                this.renderQuads.addAll(quads);
                other.renderQuads = new ArrayList<>();
                other.renderQuads.addAll(other.baseQuads);
                // The partner gets the same block quads over its SOUTH-only base.
                other.renderQuads.addAll(quads);
            }
        }
        else if (lastEntry != null)
        {
            // The block is gone: both partners go back to their base quads once, and later calls
            // skip this branch because lastEntry is null.
            this.lastEntry = null;
            this.renderQuads = new ArrayList<>();
            this.renderQuads.addAll(baseQuads);
            other.renderQuads = new ArrayList<>();
            other.renderQuads.addAll(other.baseQuads);
        }
    }

    private List<BakedQuad> createQuads(RenderEntry entry)
    {
        // Fetches the block model for entry.model and takes its quads for entry.render on
        // entry.side.
        IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(entry.model);
        List<BakedQuad> quads = model.func_188616_a(entry.render, entry.side, 0);
        // A block with no quads on that side adds nothing to the icon.
        if (quads.isEmpty())
            return new ArrayList<>();
        List<BakedQuad> result = new ArrayList<>(20);
        // Counts source quads in order. Source quads for which func_178212_b is true take this
        // count as tint index, and the others take -1. For example, with three source quads where
        // only the second passes, the six output quads get tints -1, -1, 1, 1, -1, -1.
        int colorState = 0;
        for (BakedQuad quad : quads)
        {
            // Each source quad yields two shaped quads with the same sprite over bounds 6, 2, 14,
            // 10: a NORTH one at North_Z_Offset and a SOUTH one at South_Z_Offset.
            BakedQuad shaped = TextureShaper.genQuad(DefaultVertexFormats.field_176599_b, getCamera().get(ItemCameraTransforms.TransformType.FIXED), 6, 2, 14, 10, North_Z_Offset, quad.func_187508_a(), EnumFacing.NORTH, -1);
            // A new quad copies the shaped geometry and swaps in the tint chosen from the source
            // quad.
            result.add(new BakedQuad(shaped.func_178209_a(), quad.func_178212_b() ? colorState : -1, shaped.func_178210_d(), shaped.func_187508_a(), shaped.shouldApplyDiffuseLighting(), shaped.getFormat()));
            shaped = TextureShaper.genQuad(DefaultVertexFormats.field_176599_b, getCamera().get(ItemCameraTransforms.TransformType.FIXED), 6, 2, 14, 10, South_Z_Offset, quad.func_187508_a(), EnumFacing.SOUTH, -1);
            result.add(new BakedQuad(shaped.func_178209_a(), quad.func_178212_b() ? colorState : -1, shaped.func_178210_d(), shaped.func_187508_a(), shaped.shouldApplyDiffuseLighting(), shaped.getFormat()));
            colorState++;
        }
        return result;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        Pair<? extends IBakedModel, Matrix4f> pair = PerspectiveMapWrapper.handlePerspective(this, getCamera(), cameraTransformType);
        // The main model asked for the GUI view with no matrix answers with its SOUTH-only
        // partner; the partner asked for any other view answers with its other field.
        if (cameraTransformType == ItemCameraTransforms.TransformType.GUI && !this.gui && pair.getRight() == null)
            return Pair.of(other, null);
        else if (cameraTransformType != ItemCameraTransforms.TransformType.GUI && this.gui)
            return Pair.of(other, pair.getRight());
        return pair;
    }

    public static class RenderEntry
    {
        IBlockState model, render;
        EnumFacing side;
        int hash;

        public RenderEntry(ItemElectricToolObscurator item, ItemStack stack)
        {
            Block block = item.getBlock(stack);
            this.model = ToolHelper.stringToBlockState(block, item.getModelState(stack));
            this.render = ToolHelper.stringToBlockState(block, item.getRenderState(stack));
            this.side = item.getSide(stack);
            // The hash is computed once from the same three fields that equals compares, so equal
            // entries hash alike as long as those fields are left unchanged.
            hash = Objects.hash(this.side, this.model, this.render);
        }

        @Override
        public int hashCode()
        {
            return this.hash;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj instanceof RenderEntry)
            {
                RenderEntry entry = (RenderEntry) obj;
                // Sides compare by identity since EnumFacing is an enum; states go through
                // Objects.equals, so two null states match.
                return this.side == entry.side && Objects.equals(this.model, entry.model) && Objects.equals(this.render, entry.render);
            }
            return false;
        }
    }
}
