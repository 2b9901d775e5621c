/*
 * Base for electric jetpacks that can carry an armor stack, stored in the jetpack's NBT under
 * "JetpackArmor". When armor is present, protection, the armor display, damage, the model and the
 * model location all come from that stored stack; otherwise they fall back to the parent class.
 * Energy comes from ElectricItem.manager and is also reported as fuel. addArmor fills static lists
 * that getValidItemTypes uses to build one variant per armor. createResourceLocationForStack fills
 * the locations map, and getResourceLocationForStack reads from it, so a variant's location must
 * be created before it can be looked up.
 */
package ic2.core.item.armor.base;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;
import ic2.api.item.ElectricItem;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.item.render.model.JetpackModel;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.util.helpers.ItemWithMeta;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class ItemArmorElectricJetpackBase extends ItemArmorJetpackBase implements IDamagelessElectricItem, ICustomModeledItem, IElectricTool, IAdvancedTexturedItem
{
	/**
	 * Parallel to jetpackFilters: addArmor appends to both lists, so the same index refers to the
	 * same armor in each.
	 */
	public static List<ItemStack> jetpackArmors = new ArrayList<ItemStack>();
	public static List<IFilter> jetpackFilters = new ArrayList<IFilter>();
	/**
	 * Model locations keyed by the stored armor, with the null key used for the jetpack without
	 * armor.
	 */
	Map<ItemWithMeta, ModelResourceLocation> locations = new HashMap<ItemWithMeta, ModelResourceLocation>();
	
	public ItemArmorElectricJetpackBase(int index, EntityEquipmentSlot slot) 
	{
		super(index, slot);
		// Max damage is 0, so the durability bar reflects charge instead (see
		// getDurabilityForDisplay).
		this.func_77656_e(0);
	}
	
	public static void addArmor(ItemStack stack)
	{
		if (stack.func_190926_b())
			return;
		jetpackArmors.add(stack);
		jetpackFilters.add(new BasicItemFilter(stack));
	}
	
	@Override
    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean shift, List<String> defaultTip, Map<ToolTipType, List<String>> fullList) 
    {
		super.onSortedItemToolTip(stack, player, shift, defaultTip, fullList);
		List<String> modesTips = fullList.get(ToolTipType.Alt);
		ItemStack armor = getArmor(stack);
		if (!armor.func_190926_b())
		{
			int max = armor.func_77958_k();
			modesTips.add(Ic2InfoLang.jetpackArmor.getLocalizedFormatted(armor.func_82833_r()));
			// Shows remaining over maximum durability. For example, an armor with max 240 and
			// damage 40 shows 200 and 240.
			modesTips.add(Ic2InfoLang.jetpackArmorDurability.getLocalizedFormatted(max - armor.func_77952_i(), armor.func_77958_k()));
			modesTips.add("");
		}
		if (isArmorRecipe(stack))
			defaultTip.add(Ic2InfoLang.jetpackRecipe.getLocalized());
    }
	
    /**
     * Empty armor removes the tag. Otherwise the armor's NBT replaces whatever armor was stored
     * before.
     */
    public static void addJetpackArmor(ItemStack jetpack, ItemStack armor)
    {
    	if (armor.func_190926_b())
    	{
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(jetpack);
    		nbt.func_82580_o("JetpackArmor");
    		return;
    	}
        NBTTagCompound nbt = new NBTTagCompound();
        nbt = armor.func_77955_b(nbt);
        jetpack.func_77983_a("JetpackArmor", nbt);
    }
    
    public static ItemStack getArmor(ItemStack jetpack)
    {
        NBTTagCompound nbt = StackUtil.getNbtData(jetpack);
        if (nbt.func_74764_b("JetpackArmor"))
        	return new ItemStack(nbt.func_74775_l("JetpackArmor"));
        return ItemStack.field_190927_a;
    }
    
    public static void addMarkArmorRecipe(ItemStack jetpack, boolean recipe)
    {
        StackUtil.getOrCreateNbtData(jetpack).func_74757_a("Recipe", recipe);
    }
    
    public static boolean isArmorRecipe(ItemStack jetpack)
    {
        return StackUtil.getNbtData(jetpack).func_74767_n("Recipe");
    }
    
    @Override
    public ISpecialArmor.ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot)
    {
    	ItemStack stack = getArmor(armor);
    	if (!stack.func_190926_b())
    	{
    		// The stored item must be an ItemArmor, or this cast throws.
    		ItemArmor item = (ItemArmor)stack.func_77973_b();
    		// Priority 0, absorb ratio equal to the armor value divided by 25, and a limit of
    		// remaining durability plus 1. For example, an armor value of 8 with 240 max and 40
    		// damage gives a ratio of 0.32 and a limit of 201.
    		return new ISpecialArmor.ArmorProperties(0, item.field_77879_b/25D, stack.func_77958_k() + 1 - stack.func_77952_i());
    	}
    	return super.getProperties(player, armor, source, damage, slot);
    }
    
    @Override
    public int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot)
    {
    	ItemStack stack = getArmor(armor);
    	if (!stack.func_190926_b())
    	{
    		ItemArmor item = (ItemArmor)stack.func_77973_b();
    		return item.field_77879_b;
    	}
    	return super.getArmorDisplay(player, armor, slot);
    }
    
    @Override
    public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot)
    {
    	ItemStack armor = getArmor(stack);
    	if (!armor.func_190926_b())
    	{
    		armor.func_77972_a(damage, entity);
    		// Store the damaged armor back, or remove it once broken
    		addJetpackArmor(stack, armor);
    	}
    	// The jetpack itself is passed on to the parent damage handling whether or not it carries
    	// armor.
    	super.damageArmor(entity, stack, source, damage, slot);
    }
    
	@Override
	public List<Integer> getValidVariants() 
	{
		return new ArrayList<Integer>();
	}
	
    @Override
    public List<ItemStack> getValidItemTypes() 
    {
        // The first entry is the bare jetpack, followed by one jetpack per registered armor in
        // registration order.
        List<ItemStack> list = new ArrayList<ItemStack>();
        list.add(new ItemStack(this, 1, 0));
        for (int i = 0; i < jetpackArmors.size(); i++)
        {
        	ItemStack stack = new ItemStack(this, 1, 0);
        	addJetpackArmor(stack, jetpackArmors.get(i));
        	list.add(stack);
        }
        return list;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
	public BaseModel getModelFromItem(ItemStack item) 
    {
		ItemStack stack = getArmor(item);
		// Without armor, the model uses this item's own index texture; with armor, it uses a fixed
		// texture entry plus the armor stack.
		if (stack.func_190926_b())
			return new JetpackModel(Ic2Icons.getTextures("i2")[index]);
		return new JetpackModel(new ItemWithMeta(stack), Ic2Icons.getTextures("i2")[45]);
	}

	@Override
    @SideOnly(Side.CLIENT)
    public ModelResourceLocation createResourceLocationForStack(ItemStack stack)
    {
		ResourceLocation resource = this.getRegistryName();
    	String name = func_77667_c(stack);
    	ItemStack armor = getArmor(stack);
    	if (armor.func_190926_b())
		{
			// Keeps the text after the first dot of the name, appended directly to the domain. A
			// name "a.b" gives "b", and a name with no dot is used whole because indexOf returns
			// -1.
			ModelResourceLocation location = new ModelResourceLocation(resource.func_110624_b() + name.substring(name.indexOf(".") + 1), "inventory");
			this.locations.put(null, location);
			return location;
		}
		String armorName = armor.func_77977_a();
    	ItemWithMeta meta = new ItemWithMeta(armor);
    	// The armor's name is cut at its first dot the same way and appended after a colon, so
    	// each armor gets its own location.
    	ModelResourceLocation location = new ModelResourceLocation(resource.func_110624_b() + name.substring(name.indexOf(".") + 1) + ":" + armorName.substring(armorName.indexOf(".") + 1), "inventory");
    	this.locations.put(meta, location);
    	return location;
    }
	
	@Override
	@SideOnly(Side.CLIENT)
	public ModelResourceLocation getResourceLocationForStack(ItemStack stack)
	{
		ItemStack armor = getArmor(stack);
		// While that GuiScreen check is true, or when there is no armor, the bare-jetpack location
		// is returned. The lookup gives null for a variant that createResourceLocationForStack has
		// not yet stored.
		if (GuiScreen.func_146272_n() || armor.func_190926_b())
			return this.locations.get(null);
		return this.locations.get(new ItemWithMeta(armor));
	}

	@Override
	public int getMaxFuel(ItemStack stack) 
	{
		// Fuel is the charge limit truncated to an int.
		return (int) getMaxCharge(stack);
	}

	@Override
	public int getFuel(ItemStack stack) 
	{
		return (int) ElectricItem.manager.getCharge(stack);
	}

	@Override
	public void useEnergy(EntityPlayer player, ItemStack stack, int amount) 
	{
		// Tries a normal use first, and only if that fails discharges the amount directly from the
		// stack.
		boolean did = ElectricItem.manager.use(stack, amount, player);
		if (!did)
			ElectricItem.manager.discharge(stack, amount, Integer.MAX_VALUE, true, false, false);
	}
	
	@Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> itemList)
    {
        if (!this.func_194125_a(tab))
            return;
        ItemStack empty = new ItemStack(this);
        ItemStack full = new ItemStack(this);
        // The creative tab lists two copies of the jetpack, one fully drained and one fully
        // charged.
        ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        itemList.add(empty);
        itemList.add(full);
    }
	
	@Override
    public EnumEnchantmentType getType(ItemStack stack)
    {
        // Maps the armor slot to its enchantment category; other slots get the general armor type.
        switch (this.field_77881_a)
        {
            case CHEST:
                return EnumEnchantmentType.ARMOR_CHEST;
            case FEET:
                return EnumEnchantmentType.ARMOR_FEET;
            case HEAD:
                return EnumEnchantmentType.ARMOR_HEAD;
            case LEGS:
                return EnumEnchantmentType.ARMOR_LEGS;
            default:
                return EnumEnchantmentType.ARMOR;
        }
    }
	
	@Override
    public boolean isSpecialSupported(ItemStack item, Enchantment ench)
    {
		return false;
    }
	
	 @Override
    public boolean isExcluded(ItemStack item, Enchantment ench)
    {
		// These two specific enchantments are always excluded, and every other enchantment is
		// allowed.
		if (ench == Enchantments.field_92091_k || ench == Enchantments.field_185296_A)
			return true;
		return false;
    }
	
	@Override
    public boolean showDurabilityBar(ItemStack stack)
    {
		return true;
    }
	
	@Override
    public double getDurabilityForDisplay(ItemStack stack)
    {
		// Returns the missing fraction of charge. A charge of 30000 out of 100000 gives 0.7, and
		// the division stays floating point because getCharge returns a double.
		return 1 - ElectricItem.manager.getCharge(stack)/getMaxCharge(stack);
    }
}
