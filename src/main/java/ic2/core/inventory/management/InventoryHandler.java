/*
 * Holds the side and slot configuration of a machine inventory and hands out one Forge
 * IItemHandler per facing. Setup code calls the register methods to fill the default maps.
 * validateSlots then copies those defaults into the live maps and builds a handler for each side:
 * a ModularInventoryHandler where a modular slot has claimed the side, and a BasicHandlerInstance
 * over the side's slot list otherwise. Upgrade items may edit the live maps through the
 * IInventoryHandler methods, and resetSlots restores the defaults and reapplies every installed
 * modifier when upgrades change or are loaded. Facing lookups pass through getRealFacing, so a
 * rotated block maps world sides onto its own sides.
 */
package ic2.core.inventory.management;

import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.RotationList;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IRotatingInventory;
import ic2.core.inventory.filters.IFilter;
import ic2.core.util.helpers.FilteredList;
import ic2.core.util.math.MathUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;

public class InventoryHandler implements IHasHandler.IInventoryHandler{

    /**
     * Every slot ID passed to registerSlotType, returned as is by getAllSlots.
     */
    List<Integer> registeredSlots=new FilteredList<>();
    /**
     * Being a LinkedHashMap, this keeps types in registration order, which is the order
     * getSlotTypes reports them in.
     */
    Map<SlotType,List<Integer>> typeToSlot=new LinkedHashMap<>();

    /**
     * The default maps hold setup values. The live maps below them are rebuilt from these in
     * validateSlots and resetSlots, and modifiers only change the live maps.
     */
    Map<Integer,AccessRule> defaultSlotAccess=new HashMap<>();
    Map<EnumFacing,List<Integer>> defaultSlots=new EnumMap<EnumFacing, List<Integer>>(EnumFacing.class);
    Map<EnumFacing,AccessRule> defaultAccess=new EnumMap<>(EnumFacing.class);
    Map<Integer,AccessRule> defaultOverride=new HashMap<>();
    Map<EnumFacing,IModularSlot> modularSlots=new EnumMap<>(EnumFacing.class);

    Map<EnumFacing,List<Integer>> slots=new EnumMap<EnumFacing, List<Integer>>(EnumFacing.class);
    Map<Integer,IFilter> slotInputFilter=new HashMap<>();
    Map<Integer,IFilter> slotOutputFilter=new HashMap<>();
    /**
     * Per-slot, per-facing access rules filled by mergeSlotAccess. getAccess expects an entry for
     * any slot it is asked about.
     */
    Map<Integer,Map<EnumFacing,AccessRule>> customAccess=new HashMap<>();
    Map<EnumFacing,AccessRule> inventoryAccess=new EnumMap<EnumFacing, AccessRule>(EnumFacing.class);
    /**
     * Sides claimed by registerModularSlot. Every side-editing method skips them, and they never
     * get a list in slots.
     */
    Set<EnumFacing> locktSides=EnumSet.noneOf(EnumFacing.class);
    Map<EnumFacing,IItemHandler> handlers=new EnumMap<EnumFacing, IItemHandler>(EnumFacing.class);

    IHasInventory inventory;
    IRotatingInventory prov;
    boolean rotationEnabled=true;
    boolean dissableSlotModify=false;
    boolean dissableRedstone=false;
    boolean forceNoDuplicates=false;
    boolean allowOnlyOneStack=false;
    List<IRecipeInput> inputs=new LinkedList<>();
    /**
     * -1 is the reset value and is passed through unchanged by getInputLimit.
     */
    int maxStackSizeMod=-1;

    IPersonalInventory upgrades;
    InternalInventoryHandler internal;

    /**
     * prov is set only for rotating inventories; while it stays null, getRealFacing returns sides
     * unchanged.
     */
    public InventoryHandler(IHasInventory inv){
        upgrades=new PersonalInventory(5);
        internal=new InternalInventoryHandler(this);
        inventory=inv;
        if(inv instanceof IRotatingInventory) {
            prov=(IRotatingInventory) inv;
        }
    }

    public IHasInventory getUpgradeSlots(){
        return upgrades;
    }

    /**
     * Must run after all register calls. Sides with no default access become Both. Default slot
     * access is merged with override false, so existing customAccess entries are kept, and
     * defaultOverride is merged last with override true so it wins.
     */
    public void validateSlots(){
        for(EnumFacing facing:EnumFacing.field_82609_l){
            defaultAccess.putIfAbsent(facing,AccessRule.Both);
            if(locktSides.contains(facing)){
                handlers.put(facing,new ModularInventoryHandler(this,facing,modularSlots.get(facing)));
            }
            else{
                List<Integer> list=defaultSlots.get(facing);
                if(list==null){
                    list=new FilteredList<>();
                    defaultSlots.put(facing,list);
                }
                // Copying the default list lets later side edits change the live list without
                // touching defaultSlots, which resetSlots copies from again.
                list=new FilteredList<>(list);
                Collections.sort(list);
                slots.put(facing,list);
                handlers.put(facing,new BasicHandlerInstance(this,facing,list));
            }
        }
        mergeAccessMap(defaultAccess,inventoryAccess);
        mergeSlotAccess(defaultSlotAccess,customAccess,false);
        mergeSlotAccess(defaultOverride,customAccess,true);
    }

    public void registerSlotType(SlotType type, int... slots){
        List<Integer> list=typeToSlot.get(type);
        if(list==null){
            list=new FilteredList<>();
            typeToSlot.put(type,list);
        }
        for(int slot:slots){
            list.add(slot);
            registeredSlots.add(slot);
        }
    }

    public void registerDefaultSlotAccess(AccessRule rule,int ... slots){
        for(int slot:slots){
            defaultSlotAccess.put(slot,rule);
        }
    }

    public void registerDefaultSideAccess(AccessRule rule,RotationList rotation){
        for(EnumFacing side:rotation){
            defaultAccess.put(side,rule);
        }
    }

    /**
     * Skips sides already claimed by a modular slot. Claiming a side later with
     * registerModularSlot also removes its defaults, so locked sides end up without default slots
     * in either call order.
     */
    public void registerDefaultSlotsForSide(RotationList rotation, int... slots){
        for(EnumFacing side:rotation){
            if(locktSides.contains(side)){
                continue;
            }
            List<Integer> list=defaultSlots.get(side);
            if(list==null){
                list=new FilteredList<>();
                defaultSlots.put(side,list);
            }
            for(int slot:slots){
                list.add(slot);
            }
        }
    }

    public void registerDefaultOverride(AccessRule rule,int ... slots){
        for(int slot:slots){
            defaultOverride.put(slot,rule);
        }
    }

    public void registerInputFilter(IFilter filter, int... slots){
        for(int slot:slots){
            slotInputFilter.put(slot,filter);
        }
    }

    public void registerOutputFilter(IFilter filter,int ... slots){
        for(int slot:slots){
            slotOutputFilter.put(slot,filter);
        }
    }

    public void registerModularSlot(RotationList rotation,IModularSlot slot){
        for(EnumFacing side:rotation){
            locktSides.add(side);
            defaultSlots.remove(side);
            modularSlots.put(side,slot);
        }
    }


    /**
     * Applied only where the side's default rule accepts the new rule through canWorkWith; other
     * sides keep their current access without any signal.
     */
    @Override
    public void modifySideAccess(RotationList rotation,AccessRule rule){
        for(EnumFacing side:rotation){
            if(defaultAccess.get(side).canWorkWith(rule)){
                this.inventoryAccess.put(side,rule);
            }
        }
    }

    @Override
    public void clearSide(RotationList list){
        for(EnumFacing side:list){
            if(locktSides.contains(side))
                continue;
            slots.get(side).clear();
        }
    }

    /**
     * Adds every slot of the type to each unlocked side and re-sorts the list. Returns early when
     * the type has no registered slots.
     */
    @Override
    public void setTypeToSide(RotationList list, SlotType type){
        List<Integer> slotList=typeToSlot.get(type);
        if(slotList==null||slotList.isEmpty()){
            return;
        }
        for(EnumFacing side:list){
            if(locktSides.contains(side))
                continue;
            List<Integer> mapList=slots.get(side);
            mapList.addAll(slotList);
            Collections.sort(mapList);
        }
    }

    @Override
    public void clearTypeForSide(RotationList list, SlotType type){
        List<Integer> slotList=typeToSlot.get(type);
        if(slotList==null||slotList.isEmpty()){
            return;
        }
        for(EnumFacing side:list){
            if(locktSides.contains(side))
                continue;
            slots.get(side).removeAll(slotList);
        }
    }

    @Override
    public boolean canModifySlotSide(EnumFacing side){
        return !locktSides.contains(side);
    }

    @Override
    public void addSlotsForSide(RotationList sides, int... slotIDs){
        List<Integer> list= MathUtil.fromIntToInteger(slotIDs);
        for(EnumFacing side:sides){
            if(locktSides.contains(side))
                continue;
            List<Integer> mapList=slots.get(side);
            mapList.addAll(list);
            Collections.sort(mapList);
        }
    }

    @Override
    public void removeSlotsForSide(RotationList sides, int... slotIDs) {
        List<Integer> list= MathUtil.fromIntToInteger(slotIDs);
        for(EnumFacing side:sides){
            if(locktSides.contains(side))
                continue;
            slots.get(side).removeAll(list);
        }
    }


    /**
     * The slot's master rule from registerDefaultSlotAccess decides whether newRule is allowed at
     * all. When it is, only unlocked sides receive it.
     */
    @Override
    public void setAccessRuleForSlots(RotationList sides, AccessRule newRule, int... slotIDs) {
        for(int slot:slotIDs){
            AccessRule master=defaultSlotAccess.get(slot);
            if(master.canWorkWith(newRule)){
                Map<EnumFacing,AccessRule> rules=customAccess.get(slot);
                for(EnumFacing side:sides){
                    if(locktSides.contains(side))
                        continue;
                    rules.put(side, newRule);
                }
            }
        }
    }

    @Override
    public String getInventoryID() {
        // The canonical class name of the wrapped inventory serves as its ID.
        return inventory.getClass().getCanonicalName();
    }

    public Set<SlotType> getSlotTypes(){
        return typeToSlot.keySet();
    }

    @Override
    public void dissableStrongRedstone() {
        dissableRedstone=true;
    }

    @Override
    public void dissableRotation() {
        rotationEnabled=false;
    }

    public void dissableSlotModifiers(){
        dissableSlotModify=true;
    }

    @Override
    public void forceNoDuplicates() {
        forceNoDuplicates=true;
    }

    @Override
    public void allowOnlyOneStack() {
        allowOnlyOneStack=true;
    }

    @Override
    public void registerFilter(IRecipeInput input) {
        inputs.add(input);
    }

    @Override
    public void setMaxStacksizeModifier(int mod) {
        maxStackSizeMod=mod;
    }

    //Getter

    public boolean isBlockingStrong() {
        return dissableRedstone;
    }

    public boolean isAllowOnlyOneStack() {
        return allowOnlyOneStack;
    }

    public boolean isForceNoDuplicates() {
        return forceNoDuplicates;
    }

    @Override
    public boolean canModifySlots() {
        return !dissableSlotModify;
    }

    @Override
    public List<Integer> getAllSlots(){
        return registeredSlots;
    }

    /**
     * Locked sides report a fresh empty list, because their slots come from the modular slot
     * instead.
     */
    @Override
    public List<Integer> getAccessableSlotsForSide(EnumFacing side){
        if(locktSides.contains(side))
            return new ArrayList<>();
        return slots.get(side);
    }

    @Override
    public AccessRule getSideAccess(EnumFacing side) {
        return inventoryAccess.get(side);
    }

    public AccessRule getDefaultAccess(EnumFacing side){
        return defaultAccess.get(side);
    }

    public AccessRule getMasterSlotRule(int slot){
        return defaultSlotAccess.get(slot);
    }

    @Override
    public Map<EnumFacing,AccessRule> getSlotRules(int slot) {
        return customAccess.get(slot);
    }

    @Override
    public List<Integer> getSlotsForType(SlotType type) {
        return typeToSlot.get(type);
    }


    /**
     * Only upgrade contents are saved. The side and slot configuration is rebuilt by resetSlots on
     * load.
     */
    public void writeToNBT(NBTTagCompound nbt){
        upgrades.writeToNBT(getTag(nbt, "Upgrades"));
    }

    public void readFromNBT(NBTTagCompound nbt){
        upgrades.readFromNBT(nbt.func_74775_l("Upgrades"));
        resetSlots();
    }

    public void onSlotChange(){
        resetSlots();
    }

    /**
     * Order matters here. First, access maps and flags return to their defaults and slot lists are
     * copied again from defaultSlots. Next, each upgrade item that is an IInventoryModifier gets
     * onInstalling with this handler, so it edits the fresh state. Only after that are the
     * per-side handlers rebuilt from the edited lists. Unlike validateSlots, default slot access
     * is merged with override true, so earlier per-slot edits are wiped.
     */
    private void resetSlots(){
        mergeAccessMap(defaultAccess,inventoryAccess);
        mergeSlotAccess(defaultSlotAccess,customAccess,true);
        mergeSlotAccess(defaultOverride,customAccess,true);
        // Flags set by earlier modifiers are cleared and survive only if a modifier sets them
        // again. dissableSlotModify is left as it is.
        rotationEnabled=true;
        dissableRedstone=false;
        forceNoDuplicates=false;
        allowOnlyOneStack=false;
        maxStackSizeMod=-1;
        inputs.clear();
        for(EnumFacing facing:EnumFacing.field_82609_l){
            if(!locktSides.contains(facing)){
                List<Integer> list=defaultSlots.get(facing);
                if(list==null){
                    list=new FilteredList<>();
                    defaultSlots.put(facing,list);
                }
                list=new FilteredList<>(list);
                Collections.sort(list);
                slots.put(facing,list);
            }
        }

        for(int i=0;i<upgrades.getSlotCount();i++){
            ItemStack stack=upgrades.getStackInSlot(i);
            if(stack.func_77973_b() instanceof IInventoryModifier){
                IInventoryModifier mod=(IInventoryModifier) stack.func_77973_b();
                mod.onInstalling(stack,this);
            }
        }
        for(EnumFacing facing:EnumFacing.field_82609_l){
            if(locktSides.contains(facing)){
                handlers.put(facing,new ModularInventoryHandler(this,facing,modularSlots.get(facing)));
            }
            else{
                List<Integer> list=slots.get(facing);
                Collections.sort(list);
                handlers.put(facing,new BasicHandlerInstance(this,facing,list));
            }
        }
    }

    /**
     * Maps a world side to the inventory's own side only when the inventory supports rotation, no
     * modifier has disabled rotation, and a facing is reported. Otherwise the side passes through
     * unchanged.
     */
    private EnumFacing getRealFacing(EnumFacing input){
        if(prov!=null&&prov.supportsRotation()&&rotationEnabled){
            EnumFacing axis=prov.getFacing();
            if(axis==null){
                return input;
            }
            EnumFacing result = Direction.rotate(axis, input);
            return result;
        }
        return input;
    }

    private void mergeAccessMap(Map<EnumFacing,AccessRule> key, Map<EnumFacing,AccessRule> value){
        for(Map.Entry<EnumFacing,AccessRule> entry:key.entrySet()){
            value.put(entry.getKey(),entry.getValue());
        }
    }

    /**
     * For each slot in key, writes its rule to all six facings of that slot's entry in value,
     * creating the entry when it is missing. With override false, facings that already hold a rule
     * keep it.
     */
    private void mergeSlotAccess(Map<Integer,AccessRule> key, Map<Integer,Map<EnumFacing,AccessRule>> value, boolean override){
        for(Map.Entry<Integer,AccessRule> entry:key.entrySet()){
            Map<EnumFacing,AccessRule> rule=value.get(entry.getKey());
            if(rule==null){
                rule=new EnumMap<>(EnumFacing.class);
                value.put(entry.getKey(),rule);
            }
            for(EnumFacing facing:EnumFacing.field_82609_l){
                if(override){
                    rule.put(facing,entry.getValue());
                }
                else {
                    rule.putIfAbsent(facing,entry.getValue());
                }
            }
        }
    }

    /**
     * Creates an empty compound under the tag when it is absent, so the returned compound belongs
     * to nbt and anything written into it is saved.
     */
    private NBTTagCompound getTag(NBTTagCompound nbt, String tag) {
        if (!nbt.func_74764_b(tag)) {
            nbt.func_74782_a(tag, new NBTTagCompound());
        }
        return nbt.func_74775_l(tag);
    }

    /**
     * A null facing means the internal view and always counts as present. Any other side, after
     * rotation, needs access other than None plus either a modular slot or at least one listed
     * slot. For example, a side emptied by clearSide returns false.
     */
    public boolean hasInventory(EnumFacing facing){
        if(facing==null)
            return true;
        EnumFacing side = getRealFacing(facing);
        return inventoryAccess.get(side)!=AccessRule.None&&(locktSides.contains(side)||slots.get(side).size()>0);
    }

    /**
     * A null facing gets the internal handler. Other facings are rotated first, because handlers
     * is keyed by the inventory's own sides.
     */
    public IItemHandler getInventory(EnumFacing facing){
        if(facing==null)
            return internal;
        return handlers.get(getRealFacing(facing));
    }

    IHasInventory getInventory() {
        return inventory;
    }

    /**
     * Expects customAccess to hold an entry for the slot, as created by mergeSlotAccess.
     */
    AccessRule getAccess(int slot, EnumFacing side){
        return customAccess.get(slot).get(side);
    }

    public IFilter getInputFilter(int slot){
        return slotInputFilter.get(slot);
    }

    IFilter getOutputFilter(int slot){
        return slotOutputFilter.get(slot);
    }

    List<IRecipeInput> getInputLimits(){
        return inputs;
    }

    int getInputLimit(){
        return maxStackSizeMod;
    }
}
