/*
 * Barrel item with a single registered variant. Right-clicking a wooden scaffold whose strength is
 * below 5 replaces the scaffold with the barrel block, loads the new barrel tile from the held
 * stack, and uses up one item outside creative mode. The display name is decoded from fields
 * packed into the stack's metadata. The model location is built once and cached for later lookups.
 */
package ic2.core.item.block;

import ic2.core.block.machine.med.logic.encoder.ByteShifter;
import ic2.core.block.misc.BlockScaffoldBase;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBarrel extends ItemIC2 implements IBootable, IAdvancedTexturedItem {

    /**
     * Set by createResourceLocationForStack and returned by getResourceLocationForStack. It stays
     * null until the first call.
     */
    ModelResourceLocation model;

    public ItemBarrel() {
        // Marks the item as having subtypes, so stacks with different metadata stay distinct. The
        // name below reads data out of the metadata.
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.beerBarrel);
    }

    @Override
    public void onLoad() {
        // Publishes a shared reference stack of one barrel at metadata 0.
        Ic2Items.barrel = new ItemStack(this, 1, 0);

    }

    @Override
    public int getMetadata(ItemStack stack) {
        return super.getMetadata(stack);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState state = worldIn.func_180495_p(pos);
        // Only wooden scaffolds are converted, and only while their strength value is below 5.
        // Anything else takes the default behaviour.
        if (state.func_177230_c() == Ic2States.woodenScaffold.func_177230_c() && ((Integer) state.func_177229_b((IProperty) BlockScaffoldBase.strength)).intValue() < 5) {
            // The tile is fetched only after the block change succeeds. If the change fails, FAIL
            // is returned and the stack is untouched.
            if (worldIn.func_175656_a(pos, Ic2States.barrel)) {
                // The cast relies on the barrel state creating a TileEntityBarrel.
                TileEntityBarrel barrel = (TileEntityBarrel) worldIn.func_175625_s(pos);
                ItemStack stack = player.func_184586_b(hand);
                barrel.loadFromStack(stack);
                // Shrinks the held stack by one unless the player is in creative mode.
                if (!player.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }

                return EnumActionResult.SUCCESS;
            } else {
                return EnumActionResult.FAIL;
            }
        } else {
            return super.func_180614_a(player, worldIn, pos, hand, facing, hitX, hitY, hitZ);
        }
    }

    @Override
    public List<Integer> getValidVariants() {
        // Only metadata 0 is listed for texture and model registration, even though metadata
        // carries data.
        return Arrays.asList(0);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        // Reads the field from readInt(2) first. Only when that is above 0 is the next field read
        // with readInt(6), as the amount. Either one being 0 gives the empty-barrel name. An
        // amount of 12 would give the filled name formatted with 12.
        ByteShifter shifter = new ByteShifter(stack.func_77960_j());
        if (shifter.readInt(2) > 0) {
            int amount = shifter.readInt(6);
            if (amount > 0) {
                return Ic2ItemLang.barrelFilled.getLocalizedFormatted(amount);
            }
        }
        return Ic2ItemLang.barrelEmpty.getLocalized();
    }

    @Override
    public int getTextureEntry(int meta) {
        // Every metadata uses entry 88 of sheet "i0".
        return 88;
    }

    @Override
    public String getSheet(int meta) {
        return "i0";
    }

    @Override
    @SideOnly(Side.CLIENT)
    public ModelResourceLocation createResourceLocationForStack(ItemStack stack) {
        String name = stack.func_77977_a();
        ResourceLocation resource = (ResourceLocation) Item.field_150901_e.func_177774_c(stack.func_77973_b());
        // Joins the registry namespace with the part of the translation key after its first dot,
        // with no separator between them. A key "item.x" in namespace "ns" gives the path "nsx"
        // with variant "inventory".
        this.model = new ModelResourceLocation(resource.func_110624_b() + name.substring(name.indexOf(".") + 1), "inventory");
        return this.model;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public ModelResourceLocation getResourceLocationForStack(ItemStack stack) {
        return this.model;
    }

}
