// Stands in for Minecraft's JsonToNBT: reads NBT from its text form, {key:value,...}.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class JsonToNBT {

    private final String text;
    private int pos;

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTTagCompound func_180713_a(String json) {
        JsonToNBT reader = new JsonToNBT(json);
        NBTTagCompound tag = reader.readCompound();
        reader.skip();
        if (reader.pos != json.length()) {
            // Bad text throws an unchecked IllegalArgumentException here; the game throws its
            // checked NBTException.
            throw new IllegalArgumentException("Unexpected trailing data at " + reader.pos);
        }
        return tag;
    }

    private void skip() {
        while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos))) {
            this.pos++;
        }
    }

    private boolean peek(char c) {
        this.skip();
        return this.pos < this.text.length() && this.text.charAt(this.pos) == c;
    }

    private void expect(char c) {
        if (!this.peek(c)) {
            throw new IllegalArgumentException("Expected '" + c + "' at " + this.pos);
        }
        this.pos++;
    }

    private NBTTagCompound readCompound() {
        NBTTagCompound tag = new NBTTagCompound();
        this.expect('{');
        while (!this.peek('}')) {
            String key = this.readString();
            this.expect(':');
            tag.func_74782_a(key, this.readValue());
            if (!this.peek(',')) {
                break;
            }
            this.pos++;
        }
        this.expect('}');
        return tag;
    }

    private NBTBase readValue() {
        if (this.peek('{')) {
            return this.readCompound();
        }
        if (this.peek('[')) {
            this.pos++;
            // Only I; and B; arrays are read; the game also reads L; long arrays.
            boolean ints = this.text.startsWith("I;", this.pos);
            boolean bytes = this.text.startsWith("B;", this.pos);
            if (ints || bytes) {
                this.pos += 2;
            }
            List<NBTBase> values = new ArrayList<>();
            while (!this.peek(']')) {
                values.add(this.readValue());
                if (!this.peek(',')) {
                    break;
                }
                this.pos++;
            }
            this.expect(']');
            if (ints || bytes) {
                int[] intData = new int[values.size()];
                byte[] byteData = new byte[values.size()];
                for (int i = 0; i < values.size(); i++) {
                    intData[i] = ((NBTPrimitive) values.get(i)).value().intValue();
                    byteData[i] = (byte) intData[i];
                }
                return ints ? new NBTTagIntArray(intData) : new NBTTagByteArray(byteData);
            }
            NBTTagList list = new NBTTagList();
            for (NBTBase value : values) {
                list.func_74742_a(value);
            }
            return list;
        }
        boolean quoted = this.peek('"');
        String value = this.readString();
        if (quoted) {
            return new NBTTagString(value);
        }
        return this.readPrimitive(value);
    }

    private NBTBase readPrimitive(String value) {
        try {
            char suffix = Character.toLowerCase(value.charAt(value.length() - 1));
            String number = value.substring(0, value.length() - 1);
            switch (suffix) {
                case 'b':
                    return new NBTPrimitive((byte) 1, Byte.parseByte(number));
                case 's':
                    return new NBTPrimitive((byte) 2, Short.parseShort(number));
                case 'l':
                    return new NBTPrimitive((byte) 4, Long.parseLong(number));
                case 'f':
                    return new NBTTagFloat(Float.parseFloat(number));
                case 'd':
                    return new NBTPrimitive((byte) 6, Double.parseDouble(number));
            }
            if (value.matches("[-+]?\\d+")) {
                return new NBTTagInt(Integer.parseInt(value));
            }
            if (value.matches("[-+]?\\d*\\.\\d+")) {
                return new NBTPrimitive((byte) 6, Double.parseDouble(value));
            }
        } catch (NumberFormatException e) {
            // not a number: a plain string
        }
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            return new NBTPrimitive((byte) 1, (byte) (value.equalsIgnoreCase("true") ? 1 : 0));
        }
        return new NBTTagString(value);
    }

    private String readString() {
        this.skip();
        StringBuilder builder = new StringBuilder();
        if (this.peek('"')) {
            this.pos++;
            while (this.pos < this.text.length() && this.text.charAt(this.pos) != '"') {
                char c = this.text.charAt(this.pos++);
                builder.append(c == '\\' && this.pos < this.text.length() ? this.text.charAt(this.pos++) : c);
            }
            this.expect('"');
            return builder.toString();
        }
        // An unquoted word here runs up to the next , : ] or }, so it may hold spaces; the game
        // allows only letters, digits and _ - . + in it and fails on any other character.
        while (this.pos < this.text.length() && ",:]}".indexOf(this.text.charAt(this.pos)) < 0) {
            builder.append(this.text.charAt(this.pos++));
        }
        return builder.toString().trim();
    }
}
