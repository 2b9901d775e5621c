// Stands in for Minecraft's CompressedStreamTools: gzipped NBT files.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {

    public static NBTTagCompound read(File file) throws IOException {
        // The file is gzipped here, and a missing file throws; the game's read(File) reads it
        // uncompressed and gives null when the file does not exist.
        try (DataInputStream input = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            if (input.readByte() != 10) {
                throw new IOException("Root tag must be a compound");
            }
            input.readUTF();
            NBTTagCompound compound = new NBTTagCompound();
            compound.read(input);
            return compound;
        }
    }

    public static void write(NBTTagCompound compound, File file) throws IOException {
        try (DataOutputStream output = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            output.writeByte(10);
            output.writeUTF("");
            compound.write(output);
        }
    }

    public static void write(NBTTagCompound compound, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        compound.write(output);
    }

    public static NBTTagCompound read(DataInput input) throws IOException {
        if (input.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        input.readUTF();
        NBTTagCompound compound = new NBTTagCompound();
        compound.read(input);
        return compound;
    }
}
