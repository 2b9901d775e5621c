/*
 * A brewing barrel's state machine: while open (detailed), right clicks add water and one kind of
 * solid; a tree tap settles the solid and hops ratios and starts the tick on the simulating side,
 * which ages the brew. Draining turns booze into mugs and resets the barrel once it is empty.
 * Kind, amount and the three ratios also round-trip through the item's metadata, while NBT saves
 * the full state and the tap side is synced to clients.
 */
package ic2.core.block.misc.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.info.BarrelInfo;
import ic2.core.block.machine.med.logic.encoder.ByteShifter;
import ic2.core.item.crop.ItemMugBooze;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;

// A booze barrel: water, solids (wheat for beer, sugar cane for rum) and hops go in by hand; a tree
// tap seals it and it brews from then on, beer through seven time ratios, rum until its time is up.
// Its item keeps the kind (2 bits), the amount (6), then the solid, hops and time ratios (3 each).
public class TileEntityBarrel extends TileEntityBlock implements ITickable {

    /**
     * 0 while empty, 1 after wheat, 2 after sugar cane; the first solid added sets it.
     */
    public int type;
    public int boozeAmount;
    public int wheatCount;
    public int hopsCount;
    public int age;
    public int solidRatio;
    public int hopsRatio;
    public int timeRatio;
    // still open: the ratios are not settled until it brews
    public boolean detailed = true;
    @NetworkField(index = 3)
    public int treeTabSide = -1;

    public TileEntityBarrel() {
        for (int i = 0; i < 8; i++) {
            this.addInfos(new BarrelInfo(this, i));
        }
        this.addNetworkFields("treeTabSide");
    }

    @Override
    public void func_73660_a() {
        if (this.detailed || !this.isSimulating()) {
            return;
        }
        this.age++;
        if (this.type == 1 && this.timeRatio < 6 && this.age >= timeNeeded(this.timeRatio)) {
            this.timeRatio++;
        }
    }

    // the age at which beer of that time ratio reaches the next
    static int timeNeeded(int ratio) {
        // Three to the power of the ratio, but from 4 on two powers higher: ratio 0 needs 24000, 3
        // needs 648000, 4 needs 17496000 and 5, the last step, needs 52488000.
        return (int) (24000 * Math.pow(3, ratio >= 4 ? ratio + 2 : ratio));
    }

    public int timeNedForRum(int amount) {
        // Rum is done once its age reaches 1200 ticks per unit, e.g. 38400 for 32 units.
        return 1200 * amount;
    }

    int ratio(int count) {
        // Three times the count per unit, capped at 6, and 0 for an empty barrel: 64 wheat in 32
        // water gives 6, while 20 wheat gives 60 / 32 = 1.
        return this.boozeAmount == 0 ? 0 : Math.min(6, count * 3 / this.boozeAmount);
    }

    void startBrewing() {
        // Settles both ratios from the counts, then closes the barrel so the tick starts aging it.
        this.solidRatio = this.ratio(this.wheatCount);
        this.hopsRatio = this.ratio(this.hopsCount);
        this.detailed = false;
    }

    public int getStoredAmount() {
        return this.detailed ? 0 : this.boozeAmount;
    }

    public ItemStack drainAmount(int amount) {
        amount = Math.min(amount, this.boozeAmount);
        // Rum's time is 1 only when it is fully aged for the amount in the barrel before this
        // draw; beer passes its time ratio.
        int time = this.type == 2 ? (this.age >= this.timeNedForRum(this.boozeAmount) ? 1 : 0) : this.timeRatio;
        ItemStack mugs = amount <= 0 ? ItemStack.field_190927_a : ItemMugBooze.createMug(Ic2Items.mugBooze, this.type, this.solidRatio, this.hopsRatio, time, amount);
        this.boozeAmount -= amount;
        // An emptied barrel reloads from an empty stack, which zeroes the counts and reopens it
        // when the kind or amount reads as 0.
        if (this.boozeAmount <= 0) {
            this.loadFromStack(ItemStack.field_190927_a);
        }
        return mugs;
    }

    // water, solids or hops while it is open; a tree tap seals it on the side the player faces
    public boolean onRigthClick(EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) {
            return false;
        }
        if (StackUtil.isStackEqual(stack, Ic2Items.treeTap)) {
            if (this.treeTabSide != -1 || this.type == 0 || this.boozeAmount == 0) {
                return false;
            }
            // The side opposite the player's horizontal facing, as an index 0-3.
            this.treeTabSide = EnumFacing.func_176733_a(player.field_70177_z).func_176734_d().func_176736_b();
            if (this.detailed) {
                this.startBrewing();
            }
            stack.func_190918_g(1);
            this.updateBlock();
            return true;
        }
        if (!this.detailed) {
            return false;
        }
        // One water bucket fills it to 32 at once, and the player gets an empty bucket back.
        if (stack.func_77973_b() == Item.func_111206_d("water_bucket") && this.boozeAmount < 32) {
            this.boozeAmount = 32;
            player.setHeldItem(hand, new ItemStack(Items.field_151133_ar));
            return true;
        }
        int kind = stack.func_77973_b() == Item.func_111206_d("wheat") ? 1 : stack.func_77973_b() == Items.field_151120_aE ? 2 : 0;
        // Other items, a second kind of solid, or a barrel already holding 64 solids are refused.
        if (kind == 0 || (this.type != 0 && this.type != kind) || this.wheatCount >= 64) {
            return false;
        }
        // Sneaking adds the whole held stack, else one item, up to the space left: with 50 inside,
        // sneaking with 20 held adds 14.
        int count = Math.min(player.func_70093_af() ? stack.func_190916_E() : 1, 64 - this.wheatCount);
        this.type = kind;
        this.wheatCount += count;
        stack.func_190918_g(count);
        return true;
    }

    public void updateBlock() {
        this.getNetwork().updateTileEntityField(this, "treeTabSide");
    }

    public ItemStack getBarrelStack() {
        // An open barrel's ratios are worked out from its counts so the item shows what it would
        // brew, without closing the barrel.
        if (this.detailed) {
            this.solidRatio = this.ratio(this.wheatCount);
            this.hopsRatio = this.ratio(this.hopsCount);
        }
        // Bit widths: kind 0-3, amount 0-63, each ratio 0-7, 17 bits in all; age is not kept.
        ByteShifter shifter = new ByteShifter();
        shifter.writeInteger(this.type, 2);
        shifter.writeInteger(this.boozeAmount, 6);
        shifter.writeInteger(this.solidRatio, 3);
        shifter.writeInteger(this.hopsRatio, 3);
        shifter.writeInteger(this.timeRatio, 3);
        return new ItemStack(Ic2Items.barrel.func_77973_b(), 1, shifter.getEncodedData());
    }

    // a filled barrel brews on from the start of the time ratio it reached
    public void loadFromStack(ItemStack stack) {
        ByteShifter shifter = new ByteShifter(stack.func_190926_b() ? 0 : stack.func_77960_j());
        this.type = shifter.readInt(2);
        this.boozeAmount = shifter.readInt(6);
        this.solidRatio = shifter.readInt(3);
        this.hopsRatio = shifter.readInt(3);
        this.timeRatio = shifter.readInt(3);
        this.wheatCount = 0;
        this.hopsCount = 0;
        // Any item with a kind and an amount loads as already brewing, with or without a tap.
        this.detailed = this.type == 0 || this.boozeAmount == 0;
        // Beer at time ratio 2 restarts at age 72000, the age at which it reached 2; rum never
        // raises its time ratio, so it restarts at 0.
        this.age = this.timeRatio == 0 ? 0 : timeNeeded(this.timeRatio - 1);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.type = nbt.func_74762_e("type");
        this.boozeAmount = nbt.func_74762_e("amount");
        this.wheatCount = nbt.func_74762_e("wheat");
        this.hopsCount = nbt.func_74762_e("hops");
        this.age = nbt.func_74762_e("age");
        this.solidRatio = nbt.func_74762_e("solidRatio");
        this.hopsRatio = nbt.func_74762_e("hopsRatio");
        this.timeRatio = nbt.func_74762_e("timeRatio");
        this.detailed = !nbt.func_74767_n("brewing");
        // A missing tag reads as 0, which gives -1, no tap.
        this.treeTabSide = nbt.func_74762_e("tap") - 1;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("type", this.type);
        nbt.func_74768_a("amount", this.boozeAmount);
        nbt.func_74768_a("wheat", this.wheatCount);
        nbt.func_74768_a("hops", this.hopsCount);
        nbt.func_74768_a("age", this.age);
        nbt.func_74768_a("solidRatio", this.solidRatio);
        nbt.func_74768_a("hopsRatio", this.hopsRatio);
        nbt.func_74768_a("timeRatio", this.timeRatio);
        nbt.func_74757_a("brewing", !this.detailed);
        nbt.func_74768_a("tap", this.treeTabSide + 1);
        return nbt;
    }
}
