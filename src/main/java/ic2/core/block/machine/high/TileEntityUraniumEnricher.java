/*
 * Runs a uranium enricher with two processes that advance independently each tick. Ingredient
 * items in slot 1 are absorbed over 100 ticks each, 100 energy per tick, into an internal store of
 * one uranium type, capped at 1000 points. Uranium ingots in slot 0 are enriched over 1000 ticks,
 * paying the stored type's cost per tick, and each finished ingot uses 100 stored points and puts
 * that type's ingot into slot 2. The type byte indexes the rod type table, with 0 meaning no type;
 * progress, amount and type are saved to NBT and pushed to open GUIs whenever they change.
 */
package ic2.core.block.machine.high;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.classic.tile.machine.ISecondaryProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.comparator.comparators.ComparatorSecondaryProgress;
import ic2.core.block.base.util.comparator.comparators.ComparatorUranIngridientAmount;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.SecondaryProgressInfo;
import ic2.core.block.machine.high.container.ContainerUraniumEnricher;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.item.reactor.uranTypes.IUranium;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

public class TileEntityUraniumEnricher extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui, ISecondaryProgressMachine
{
    /**
     * Index into the rod type table; 0 means the store is empty and any ingredient type may be
     * loaded.
     */
    @NetworkField(index = 7)
    public byte   type            = 0;
    /**
     * Stored ingredient points, 0 to 1000, which fits the 16-bit network compression.
     */
    @NetworkField(index = 8, compression = NetworkField.BitLevel.Bit16)
    public int    amount          = 0;
    /**
     * Ticks of ingot enrichment, 0 to 1000; it fits 16 bits.
     */
    @NetworkField(index = 9, compression = NetworkField.BitLevel.Bit16)
    public int    uranProgress    = 0;
    /**
     * Ticks of ingredient absorption, 0 to 100, small enough for 8-bit compression.
     */
    @NetworkField(index = 10, compression = NetworkField.BitLevel.Bit8)
    public int    itemProgress    = 0;
    public static final int maxUranProgress = 1000;
    public static final int maxItemProgress = 100;
                                              
    public TileEntityUraniumEnricher()
    {
        super(3, 512);
        this.maxEnergy = 100000;
        addGuiFields("type", "amount", "uranProgress", "itemProgress");
        addInfos(new ProgressInfo(this), new SecondaryProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler)
    {
        // Slots 0 and 1 only accept input and slot 2 only gives output; slot 0 takes uranium and
        // slot 1 takes enricher ingredients through their filters.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 0, 1);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 2);
        
        handler.registerInputFilter(CommonFilters.uranFilter, 0);
        handler.registerInputFilter(CommonFilters.uranEnricher, 1);
        
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.SecondInput, 1);
        handler.registerSlotType(SlotType.Output, 2);
    }
    
    @Override
    protected void addComparators(ComparatorManager manager)
    {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
        manager.addComparatorMode(new ComparatorSecondaryProgress(this));
        manager.addComparatorMode(new ComparatorUranIngridientAmount(this));
    }
    
    @Override
    public float getProgress()
    {
        return this.uranProgress;
    }

    @Override
    public float getMaxProgress()
    {
        return maxUranProgress;
    }

    @Override
    public float getSecondaryProgress()
    {
        return this.itemProgress;
    }

    @Override
    public float getMaxSecondaryProgress()
    {
        return maxItemProgress;
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    


    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
         this.itemProgress = nbt.func_74762_e("ItemProgress");
         this.uranProgress = nbt.func_74762_e("UranProgress");
         this.amount       = nbt.func_74762_e("Amount");
         // Type is written as an int and cast back to a byte here.
         this.type         = (byte)nbt.func_74762_e("Type");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt)
    {
        super.func_189515_b(nbt);
        nbt.func_74768_a("ItemProgress", this.itemProgress);
        nbt.func_74768_a("UranProgress", this.uranProgress);
        nbt.func_74768_a("Amount", this.amount);
        nbt.func_74768_a("Type", this.type);
        return nbt;
    }

    public void func_73660_a() 
    {
        // Neighbors are updated every tick, but notified only when an item is finished.
        this.updateNeighbors();
       
        boolean active    = false;
        boolean notify    = false;

        // enrich uranium ingots using the stored ingredient
        if (StackUtil.isStackEqual(this.inventory.get(0), Ic2Items.uraniumIngot) && this.type > 0 && this.amount >= 100)
        {
            IUranium uranType = this.getType();
            if (uranType != null)
            {
                int cost = uranType.getIngridientCost();
                ItemStack ingot = uranType.getUraniumIngot();
                // Output must be empty or hold the same ingot with room for one more; if energy or
                // room is short, progress is kept but does not advance.
                if (this.hasEnergy(cost) && (this.inventory.get(2).func_190926_b() || StackUtil.isStackEqual(this.inventory.get(2), ingot) && this.inventory.get(2).func_190916_E() + 1 <= this.inventory.get(2).func_77976_d()))
                {
                    active = true;
                    
                    this.useEnergy(cost);
                    this.uranProgress++;
                    if (this.uranProgress >= maxUranProgress)
                    {
                        this.uranProgress = 0;
                        // Worked example: starting at 250 points the store gives 150, then 50, and
                        // at 50 enrichment stops with the type kept; only an exact drop to 0
                        // clears the type so another ingredient can be loaded.
                        this.amount -= 100;
                        if (this.amount <= 0)
                        {
                            this.amount = 0;
                            this.type = 0;
            
                            this.getNetwork().updateTileGuiField(this, "type");
                        }
                        this.getNetwork().updateTileGuiField(this, "amount");

                        if (this.inventory.get(2).func_190926_b()) this.inventory.set(2, ingot.func_77946_l());
                        else if (StackUtil.isStackEqual(this.inventory.get(2), ingot))
                        {
                            this.inventory.get(2).func_190917_f(1);
                        }
                        this.inventory.get(0).func_190918_g(1);
                        
    
                        notify = true;
                    }
                    // Sent every working tick so the GUI progress bar moves smoothly.
                    this.getNetwork().updateTileGuiField(this, "uranProgress");
                }
            }
            else if (this.uranProgress != 0)
            {
                this.uranProgress = 0;
                this.getNetwork().updateTileGuiField(this, "uranProgress");
            }
        }
        else if (this.uranProgress != 0)
        {
            this.uranProgress = 0;
            this.getNetwork().updateTileGuiField(this, "uranProgress");
        }
        // consume ingredient items into the internal storage
        if (this.isMatchingType(this.inventory.get(1)))
        {
            byte itemType = getTypeFromItem(this.inventory.get(1));
            // Not null here, because a matching item was found in the type table, so its index is
            // valid.
            IUranium uranType = getType(itemType);
            // An item starts only if its full points fit: with P points it waits while amount + P
            // exceeds 1000, so the clamp below only guards the cap.
            if ((this.type == 0 || this.type == itemType) && this.amount + uranType.getIngrientPoints() <= 1000 && this.hasEnergy(100))
            {
                active = true;
                this.itemProgress++;
                this.useEnergy(100);
                
                if (this.itemProgress >= maxItemProgress)
                {
                    this.itemProgress = 0;
                    // The ingredient item is consumed only when its 100 ticks are complete;
                    // leaving the slot empty or changing it mid-way resets progress.
                    this.inventory.get(1).func_190918_g(1);
                    if (this.type == 0)
                    {
                        this.type = itemType;
                        this.getNetwork().updateTileGuiField(this, "type");
                    }
                    this.amount += uranType.getIngrientPoints();
                    if (this.amount > 1000)
                    {
                        this.amount = 1000;
                    }
                    this.getNetwork().updateTileGuiField(this, "amount");
                    
                    notify = true;
                }
                this.getNetwork().updateTileGuiField(this, "itemProgress");
            }
        }
        else if (this.itemProgress != 0)
        {
            this.itemProgress = 0;
            this.getNetwork().updateTileGuiField(this, "itemProgress");
        }

        // The machine counts as active on any tick in which either process advanced.
        this.setActive(active);
        this.updateComparators();
        
        if (notify) {
            this.notifyNeighbors();
        }
    }

    public boolean isMatchingType(ItemStack stack)
    {
        if (stack.func_190926_b()) return false;
        IUranium utype = this.getType();
        if (utype != null)
        {
            return StackUtil.isStackEqual(utype.getIngridient(), stack);
        }
        else
        {
            // With no type stored, the ingredient of any table entry from index 1 on is accepted;
            // entry 0 is skipped as the no-type slot.
            for (int i = 1; i < ItemReactorUraniumRod.types.length; i++)
            {
                IUranium type = ItemReactorUraniumRod.types[i];
                if (StackUtil.isStackEqual(type.getIngridient(), stack))
                {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Returns the first table index whose ingredient equals the stack, or 0 for an empty or
     * unknown stack.
     */
    public static byte getTypeFromItem(ItemStack fuel)
    {
        if (fuel.func_190926_b()) return 0;
        for (int i = 1; i < ItemReactorUraniumRod.types.length; i++)
        {
            IUranium type = ItemReactorUraniumRod.types[i];
            if (StackUtil.isStackEqual(type.getIngridient(), fuel))
            {
                return (byte) i;
            }
        }
        return 0;
    }
    
    /**
     * Index 0 and indexes past the end of the table both give null.
     */
    public static IUranium getType(int type)
    {
        if (type != 0 && ItemReactorUraniumRod.types.length > type)
        {
            return ItemReactorUraniumRod.types[type];
        }
        return null;
    }
    
    public IUranium getType()
    {
        if (type != 0 && ItemReactorUraniumRod.types.length > type)
        {
            return ItemReactorUraniumRod.types[type];
        }
        return null;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerUraniumEnricher(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {}

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // The GUI stays usable only until this tile has been invalidated.
        return !this.func_145837_r();
    }
    
    /**
     * Fill fraction for display, clamped to 1: 500 points gives 0.5.
     */
    public float getAmount() 
    {
        float result = this.amount / 1000f;
        if (result > 1.0F) result = 1.0F;
        return result;
    }
    
    public float getUranProgress()
    {
        // Fraction of the 1000-tick enrichment: 250 ticks gives 0.25.
        float result = this.uranProgress / (float)maxUranProgress;
        if (result > 1.0F) result = 1.0F;
        return result;
    }

    public float getItemProgress()
    {
        // Fraction of the 100-tick absorption: 40 ticks gives 0.4.
        float result = this.itemProgress / (float)maxItemProgress;
        if (result > 1.0F) result = 1.0F;
        return result;
    }
}
