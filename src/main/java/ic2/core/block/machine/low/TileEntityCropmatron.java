/*
 * Sweeps a 9 by 9 by 3 box around itself one x slice at a time, on world ticks divisible by 10 and
 * only with at least 1 EU stored. Each run costs 1 EU, then every crop tile in that slice goes to
 * feed, which spends one supply item and 10 EU for each store it refills. scanX is the cursor
 * shared across runs; it starts at -4 when the tile is created.
 */
package ic2.core.block.machine.low;

import ic2.api.crops.ICropTile;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.low.container.ContainerCropmatron;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;

// Feeds the crops around it: fertilizer (slots 0-2), hydration cells (3-5) and weed-ex (6-8), one item a crop whose store ran low
public class TileEntityCropmatron extends TileEntityElecMachine implements ITickable, IHasGui {

    public static final int radius = 4;
    /**
     * Ranges from -4 to 4 and gives the x offset of the slice handled next.
     */
    int scanX = -radius;

    public TileEntityCropmatron() {
        super(9, 32);
        this.maxEnergy = 1000;
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Every side may insert into all nine slots; the default rules allow only import, so
        // supplies leave by being used.
        handler.registerDefaultSideAccess(AccessRule.Import, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        handler.registerInputFilter(CommonFilters.Fertilizer, 0, 1, 2);
        handler.registerInputFilter(CommonFilters.Hydration, 3, 4, 5);
        handler.registerInputFilter(CommonFilters.WeedEx, 6, 7, 8);
        handler.registerSlotType(SlotType.Fertilzer, 0, 1, 2);
        handler.registerSlotType(SlotType.Hydration, 3, 4, 5);
        handler.registerSlotType(SlotType.WeedEx, 6, 7, 8);
    }

    // a row of the square around it each 10 ticks, a level below to one above
    @Override
    public void func_73660_a() {
        // func_82737_E is the world's total time, so on nine ticks of ten the machine shows as
        // inactive.
        if (this.field_145850_b.func_82737_E() % 10 != 0 || !this.hasEnergy(1)) {
            this.setActive(false);
            return;
        }
        this.useEnergy(1);
        this.setActive(true);
        for (int y = -1; y <= 1; y++) {
            for (int z = -radius; z <= radius; z++) {
                TileEntity tile = this.field_145850_b.func_175625_s(this.field_174879_c.func_177982_a(this.scanX, y, z));
                if (tile instanceof ICropTile) {
                    this.feed((ICropTile) tile);
                }
            }
        }
        // After slice 4 it wraps to -4; with nine slices each column is visited every 90 ticks.
        this.scanX = this.scanX >= radius ? -radius : this.scanX + 1;
    }

    void feed(ICropTile crop) {
        // Nutrients are raised by 100 on top of the current store, e.g. 80 becomes 180, while
        // water and weed-ex are set outright to 200 and 150.
        if (crop.getStorageNutrients() < 100 && this.take(0)) {
            // take has already checked hasEnergy(10), so this charge is covered.
            this.useEnergy(10);
            crop.setStorageNutrients(crop.getStorageNutrients() + 100);
        }
        if (crop.getStorageWater() < 200 && this.take(3)) {
            this.useEnergy(10);
            crop.setStorageWater(200);
        }
        if (crop.getStorageWeedEX() < 150 && this.take(6)) {
            this.useEnergy(10);
            crop.setStorageWeedEX(150);
        }
    }

    // uses one item of the three slots from the first one
    boolean take(int first) {
        // Slots are tried in order and the first non-empty one gives the item; with less than 10
        // EU nothing is taken, which also skips the refill.
        for (int i = first; i < first + 3; i++) {
            ItemStack stack = this.inventory.get(i);
            if (!stack.func_190926_b() && this.hasEnergy(10)) {
                stack.func_190918_g(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.cropmatron;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropmatron(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
