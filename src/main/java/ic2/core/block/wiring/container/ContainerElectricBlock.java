/*
 * ContainerElectricBlock builds the energy storage block screen. Slots are added in a fixed order:
 * the block's charge and discharge slots as tile indices 0 and 1, then bauble slots if that mod is
 * loaded, then four armor slots, then the player's inventory. An EnergyStorageComp displays the
 * block. The texture comes from the block itself.
 */
package ic2.core.block.wiring.container;

import baubles.api.BaublesApi;
import baubles.api.cap.IBaublesItemHandler;
import baubles.common.container.SlotBauble;

import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.special.EnergyStorageComp;
import ic2.core.inventory.slots.SlotArmor;
import ic2.core.inventory.slots.SlotCharge;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.platform.registry.Ic2GuiComp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerElectricBlock extends ContainerTileComponent<TileEntityElectricBlock> {

    /**
     * Ordered head to feet, which sets the top-to-bottom order of the armor column.
     */
    public static final EntityEquipmentSlot[] VALID_EQUIPMENT_SLOTS = { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };

    public ContainerElectricBlock(InventoryPlayer player, TileEntityElectricBlock block) {
        super(block);
        // Battery
        this.func_75146_a(new SlotCharge(block, block.tier, 0, 56, 17));
        // Both battery slots use the block's tier: index 0, the charge slot, at y 17, and index 1,
        // the discharge slot, at y 53.
        this.func_75146_a(new SlotDischarge(block, block.tier, 1, 56, 53));
        // Bauble Slots
        if (Loader.isModLoaded("baubles")) {
            // Guarded by the loaded check because loadBaubles is marked Optional.Method for
            // baubles. The player passed in is player.field_70458_d.
            this.loadBaubles(player.field_70458_d);
        }
        // Armor Slots
        for (int i = 0; i < 4; i++) {
            // Slot index 3 - i pairs with VALID_EQUIPMENT_SLOTS[i]: i 0 gives index 3, HEAD, at y
            // 8, and i 3 gives index 0, FEET, at y 62.
            this.func_75146_a(new SlotArmor(player, 3 - i, VALID_EQUIPMENT_SLOTS[i], 8, 8 + i * 18));
        }
        // Player Inventory
        this.addPlayerInventory(player);
        this.addComponent(new EnergyStorageComp(block));
    }

    @Optional.Method(modid = "baubles")
    public void loadBaubles(EntityPlayer player) {
        IBaublesItemHandler p_baubles = BaublesApi.getBaublesHandler(player);
        // Without a baubles handler no bauble slots are added, and the rest of the layout is
        // unchanged.
        if (p_baubles == null) {
            return;
        }
        int counter = 0;
        for (int i = 0; i < 2; i++) {
            // The counter caps the slots at seven. Column i 0, at x -35, holds counters 0 to 3.
            // Column i 1, at x -16, holds counters 4 to 6, and stops when the counter reaches 7 at
            // j 3.
            for (int j = 0; j < 4 && counter < 7; j++, counter++) {
                this.func_75146_a(new SlotBauble(player, p_baubles, counter, -35 + i * 19, 8 + j * 18));
            }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
        // The client GUI takes its offset from Ic2GuiComp.energyStorageMCOffset.
        gui.setMCOffset(Ic2GuiComp.energyStorageMCOffset);
    }

    @Override
    public int guiInventorySize() {
        // Counts only the block's two battery slots, not the bauble, armor or player slots.
        return 2;
    }

    @Override
    public ResourceLocation getTexture() {
        // Delegates to the block, so each energy storage tile supplies its own background.
        return this.getGuiHolder().getTexture();
    }

    @Override
    protected boolean moveIntoInventoryInverted() {
        // Overrides the base class setting to false for this container.
        return false;
    }

}
