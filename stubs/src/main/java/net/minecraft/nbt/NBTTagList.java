// Stands in for Minecraft's NBTTagList: tags of one type in order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType = 0;

    public void func_74742_a(NBTBase tag) {
        if (this.tagType == 0) {
            this.tagType = tag.getId();
        } else if (this.tagType != tag.getId()) {
            return;
        }
        this.tags.add(tag);
    }

    public NBTBase func_74744_a(int index) {
        return this.tags.remove(index);
    }

    public NBTBase func_179238_g(int index) {
        // An index out of range gives a new empty compound in this stub, where Minecraft gives an
        // end tag, and the getters below answer from that.
        return index >= 0 && index < this.tags.size() ? this.tags.get(index) : new NBTTagCompound();
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = this.func_179238_g(index);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public int[] func_150306_c(int index) {
        NBTBase tag = this.func_179238_g(index);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).data : new int[0];
    }

    public int func_186858_c(int index) {
        NBTBase tag = this.func_179238_g(index);
        return tag instanceof NBTTagInt ? ((NBTTagInt) tag).value().intValue() : 0;
    }

    public String func_150307_f(int index) {
        NBTBase tag = this.func_179238_g(index);
        // Out of range this gives {} from that empty compound, where Minecraft gives an empty
        // string.
        return tag instanceof NBTTagString ? ((NBTTagString) tag).data : tag.toString();
    }

    public boolean func_82582_d() {
        return this.tags.isEmpty();
    }

    public int func_74745_c() {
        return this.tags.size();
    }

    public int getTagType() {
        return this.tagType;
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public NBTTagList copy() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = this.tagType;
        for (NBTBase tag : this.tags) {
            copy.tags.add(tag.copy());
        }
        return copy;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(this.tagType);
        output.writeInt(this.tags.size());
        for (NBTBase tag : this.tags) {
            tag.write(output);
        }
    }

    @Override
    void read(DataInput input) throws IOException {
        this.tags.clear();
        this.tagType = input.readByte();
        int size = input.readInt();
        for (int i = 0; i < size; i++) {
            NBTBase tag = NBTBase.create(this.tagType);
            tag.read(input);
            this.tags.add(tag);
        }
    }

    @Override
    public String toString() {
        return this.tags.toString();
    }
}
