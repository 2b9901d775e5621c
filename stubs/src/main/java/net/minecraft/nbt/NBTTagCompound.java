// Stands in for Minecraft's NBTTagCompound: named tags in insertion order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {

    /**
     * Keeps insertion order, so write, copy and toString follow the order the tags were set in;
     * Minecraft's compound keeps them in a hash map, whose order does not follow insertion.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public void func_74782_a(String key, NBTBase value) {
        this.tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        this.tags.put(key, new NBTPrimitive((byte) 1, value));
    }

    public void func_74777_a(String key, short value) {
        this.tags.put(key, new NBTPrimitive((byte) 2, value));
    }

    public void func_74768_a(String key, int value) {
        this.tags.put(key, new NBTTagInt(value));
    }

    public void func_74772_a(String key, long value) {
        this.tags.put(key, new NBTPrimitive((byte) 4, value));
    }

    public void func_74776_a(String key, float value) {
        this.tags.put(key, new NBTTagFloat(value));
    }

    public void func_74780_a(String key, double value) {
        this.tags.put(key, new NBTPrimitive((byte) 6, value));
    }

    public void func_74778_a(String key, String value) {
        this.tags.put(key, new NBTTagString(value));
    }

    public void func_74783_a(String key, int[] value) {
        this.tags.put(key, new NBTTagIntArray(value));
    }

    public void func_74757_a(String key, boolean value) {
        this.func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public void func_186854_a(String key, UUID value) {
        this.func_74772_a(key + "Most", value.getMostSignificantBits());
        this.func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) {
        return new UUID(this.func_74763_f(key + "Most"), this.func_74763_f(key + "Least"));
    }

    public boolean func_186855_b(String key) {
        return this.tags.get(key + "Most") instanceof NBTPrimitive && this.tags.get(key + "Least") instanceof NBTPrimitive;
    }

    public NBTBase func_74781_a(String key) {
        return this.tags.get(key);
    }

    public boolean func_74764_b(String key) {
        return this.tags.containsKey(key);
    }

    private Number number(String key) {
        NBTBase tag = this.tags.get(key);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).value() : 0;
    }

    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    public short func_74765_d(String key) {
        return number(key).shortValue();
    }

    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    public float func_74760_g(String key) {
        return number(key).floatValue();
    }

    public double func_74769_h(String key) {
        return number(key).doubleValue();
    }

    public boolean func_74767_n(String key) {
        return this.func_74771_c(key) != 0;
    }

    public int[] getIntArray(String key) {
        NBTBase tag = this.tags.get(key);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).data : new int[0];
    }

    public String func_74779_i(String key) {
        NBTBase tag = this.tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).data : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = this.tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = this.tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.getTagType() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public void func_82580_o(String key) {
        this.tags.remove(key);
    }

    public boolean func_82582_d() {
        return this.tags.isEmpty();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : this.tags.entrySet()) {
            copy.tags.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    @Override
    void write(DataOutput output) throws IOException {
        for (Map.Entry<String, NBTBase> entry : this.tags.entrySet()) {
            output.writeByte(entry.getValue().getId());
            output.writeUTF(entry.getKey());
            entry.getValue().write(output);
        }
        output.writeByte(0);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.tags.clear();
        byte id;
        // Nested tags are read to any depth here, where Minecraft's reader throws past a depth of
        // 512 and counts the bytes it reads.
        while ((id = input.readByte()) != 0) {
            String key = input.readUTF();
            NBTBase tag = NBTBase.create(id);
            tag.read(input);
            this.tags.put(key, tag);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> entry : this.tags.entrySet()) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            // Keys are appended as they are, where Minecraft quotes and escapes a key that holds
            // characters other than letters, digits and . _ + -.
            builder.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return builder.append('}').toString();
    }
}
