/*
 * Sends per-slot access rules over the network: for each slot a master AccessRule and a map from
 * side to AccessRule, plus an off-hand flag. Callers fill the maps with putData and putMasters and
 * set the flag with sendOff before write. read fills the same maps, which getData and
 * getMasterRules expose. Slots, sides and rules travel as single bytes, with sides and rules sent
 * as enum ordinals, so both ends need the same AccessRule and EnumFacing order.
 */
package ic2.core.network.fieldEvents.item;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.core.inventory.management.AccessRule;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.EnumFacing;

public class SlotTypeModifierFieldData implements INetworkFieldData {
    boolean offHand;
    Map<Integer, Map<EnumFacing, AccessRule>> rules;
    Map<Integer, AccessRule> masters;

    /**
     * LinkedHashMap keeps insertion order, so write sends slots in the order they were put.
     */
    public SlotTypeModifierFieldData() {
        this.rules =  new LinkedHashMap();
        this.masters = new LinkedHashMap();
    }

    public void putData(Map<Integer, Map<EnumFacing, AccessRule>> data) {
        this.rules.putAll(data);
    }
    
    public void putMasters(Map<Integer, AccessRule> master) {
        this.masters.putAll(master);
    }
    
    public void sendOff(boolean hand) {
        this.offHand = hand;
    }

    @Override
    public void read(IInputBuffer buffer) {
        this.offHand = buffer.readBoolean();
        AccessRule[] array = AccessRule.values();
        int expectedSlots = buffer.readByte();
        for (int x = 0; x < expectedSlots; x++) {
            int slot = buffer.readByte();
            // read adds to the existing maps instead of replacing them, so reading into an
            // instance that already holds entries merges the two.
            this.masters.put(slot, array[buffer.readByte()]);
            Map<EnumFacing, AccessRule> map = new EnumMap(EnumFacing.class);
            int expectedSides = buffer.readByte();
            for (int i = 0; i < expectedSides; i++) {
                EnumFacing side = EnumFacing.field_82609_l[buffer.readByte()];
                AccessRule rule = array[buffer.readByte()];
                map.put(side, rule);
            }
            rules.put(slot, map);
        }
    }

    @Override
    public void write(IOutputBuffer buffer) {
        buffer.writeBoolean(offHand);
        buffer.writeByte((byte) rules.size());
        for (Map.Entry<Integer, Map<EnumFacing, AccessRule>> entry : this.rules.entrySet()) {
            buffer.writeByte(entry.getKey().byteValue());
            // Each slot in rules needs an entry in masters before write is called, since its
            // ordinal is taken here without a check.
            buffer.writeByte((byte) masters.get(entry.getKey()).ordinal());
            Map<EnumFacing, AccessRule> rule = entry.getValue();
            buffer.writeByte((byte) rule.size());
            for (Map.Entry<EnumFacing, AccessRule> map : rule.entrySet()) {
                buffer.writeByte((byte) map.getKey().ordinal());
                buffer.writeByte((byte) map.getValue().ordinal());
            }
        }
    }

    public Map<Integer, Map<EnumFacing, AccessRule>> getData() {
        return this.rules;
    }
    
    public Map<Integer, AccessRule> getMasterRules() {
        return this.masters;
    }
    
    public boolean isOffHand() {
        return this.offHand;
    }

}
