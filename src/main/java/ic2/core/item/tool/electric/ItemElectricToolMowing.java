/*
 * A switchable mowing tool whose item metadata holds its state, 0 for off and 1 for on, toggled by
 * right-click on the simulating side. While on and held by a player on the server, it drains one
 * unit of charge per tick and switches itself off when the charge runs out. Every fifth world tick
 * it ray-traces from the player: an entity hit takes 1 damage, and a block hit has every position
 * in the surrounding 3×3×3 cube passed to getDrops, with the collected drops going to
 * addItemsToPlayer. Capacity, tier and transfer limit are fixed constants, and repairing, anvil
 * books and enchanting are refused.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolMowing extends ItemIC2 implements IDamagelessElectricItem, IElectricTool, IAdvancedTexturedItem, ICustomItemCameraTransform {
    /**
     * One model per metadata value; createResourceLocationForStack fills a slot, and
     * getResourceLocationForStack returns null for a metadata value not yet created, so metadata
     * must stay 0 or 1 or both methods go out of bounds.
     */
    ModelResourceLocation[] textures = new ModelResourceLocation[2];
    
    public ItemElectricToolMowing()
    {
        this.func_77625_d(1);
        this.setUnlocalizedName(Ic2ItemLang.mowingTool);
        this.setNoRepair();
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Only the simulating side flips the state and sends the message, so a right-click toggles
        // once and not twice.
        if (IC2.platform.isSimulating()) {
            int meta = stack.func_77960_j();
            // Metadata 0 becomes 1 and any other value becomes 0; the message is picked from the
            // old value, so a stack that was 0 reports being enabled.
            super.setDamage(stack, meta == 0 ? 1 : 0);
            IC2.platform.messagePlayer(playerIn,meta == 0 ? Ic2InfoLang.enabledMowing : Ic2InfoLang.disabledMowing );
        }
        return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
    }
    
    @Override
    @SideOnly(Side.CLIENT)

    public ModelResourceLocation createResourceLocationForStack(final ItemStack stack) {
        final int meta = stack.func_77960_j();
        final String name = stack.func_77977_a();
        final ResourceLocation resource = Item.field_150901_e.func_177774_c(stack.func_77973_b());
        // The model name is the registry domain, then the translation key after its first dot,
        // then the metadata, with no separator; a key "a.b" in domain "d" with metadata 1 gives
        // "db1".
        this.textures[meta] = new ModelResourceLocation(resource.func_110624_b() + name.substring(name.indexOf(".") + 1) + meta, "inventory");
        return this.textures[meta];
    }

    @Override
    @SideOnly(Side.CLIENT)

    public ModelResourceLocation getResourceLocationForStack(final ItemStack stack) {
        return this.textures[stack.func_77960_j()];
    }
    
    @Override
    public List<Integer> getValidVariants() {
        return Arrays.<Integer>asList(0, 1);
    }
    
    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        // Fixed for every stack: 10000 capacity, tier 1, transfer limit 100, and canProvideEnergy
        // refuses to hand charge to other items.
        return 10000;
    }

    @Override
    public int getTier(ItemStack stack) {
        return 1;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return 100;
    }
    
    @Override
    public int getTextureEntry(int meta) {
        // The off state uses texture entry 46 and the on state uses 47.
        return 46 + meta;
    }
    
    @Override
    public boolean hasCustomTransform(int meta) {
        return true;
    } 
    
    @Override
    public ResourceLocation getCustomTransform(int meta) {
        return new ResourceLocation("minecraft:models/item/handheld");
    }
    
    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }
    
    @Override
    public boolean func_77616_k(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isRepairable() {
        return false;
    }
    
    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // The bar shows the spent fraction, so 2500 of 10000 charge gives 1.0 - 0.25 = 0.75.
        return 1.0 - ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack);
    }
    
    @Override
    public boolean showDurabilityBar(ItemStack stack)
    {
        return true;
    }
    
    @Override
    public EnumEnchantmentType getType(ItemStack item) {
        return EnumEnchantmentType.DIGGER;
    }
    
    @Override
    public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
        return false;
    }
    
    @Override
    public boolean isExcluded(ItemStack item, Enchantment ench) {
        // Only this one enchantment is excluded; isSpecialSupported adds none.
        if (ench == Enchantments.field_185296_A) return true;
        return false;
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (!this.func_194125_a(tab)) return;
        // Both creative stacks start off with metadata 0; one is discharged and one is charged by
        // Integer.MAX_VALUE amounts, so they show as empty and full.
        ItemStack empty = new ItemStack(this, 1, 0);
        ItemStack full = new ItemStack(this, 1, 0);
        ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        items.add(empty);
        items.add(full);
    }
     
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // These early returns come before any charge is used, so a tool that is off, held by a
        // non-player or on a world with field_72995_K set costs nothing.
        if (stack.func_77960_j() == 0) return; //Disabled
        if (!(entityIn instanceof EntityPlayer)) return;         
        if (worldIn.field_72995_K) return;
        
        EntityPlayer player = (EntityPlayer) entityIn;
        // When this is not the selected slot, the stack from func_184592_cb must be this item;
        // only the item is compared, not this exact stack.
        if (!isSelected) {
            ItemStack type = player.func_184592_cb();
            if (type == null || type.func_77973_b() != this) return;
        }
        
        // One unit is drawn on every tick, even those skipped below, so 10000 charge lasts 10000
        // ticks; once use fails the metadata is reset to 0 and the tool switches off.
        if (!ElectricItem.manager.use(stack, 1, player)) {
            super.setDamage(stack, 0);
            return;
        }
        // Mowing and damage run only on ticks where func_82737_E is a multiple of 5, so 4 out of
        // every 5 paid ticks do nothing.
        if (worldIn.func_82737_E() % 5 != 0) return;
        // Blocks are tried first; entities are tried only when the block trace misses, with a
        // reach of 5.0.
        RayTraceResult result = this.func_77621_a(worldIn, player, false);       
        if (result == null || result.field_72313_a == RayTraceResult.Type.MISS) {       
            result = this.rayTraceEntities(worldIn, player, false, 5.0D);
            if (result == null || result.field_72313_a == RayTraceResult.Type.MISS) return;
        }

        if (result.field_72313_a == RayTraceResult.Type.ENTITY) {
            result.field_72308_g.func_70097_a(DamageSource.field_76377_j, 1.0F);
        } else if (result.field_72313_a == RayTraceResult.Type.BLOCK) {
            BlockPos pos = result.func_178782_a();
            // Silk touch forces fortune to 0; otherwise the fortune level of this stack is passed
            // on.
            boolean silk = EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) > 0;
            int fortune = silk ? 0 : EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack);
            List<ItemStack> list = new LinkedList<>();
            // x, y and z each run from -1 to 1, giving 27 positions including the hit block, and
            // drops from all of them are gathered before being handed over once.
            for (int x = -1; x <= 1; x++)
                for (int y = -1; y <= 1; y++)
                    for (int z = -1; z <= 1; z++) {
                        BlockPos target = pos.func_177982_a(x, y, z);
                        IBlockState state = worldIn.func_180495_p(target);
                        list.addAll(this.getDrops(stack, state, worldIn, target.func_185334_h(), silk, fortune));                        
                    }
            this.addItemsToPlayer(list, player.field_71071_by);
        }
    }
    
    /**
     * Breaks a single plant at pos and returns its drops; crops and non-plant blocks are left in
     * place, and an empty list comes back.
     */
    public List<ItemStack> getDrops(ItemStack stack, IBlockState state, World world, BlockPos pos, boolean silk, int fortune) {
        List<ItemStack> list = new LinkedList<>();
        Block block = state.func_177230_c();
        if (block instanceof IShearable) {
            IShearable shear = (IShearable) block;
            // A shearable block that refuses shearing here is not returned early; it falls through
            // to the crop, double-plant and bush checks below.
            if (shear.isShearable(stack, world, pos)) {
                if (silk) {
                    // With silk touch the shear drops are used, and fortune is then always 0;
                    // without it the block's normal drops at the fortune level are used.
                    List<ItemStack> drops = shear.onSheared(stack, world, pos, fortune);
                    if (drops != null && drops.size() > 0) list.addAll(drops);
                } else {
                    List<ItemStack> drops = block.getDrops(world, pos, state, fortune);
                    if (drops != null && drops.size() > 0) list.addAll(drops);
                }
                world.func_175698_g(pos);
                return list;
            }
        } 
        if (!(block instanceof BlockCrops)) { //Crops are left alone
        if (block instanceof BlockDoublePlant) {
            BlockDoublePlant.EnumBlockHalf half = (BlockDoublePlant.EnumBlockHalf) (Object) state.func_177229_b(BlockDoublePlant.field_176492_b);
            // An upper half is handled through the lower half below it; if that block is not a
            // double plant, nothing is broken and the list stays empty.
            if (half == BlockDoublePlant.EnumBlockHalf.UPPER) {
                pos = pos.func_177977_b();
                state = world.func_180495_p(pos);
                block = state.func_177230_c();
                if (!(block instanceof BlockDoublePlant)) return list;
            }
            List<ItemStack> drops = block.getDrops(world, pos, state, fortune);
            if (drops != null && drops.size() > 0) list.addAll(drops);
            // The lower half is cleared with flag 2 and the upper half is removed separately, so
            // both halves go and the drops are counted once.
            world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
            world.func_175698_g(pos.func_177984_a());
        } else if (block instanceof BlockBush) {
            List<ItemStack> drops = block.getDrops(world, pos, state, fortune);
            if (drops != null && drops.size() > 0) list.addAll(drops);
            world.func_175698_g(pos);
            return list;
        }
        
        }
        return list;
    }
    
    public void addItemsToPlayer(List<ItemStack> list, InventoryPlayer player) {
        // A null or empty list does nothing.
        if (list == null || list.isEmpty()) return;
        // Each stack the inventory cannot fully take is passed to field_70458_d through
        // func_71019_a, so overflow is not discarded.
        for (ItemStack stack : list)
            if (!player.func_70441_a(stack))
                player.field_70458_d.func_71019_a(stack, true);        
    }
}
