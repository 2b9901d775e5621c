/*
 * The three slots are seed, output and battery at indexes 0, 1 and 2. scan() does one step of work
 * per call, checking the battery can pay before draining it, and the getters expose the bag in
 * slot 0 for display. The getters from getSeedName on need a bag with a crop in slot 0, so
 * getScannedLevel is the check to make first.
 */
package ic2.core.item.inv.inventories;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropSeed;
import ic2.api.item.ElectricItem;
import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerCropAnalyzer;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

// the hand-held crop analyzer: a seed bag in slot 0 is scanned a level a tick for 200 EU from the battery in
// slot 2, and goes to slot 1 once fully scanned (level 4)
public class CropAnalyzerInventory extends IC2ItemInventory {

    public static final int energyPerLevel = 200;

    public CropAnalyzerInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public int getInventorySize() {
        return 3;
    }

    public void scan() {
        ItemStack stack = this.inventory.get(0);
        // Anything that is not a seed bag, an empty slot included, is left alone.
        if (!(stack.func_77973_b() instanceof ICropSeed)) {
            return;
        }
        ICropSeed seed = (ICropSeed) stack.func_77973_b();
        int level = seed.getScannedFromStack(stack);
        // A simulated discharge (last argument true) first checks that the battery can give the
        // full 200 EU; only then is it drained for real, so a weak battery loses nothing and the
        // level does not move.
        if (level < 4 && ElectricItem.manager.discharge(this.inventory.get(2), energyPerLevel, Integer.MAX_VALUE, true, false, true) >= energyPerLevel) {
            ElectricItem.manager.discharge(this.inventory.get(2), energyPerLevel, Integer.MAX_VALUE, true, false, false);
            // One level per call: a bag at 2 reaches 3 here and needs one more call to reach 4.
            seed.setScannedFromStack(stack, ++level);
        }
        // Uses the level just raised, so the call that reaches 4 also moves the bag out; if slot 1
        // is occupied the bag waits in slot 0 and no more charge is taken.
        if (level >= 4 && this.inventory.get(1).func_190926_b()) {
            // The same stack object is moved to the output, and slot 0 is emptied after it.
            this.inventory.set(1, stack);
            this.inventory.set(0, ItemStack.field_190927_a);
        }
    }

    /**
     * Null when slot 0 holds no seed bag.
     */
    ICropSeed seed() {
        return this.inventory.get(0).func_77973_b() instanceof ICropSeed ? (ICropSeed) this.inventory.get(0).func_77973_b() : null;
    }

    CropCard crop() {
        return this.seed() == null ? null : this.seed().getCropFromStack(this.inventory.get(0));
    }

    // -1 without a seed bag
    public int getScannedLevel() {
        // Tests the crop, not only the bag, so a bag with no crop also gives -1.
        return this.crop() == null ? -1 : this.seed().getScannedFromStack(this.inventory.get(0));
    }

    public String getSeedName() {
        // Needs a crop in slot 0; with none this throws NullPointerException, as do the tier,
        // discoverer and description getters below.
        return this.crop().getId();
    }

    public int getSeedTier() {
        return this.crop().getProperties().getTier();
    }

    public String getSeedDiscovered() {
        return this.crop().getDiscoveredBy();
    }

    // the crop's attributes, the first two on line 0 and the rest on line 1
    public String getSeedDesc(int line) {
        String[] attributes = this.crop().getAttributes();
        StringBuilder text = new StringBuilder();
        for (int i = line * 2; i < attributes.length && (line > 0 || i < 2); i++) {
            // A comma and space go before every attribute but the first on a line.
            text.append(text.length() > 0 ? ", " : "").append(attributes[i]);
        }
        return text.toString();
    }

    public int getSeedGrowth() {
        // Needs only a seed bag, not a crop; an empty slot 0 makes this and the next two getters
        // throw.
        return this.seed().getGrowthFromStack(this.inventory.get(0));
    }

    public int getSeedGain() {
        return this.seed().getGainFromStack(this.inventory.get(0));
    }

    public int getSeedResistence() {
        return this.seed().getResistanceFromStack(this.inventory.get(0));
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropAnalyzer(this, this.getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
