/*
 * An electric hoe that runs on stored charge, set by the constructor to 10000 capacity, transfer
 * limit 100, tier 1 and 50 units per operation. Using it on a block first checks the player may
 * edit the neighbouring face, posts the Forge UseHoeEvent, confirms 50 units are available, and
 * then changes the block, drawing the charge only if the block changed. Breaking a block with
 * non-zero hardness also costs 50 units. The remaining overrides fix its attack modifiers,
 * enchantment rules and texture.
 */
package ic2.core.item.tool.electric;

import com.google.common.collect.Multimap;

import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.base.ItemElectricTool;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.UseHoeEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolHoe extends ItemElectricTool implements IStaticTexturedItem {
    public ItemElectricToolHoe() {
        super(0.0F, -3.0F, ToolMaterial.IRON);
        this.setUnlocalizedName(Ic2ItemLang.hoeElectric);
        this.maxCharge = 10000;
        this.transferLimit = 100;
        this.tier = 1;
        this.field_77864_a = 16.0F;
        // This one cost is shared by block breaking, the canUse check before hoeing and the charge
        // drawn after a successful hoe.
        this.operationEnergyCost = 50;
    }

    public boolean canHarvestBlock(IBlockState blockState, ItemStack stack) {
        // Harvest rules are delegated to the bronze hoe's func_150998_b, so this tool can harvest
        // exactly what that item can.
        return Ic2Items.bronzeHoe.func_150998_b(blockState);
    }
    
    public boolean func_77644_a(ItemStack itemstack, EntityLivingBase entityliving, EntityLivingBase player) {
        // Hitting an entity draws no charge.
        return true;
    }

    public boolean func_179218_a(ItemStack itemstack, World worldIn, IBlockState block, BlockPos pos, EntityLivingBase entityliving) {
        // Blocks whose func_185887_b value at pos is exactly zero are broken for free; any other
        // value costs one operation.
        if ((double)block.func_185887_b(worldIn, pos) != 0.0D) {
            if(entityliving instanceof EntityPlayer) {
                // Players are charged through use; any other living entity discharges the stack
                // directly at this tool's tier with the flags shown.
                ElectricItem.manager.use(itemstack, this.operationEnergyCost, entityliving);
            } else {
                ElectricItem.manager.discharge(itemstack, this.operationEnergyCost, this.tier, true, false, false);
            }
        }

        return true;
    }

    public boolean func_150897_b(IBlockState blockstate) {
        Material mat = blockstate.func_185904_a();
        // True for exactly two materials; every other material returns false.
        return mat == Material.field_151577_b || mat == Material.field_151572_C;
    }

    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap multimap = super.func_111205_h(slot);

        if(slot == EntityEquipmentSlot.MAINHAND) {
            // Both modifiers apply only in the main hand and use operation 0, which adds the
            // amount: attack gets 0.0 and the second attribute gets iron's func_78000_c value
            // minus 4, so a value of 2.0 would give -2.0.
            multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", 0.0D, 0));
            multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", (double)(ToolMaterial.IRON.func_78000_c() - 4.0F), 0));
        }

        return multimap;
    }

    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        // Slot 37 of the "i1" texture set, used for the only variant, 0.
        return Ic2Icons.getTextures("i1")[37];
    }

    public EnumEnchantmentType getType(ItemStack stack) {
        return EnumEnchantmentType.BREAKABLE;
    }

    public boolean isSpecialSupported(ItemStack stack, Enchantment enchantment) {
        // Accepts this one enchantment on top of whatever the superclass allows.
        if(enchantment == Enchantments.field_185308_t) {
            return true;
        } else {
            return super.isSpecialSupported(stack, enchantment);
        }
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // Refuses with FAIL when the player may not edit the position next to pos on the clicked
        // face.
        if (!player.func_175151_a(pos.func_177972_a(facing), facing, stack)) {
            return EnumActionResult.FAIL;
        }
        else {
            UseHoeEvent event = new UseHoeEvent(player, stack, worldIn, pos);
            // A cancelled event or a DENY result stops here with PASS, before any charge is
            // checked or spent.
            if (MinecraftForge.EVENT_BUS.post(event))
                return EnumActionResult.PASS;
            if (event.getResult() == Event.Result.DENY)
                return EnumActionResult.PASS;

            // The rendering side reports SUCCESS without touching the world or the charge; the
            // block change and energy use happen only on the other side.
            if (IC2.platform.isRendering()) return EnumActionResult.SUCCESS; 
            // Requires the full 50 units up front, so a tool holding 49 does nothing and returns
            // PASS.
            if(!ElectricItem.manager.canUse(stack, this.operationEnergyCost)) return EnumActionResult.PASS;
            IBlockState iblockstate = worldIn.func_180495_p(pos);
            Block block = iblockstate.func_177230_c();
   
            // Only a face other than the bottom, and only when the position above passes
            // func_175623_d, can be hoed.
            if (facing != EnumFacing.DOWN && worldIn.func_175623_d(pos.func_177984_a())) {
                boolean didHoeBlock = false;
                if (block == Blocks.field_150349_c || block == Blocks.field_185774_da) {
                    worldIn.func_175656_a(pos, Blocks.field_150458_ak.func_176223_P());
                    worldIn.func_184133_a(player, pos, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1.0F, 1.0F);
                    didHoeBlock = true;
                }
                if (block == Blocks.field_150346_d) {
                    // The switch has no default, so any dirt variant other than DIRT and
                    // COARSE_DIRT leaves the block as it is and costs nothing.
                    switch ((BlockDirt.DirtType)iblockstate.func_177229_b(BlockDirt.field_176386_a))
                    {
                        case DIRT:
                            worldIn.func_175656_a(pos, Blocks.field_150458_ak.func_176223_P());
                            worldIn.func_184133_a(player, pos, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1.0F, 1.0F);
                            didHoeBlock = true;
                            break;
                        case COARSE_DIRT:
                            // Coarse dirt becomes plain DIRT rather than field_150458_ak, so it
                            // takes a second use to reach the same result as normal dirt.
                            worldIn.func_175656_a(pos, Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.DIRT));
                            worldIn.func_184133_a(player, pos, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1.0F, 1.0F);
                            didHoeBlock = true;
                    }
                }
                // Charge is drawn only after a change; clicking an unaffected block returns PASS
                // and keeps the 50 units.
                if (didHoeBlock) {
                	ElectricItem.manager.use(stack, this.operationEnergyCost, player);
                	return EnumActionResult.SUCCESS;
                }                
            }

            return EnumActionResult.PASS;
        }
    }

}
