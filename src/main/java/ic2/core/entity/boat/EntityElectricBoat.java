/*
 * Boat entity with a one-slot inventory whose stack is saved to and read from NBT under one tag. A
 * player who sneaks while using the boat has its screen opened on the simulating side. Any other
 * use falls through to normal boat behavior. The screen's container joins the player's inventory
 * with the boat's slot. The screen stays usable until the entity is dead.
 */
package ic2.core.entity.boat;

import ic2.core.IC2;
import ic2.core.entity.container.ContainerElectricBoat;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

// a boat with one slot (its battery), whose screen a sneaking player opens
public class EntityElectricBoat extends EntityBoat implements IHasGui {

    /**
     * One slot, index 0; the string is only the inventory's title.
     */
    InventoryBasic inventory = new InventoryBasic("boatElectric", false, 1);

    public EntityElectricBoat(World world) {
        super(world);
    }

    public EntityElectricBoat(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        // Writes the slot's stack even when it is empty, so the tag the read side asks for is
        // always there.
        nbt.func_74782_a("Battery", this.inventory.func_70301_a(0).func_77955_b(new NBTTagCompound()));
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.inventory.func_70299_a(0, new ItemStack(nbt.func_74775_l("Battery")));
    }

    public LocaleComp getNameComponent() {
        return Ic2ItemLang.boatElectric;
    }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        if (player.func_70093_af()) {
            // On the client this returns false. On the server, whether the screen launched decides
            // whether the use counts as handled.
            return IC2.platform.isSimulating() && IC2.platform.launchGui(player, this, hand);
        }
        return super.func_184230_a(player, hand);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerElectricBoat(player.field_71071_by, this.inventory, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    /**
     * Nothing is done on close: the slot's stack stays in the boat's own inventory.
     */
    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !this.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
