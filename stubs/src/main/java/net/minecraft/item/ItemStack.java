// Stands in for Minecraft's ItemStack: a count of an item with its damage and NBT.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import java.util.Random;

public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    int damage;
    private NBTTagCompound tag;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, meta);
    }

    public ItemStack(NBTTagCompound compound) {
        this(Item.func_111206_d(compound.func_74779_i("id")), compound.func_74771_c("Count"), compound.func_74765_d("Damage"));
        if (compound.func_74764_b("tag")) {
            this.tag = compound.func_74775_l("tag");
        }
    }

    public boolean func_190926_b() {
        return this == field_190927_a || this.item == null || this.item == Items.field_190931_a || this.count <= 0;
    }

    public Item func_77973_b() {
        return this.func_190926_b() ? Items.field_190931_a : this.item;
    }

    public int func_190916_E() {
        return this.func_190926_b() ? 0 : this.count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        this.func_190920_e(this.count + amount);
    }

    public void func_190918_g(int amount) {
        this.func_190917_f(-amount);
    }

    public int func_77952_i() {
        return this.damage;
    }

    public int func_77960_j() {
        return this.damage;
    }

    public void func_77964_b(int meta) {
        this.func_77973_b().setDamage(this, meta);
    }

    public int func_77976_d() {
        return this.func_77973_b().getItemStackLimit(this);
    }

    public int func_77958_k() {
        return this.func_77973_b().getMaxDamage(this);
    }

    public boolean func_77942_o() {
        return this.tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return this.tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public void func_77983_a(String key, NBTBase value) {
        if (this.tag == null) {
            this.tag = new NBTTagCompound();
        }
        this.tag.func_74782_a(key, value);
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(this.item, this.count, this.damage);
        if (this.tag != null) {
            copy.tag = this.tag.copy();
        }
        return copy;
    }

    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, this.count);
        ItemStack split = this.func_77946_l();
        split.func_190920_e(taken);
        this.func_190918_g(taken);
        return split;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound) {
        ResourceLocation name = Item.field_150901_e.func_177774_c(this.func_77973_b());
        compound.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        compound.func_74774_a("Count", (byte) this.count);
        compound.func_74777_a("Damage", (short) this.damage);
        if (this.tag != null) {
            compound.func_74782_a("tag", this.tag.copy());
        }
        return compound;
    }

    public String func_77977_a() {
        return this.func_77973_b().func_77667_c(this);
    }

    public void func_77966_a(Enchantment enchantment, int level) {
        NBTTagCompound nbt = this.tag == null ? new NBTTagCompound() : this.tag;
        NBTTagList list = nbt.func_150295_c("ench", 10);
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) Enchantment.getEnchantmentID(enchantment));
        entry.func_74777_a("lvl", (short) level);
        list.func_74742_a(entry);
        nbt.func_74782_a("ench", list);
        this.tag = nbt;
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // A new provider is built on every call here, so capability state does not persist between
        // calls; Forge builds the providers once, when the stack is made, and keeps them.
        ICapabilityProvider provider = this.func_77973_b().initCapabilities(this, null);
        return provider != null && provider.hasCapability(capability, facing);
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        ICapabilityProvider provider = this.func_77973_b().initCapabilities(this, null);
        return provider == null ? null : provider.getCapability(capability, facing);
    }

    public boolean func_82837_s() {
        return this.tag != null && this.tag.func_74775_l("display").func_74764_b("Name");
    }

    public ItemStack func_151001_c(String name) {
        if (this.tag == null) {
            this.tag = new NBTTagCompound();
        }
        if (!this.tag.func_74764_b("display")) {
            this.tag.func_74782_a("display", new NBTTagCompound());
        }
        this.tag.func_74775_l("display").func_74778_a("Name", name);
        return this;
    }

    public String func_82833_r() {
        if (this.tag != null && this.tag.func_74775_l("display").func_74764_b("Name")) {
            return this.tag.func_74775_l("display").func_74779_i("Name");
        }
        return this.func_77973_b().func_77653_i(this);
    }

    public static boolean func_77989_b(ItemStack first, ItemStack second) {
        if (first.func_190926_b() && second.func_190926_b()) {
            return true;
        }
        if (first.func_190926_b() || second.func_190926_b()) {
            return false;
        }
        return first.count == second.count && first.func_77973_b() == second.func_77973_b() && first.damage == second.damage
                && (first.tag == null ? second.tag == null : first.tag.equals(second.tag));
    }

    @Override
    public String toString() {
        // The registry name and tag are printed here; the game prints the unlocalized name and no
        // tag.
        return this.func_190916_E() + "x" + Item.field_150901_e.func_177774_c(this.func_77973_b()) + "@" + this.damage + (this.tag == null ? "" : this.tag.toString());
    }

    // Wears the stack by the amount; true once it is worn past its durability
    public boolean func_96631_a(int amount, Random random, EntityPlayerMP player) {
        // The random source and player are ignored here, so there is no Unbreaking chance and no
        // advancement trigger; the game also skips stacks whose tag marks them unbreakable.
        if (this.func_77958_k() <= 0) {
            return false;
        }
        this.func_77964_b(this.func_77952_i() + amount);
        return this.func_77952_i() > this.func_77958_k();
    }

    public void func_77972_a(int amount, EntityLivingBase entity) {
        // Creative-mode players are not spared here, and no break animation or statistic follows,
        // unlike the game.
        if (this.func_96631_a(amount, entity.field_70170_p.field_73012_v, null)) {
            this.func_190918_g(1);
            this.func_77964_b(0);
        }
    }

    public boolean func_150998_b(IBlockState state) {
        return this.func_77973_b().func_150897_b(state);
    }
}
