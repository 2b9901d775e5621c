/*
 * Holds one Entry per side. An Entry either carries only a WireColor, when it has no model, or
 * carries a copied block's model and render states, tint colours, rotations and facing. Both set
 * methods replace the whole Entry, so switching a side between colour and texture never leaves old
 * fields behind. Saving writes a "Side"+i tag per entry. The network form wraps that tag with a
 * "Size" value so the reader can size its array before it fills it. On the client, QuadList turns
 * the textured sides into quads.
 */
package ic2.core.block.base.util.texture;

import ic2.core.block.render.model.ModelTexturedWall;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.obj.ITexturedBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;
import ic2.api.classic.event.RetextureEventClassic;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

// what each side of a foamed block shows: a colour, or the copied texture of another block
public class TextureCopyStorage implements INetworkFieldData {

    /**
     * Indexed by side number; getColor takes the index from the EnumFacing, and the int methods
     * take it directly. No slot is ever null, because the constructors, set and read all put an
     * Entry in every slot they touch.
     */
    Entry[] entries;

    /**
     * Six slots, one for each face of a block.
     */
    public TextureCopyStorage() {
        this(6);
    }

    /**
     * Every slot starts as a fresh Entry with the Blank colour and no model, so every side starts
     * out coloured.
     */
    public TextureCopyStorage(int size) {
        this.entries = new Entry[size];
        for (int i = 0; i < size; i++) {
            this.entries[i] = new Entry();
        }
    }

    public boolean isColored(int side) {
        // A textured side still holds the Blank colour from its new Entry, so getColor on it
        // returns Blank.
        return this.entries[side].model == null;
    }

    public WireColor getColor(EnumFacing side) {
        return this.entries[side.func_176745_a()].color;
    }

    // whether some side would change to the colour
    public boolean canApply(WireColor color) {
        // Returns true at the first side that is textured or shows another colour. It is false
        // only when every side already shows exactly this colour, e.g. all six Blank and asked for
        // Blank.
        for (Entry entry : this.entries) {
            if (entry.model != null || entry.color != color) {
                return true;
            }
        }
        return false;
    }

    public void setAll(WireColor color) {
        // Each side gets a new Entry, so copied textures on any side are dropped as well.
        for (int i = 0; i < this.entries.length; i++) {
            this.set(i, color);
        }
    }

    public void set(int side, WireColor color) {
        // A new Entry clears model, render, colours, rotations and facing to their defaults; only
        // the colour is set.
        this.entries[side] = new Entry();
        this.entries[side].color = color;
    }

    /**
     * A textured entry keeps the default Blank colour, and the arrays are stored as the same
     * objects that were passed in.
     */
    public void set(int side, IBlockState model, IBlockState render, int[] color, RetextureEventClassic.Rotation[] rot, EnumFacing facing) {
        Entry entry = new Entry();
        entry.model = model;
        entry.render = render;
        entry.colors = color;
        entry.rotations = rot;
        entry.side = facing;
        this.entries[side] = entry;
    }

    public ICopyEntry getEntry(int side) {
        // Returns the stored Entry itself; through ICopyEntry a caller can only read it.
        return this.entries[side];
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // Loops over the current array length, so a tag with more sides than the array has is read
        // only up to that length. A side whose "Side"+i check fails keeps the entry it already
        // had.
        for (int i = 0; i < this.entries.length; i++) {
            if (nbt.func_74764_b("Side" + i)) {
                this.entries[i] = Entry.read(nbt.func_74775_l("Side" + i));
            }
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        // Every side is written, including coloured ones; those carry only their colour.
        for (int i = 0; i < this.entries.length; i++) {
            NBTTagCompound tag = new NBTTagCompound();
            this.entries[i].write(tag);
            nbt.func_74782_a("Side" + i, tag);
        }
    }

    @Override
    public void read(IInputBuffer buffer) {
        NBTTagCompound nbt = buffer.readNBTData();
        // The array is rebuilt at the sent size before readFromNBT runs, because readFromNBT only
        // walks the existing array and leaves unmatched slots untouched.
        this.entries = new Entry[nbt.func_74762_e("Size")];
        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = new Entry();
        }
        this.readFromNBT(nbt);
    }

    @Override
    public void write(IOutputBuffer buffer) {
        NBTTagCompound nbt = new NBTTagCompound();
        // Size goes in first so read can size the array before it fills it from the same tag.
        nbt.func_74768_a("Size", this.entries.length);
        this.writeToNBT(nbt);
        buffer.writeNBTData(nbt);
    }

    /**
     * One side's state; it is coloured when model is null, and then all other fields except color
     * keep their defaults.
     */
    static class Entry implements ICopyEntry {
        WireColor color = WireColor.Blank;
        IBlockState model;
        IBlockState render;
        int[] colors = new int[0];
        RetextureEventClassic.Rotation[] rotations = new RetextureEventClassic.Rotation[0];
        EnumFacing side = EnumFacing.NORTH;

        @Override
        public IBlockState getModelState() {
            return this.model;
        }

        @Override
        public IBlockState getRenderState() {
            return this.render;
        }

        @Override
        public EnumFacing getSide() {
            return this.side;
        }

        @Override
        public int[] getColorMultiplier() {
            return this.colors;
        }

        void write(NBTTagCompound nbt) {
            // The colour is stored by ordinal, so the order of WireColor's values must stay the
            // same for saved data to read back correctly.
            nbt.func_74768_a("Color", this.color.ordinal());
            // A coloured entry stops here, and read takes a missing Model key as the sign of a
            // coloured entry.
            if (this.model == null) {
                return;
            }
            writeState(nbt, "Model", this.model);
            writeState(nbt, "Render", this.render);
            nbt.func_74783_a("Colors", this.colors);
            // Rotations are stored as their ordinals in an int array and turned back into values
            // by index in read.
            int[] rot = new int[this.rotations.length];
            for (int i = 0; i < rot.length; i++) {
                rot[i] = this.rotations[i].ordinal();
            }
            nbt.func_74783_a("Rotations", rot);
            nbt.func_74774_a("Facing", (byte) this.side.func_176745_a());
        }

        static Entry read(NBTTagCompound nbt) {
            Entry entry = new Entry();
            entry.color = WireColor.values()[nbt.func_74762_e("Color")];
            // Without a Model key the entry stays coloured, with its other fields at their
            // defaults.
            if (!nbt.func_74764_b("Model")) {
                return entry;
            }
            entry.model = readState(nbt, "Model");
            entry.render = readState(nbt, "Render");
            entry.colors = nbt.getIntArray("Colors");
            int[] rot = nbt.getIntArray("Rotations");
            entry.rotations = new RetextureEventClassic.Rotation[rot.length];
            for (int i = 0; i < rot.length; i++) {
                entry.rotations[i] = RetextureEventClassic.Rotation.values()[rot[i]];
            }
            // The facing comes from the byte that write stored from this.side.
            entry.side = EnumFacing.func_82600_a(nbt.func_74771_c("Facing"));
            return entry;
        }

        static void writeState(NBTTagCompound nbt, String key, IBlockState state) {
            // A state is saved as its block's registry name plus the number that the block's
            // func_176201_c gives for the state.
            Block block = state.func_177230_c();
            nbt.func_74778_a(key, block.getRegistryName().toString());
            nbt.func_74768_a(key + "Meta", block.func_176201_c(state));
        }

        static IBlockState readState(NBTTagCompound nbt, String key) {
            // The block is looked up by the saved name, and the state is rebuilt from the saved
            // number through func_176203_a.
            return Block.func_149684_b(nbt.func_74779_i(key)).func_176203_a(nbt.func_74762_e(key + "Meta"));
        }
    }

    // the quads a wall shows on the client: each copied side with the copied block's picture, turned
    // as copied and tinted by side (tint index side x 50, as the tint handler reads it)
    @SideOnly(Side.CLIENT)
    public static class QuadList {

        /**
         * Built once in the constructor; getQuads returns this same list.
         */
        final List<BakedQuad> quads = new ArrayList<>();

        public QuadList(TextureCopyStorage storage) {
            for (int i = 0; i < storage.entries.length; i++) {
                Entry entry = storage.entries[i];
                // Coloured sides add no quad here.
                if (entry.model == null) {
                    continue;
                }
                Block block = entry.render.func_177230_c();
                // A block that is not an ITexturedBlock passes null to Ic2Models.getIconSafe
                // instead of a texture.
                TextureAtlasSprite sprite = Ic2Models.getIconSafe(block instanceof ITexturedBlock ? ((ITexturedBlock) block).getTextureFromState(entry.render, entry.side) : null);
                // Only the first rotation is used, and 0 when there is none. The cached quads are
                // picked first by side index, then by that rotation.
                int rotation = entry.rotations.length > 0 ? entry.rotations[0].ordinal() : 0;
                this.quads.add(ModelTexturedWall.copyWithIndex(ModelTexturedWall.getCache(sprite)[i][rotation], i * 50));
            }
        }

        public List<BakedQuad> getQuads() {
            return this.quads;
        }
    }
}
