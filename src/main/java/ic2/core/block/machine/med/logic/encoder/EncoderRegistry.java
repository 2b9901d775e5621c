package ic2.core.block.machine.med.logic.encoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Tuple;

// the encoders the reactor planner exports and imports its setups with; the first is the default
public class EncoderRegistry {

    public static final EncoderRegistry instance = new EncoderRegistry();
    /**
     * LinkedHashMap keeps registration order: the first encoder is the default and choice lists
     * keep that order
     */
    final Map<String, IReactorEncoder> encoders = new LinkedHashMap<>();

    public EncoderRegistry() {
        this.registerEncoder(new Base64Encoder());
    }

    public void registerEncoder(IReactorEncoder encoder) {
        // an id registered again replaces the earlier encoder and keeps its place
        this.encoders.put(encoder.getID(), encoder);
    }

    public IReactorEncoder getEncoder(String id) {
        return this.encoders.get(id);
    }

    public IReactorEncoder getDefaultEncoder() {
        // never empty, since the constructor registers Base64
        return this.encoders.values().iterator().next();
    }

    public String getDefaultEncoderID() {
        return this.getDefaultEncoder().getID();
    }

    // the encoders' ids and their names, in the same order
    public Tuple<String[], String[]> getChoiceList() {
        String[] ids = this.encoders.keySet().toArray(new String[0]);
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = this.encoders.get(ids[i]).getName();
        }
        return new Tuple<>(ids, names);
    }

    // the first encoder that reads the text, with the setup it holds; null if none does
    public Tuple<String, NBTTagCompound> createDecodedMessage(String text) {
        for (IReactorEncoder encoder : this.encoders.values()) {
            // encoders try in registration order, each on the trimmed text
            NBTTagCompound setup = encoder.decode(text.trim());
            if (setup != null) {
                return new Tuple<>(encoder.getID(), setup);
            }
        }
        return null;
    }

    // the setup's NBT text in Base64, after the encoder's id
    static class Base64Encoder implements IReactorEncoder {

        @Override
        public String getID() {
            return "base64";
        }

        @Override
        public String getName() {
            return "Base64";
        }

        @Override
        public String encode(NBTTagCompound setup) {
            // e.g. an empty compound "{}" exports as "base64:e30="
            return this.getID() + ":" + Base64.getEncoder().encodeToString(setup.toString().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public NBTTagCompound decode(String text) {
            if (!text.startsWith(this.getID() + ":")) {
                return null;
            }
            try {
                // skips the id and colon; bad Base64 throws IllegalArgumentException, which comes
                // back here as null
                return JsonToNBT.func_180713_a(new String(Base64.getDecoder().decode(text.substring(this.getID().length() + 1)), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
