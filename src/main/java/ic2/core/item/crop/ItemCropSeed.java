/*
 * Seed bag item whose contents all live in the stack's NBT: the crop as an "owner:id" resource
 * string, and growth, gain, resistance and scan level as single bytes. generateItemStack copies
 * the registered seed stack and fills each field through the setters, and the getters read them
 * back by the same keys. A bag with no tags reads as no crop and zero for every number.
 */
package ic2.core.item.crop;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropSeed;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

// The seed bag: a crop with its growth, gain and resistance stats and how far it was scanned
public class ItemCropSeed extends Item implements ICropSeed {

    public ItemCropSeed() {
        this.setRegistryName(new ResourceLocation("ic2", "cropSeed"));
        this.func_77655_b("cropSeedsUn");
    }

    public static ItemStack generateItemStack(CropCard crop, int growth, int gain, int resistance, int scan) {
        // Works on a copy so the registered template stack is left as it was, and the cast assumes
        // that template holds this item.
        ItemStack stack = Ic2Items.cropSeed.func_77946_l();
        ItemCropSeed item = (ItemCropSeed) stack.func_77973_b();
        // crop must not be null: setCropFromStack reads its owner and id.
        item.setCropFromStack(stack, crop);
        item.setGrowthFromStack(stack, growth);
        item.setGainFromStack(stack, gain);
        item.setResistanceFromStack(stack, resistance);
        item.setScannedFromStack(stack, scan);
        return stack;
    }

    // shows the crop whatever the bag's scan level, as the seed manager's lists do
    public static void setVisible(ItemStack stack) {
        StackUtil.getOrCreateNbtData(stack).func_74757_a("Visible", true);
    }

    @Override
    public CropCard getCropFromStack(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Without a "Crop" key the result is null; otherwise the stored string is parsed back into
        // a ResourceLocation and looked up in ClassicCrops.
        return nbt.func_74764_b("Crop") ? ClassicCrops.instance.getCropCard(new ResourceLocation(nbt.func_74779_i("Crop"))) : null;
    }

    @Override
    public void setCropFromStack(ItemStack stack, CropCard crop) {
        // Written as owner and id joined by a colon, the form the getter parses back.
        StackUtil.getOrCreateNbtData(stack).func_74778_a("Crop", new ResourceLocation(crop.getOwner(), crop.getId()).toString());
    }

    @Override
    public int getGrowthFromStack(ItemStack stack) {
        // A missing key reads as 0, so an unfilled bag shows zero stats and scan level 0.
        return StackUtil.getOrCreateNbtData(stack).func_74771_c("Growth");
    }

    @Override
    public int getGainFromStack(ItemStack stack) {
        return StackUtil.getOrCreateNbtData(stack).func_74771_c("Gain");
    }

    @Override
    public int getResistanceFromStack(ItemStack stack) {
        return StackUtil.getOrCreateNbtData(stack).func_74771_c("Resistance");
    }

    @Override
    public int getScannedFromStack(ItemStack stack) {
        return StackUtil.getOrCreateNbtData(stack).func_74771_c("Scan");
    }

    @Override
    public void setGrowthFromStack(ItemStack stack, int value) {
        // Kept as a byte, so values above 127 wrap: 130 is read back as -126.
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Growth", (byte) value);
    }

    @Override
    public void setGainFromStack(ItemStack stack, int value) {
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Gain", (byte) value);
    }

    @Override
    public void setResistanceFromStack(ItemStack stack, int value) {
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Resistance", (byte) value);
    }

    @Override
    public void setScannedFromStack(ItemStack stack, int value) {
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Scan", (byte) value);
    }
}
