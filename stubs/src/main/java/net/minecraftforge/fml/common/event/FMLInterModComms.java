// Stands in for FML's FMLInterModComms: messages mods send each other, handed over after init.
package net.minecraftforge.fml.common.event;

import com.google.common.base.Function;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;

public class FMLInterModComms {

    private static final List<IMCMessage> queue = new ArrayList<>();

    public static boolean sendMessage(String modId, String key, NBTTagCompound value) {
        return enqueue(modId, key, value);
    }

    public static boolean sendMessage(String modId, String key, String value) {
        return enqueue(modId, key, value);
    }

    // the receiver gets an instance of the named class, a Function
    public static boolean sendFunctionMessage(String modId, String key, String functionClassName) {
        return enqueue(modId, key, new FunctionName(functionClassName));
    }

    private static final class FunctionName {
        final String name;

        FunctionName(String name) {
            this.name = name;
        }
    }

    private static boolean enqueue(String modId, String key, Object value) {
        // Always succeeds and records no sender, unlike Forge, which returns false when no mod
        // container is active and stamps the sender on the message.
        queue.add(new IMCMessage(modId, key, value));
        return true;
    }

    // the messages for one mod, taken off the queue
    public static List<IMCMessage> fetchMessages(String modId) {
        List<IMCMessage> messages = new ArrayList<>();
        for (IMCMessage message : new ArrayList<>(queue)) {
            if (message.target.equals(modId)) {
                messages.add(message);
                queue.remove(message);
            }
        }
        return messages;
    }

    public static class IMCMessage {
        final String target;
        public final String key;
        private final Object value;

        IMCMessage(String target, String key, Object value) {
            this.target = target;
            this.key = key;
            this.value = value;
        }

        public boolean isNBTMessage() {
            return this.value instanceof NBTTagCompound;
        }

        public boolean isItemStackMessage() {
            return this.value instanceof ItemStack;
        }

        public boolean isStringMessage() {
            return this.value instanceof String;
        }

        public NBTTagCompound getNBTValue() {
            return (NBTTagCompound) this.value;
        }

        public ItemStack getItemStackValue() {
            return (ItemStack) this.value;
        }

        public String getStringValue() {
            return (String) this.value;
        }

        public boolean isFunctionMessage() {
            return this.value instanceof FunctionName;
        }

        public <T, V> Optional<Function<T, V>> getFunctionValue(Class<T> from, Class<V> to) {
            try {
                // A message that is not a function message gives absent here, because the failed
                // cast is caught, unlike Forge, which throws IllegalArgumentException.
                return Optional.of((Function<T, V>) Class.forName(((FunctionName) this.value).name).getConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                return Optional.absent();
            }
        }
    }

    public static class IMCEvent extends FMLEvent {
        private final List<IMCMessage> messages;

        public IMCEvent(Side side, List<IMCMessage> messages) {
            super(side);
            this.messages = messages;
        }

        public List<IMCMessage> getMessages() {
            return this.messages;
        }
    }
}
