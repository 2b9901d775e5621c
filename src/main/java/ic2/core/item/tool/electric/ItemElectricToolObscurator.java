/*
 * Copies how a block looks and puts that look on one side of a foamed cable or a textured wall. A
 * use while sneaking runs on the client: it reads the block's states, quads and tint colours and
 * sends them to the server. There onNetworkEvent saves them in the held stack's NBT. A normal use
 * reads those tags back and applies them, spending 50 EU when the target accepts. The Block,
 * Model, Render, Colors and Side tags are the state shared between the two steps.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.event.RetextureEventClassic;
import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.IC2;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.render.model.ObscuratorModel;
import ic2.core.network.fieldEvents.item.ObscuratorFieldData;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.util.helpers.ToolHelper;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// copies the look of a block (sneaking) and puts it on the side of a foamed cable or a textured wall
public class ItemElectricToolObscurator extends ItemIC2 implements IElectricItem, ICustomNetworkItemEventListener, ICustomModeledItem {

    public ItemElectricToolObscurator() {
        this.func_77625_d(1);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (player.func_70093_af()) {
            // only the client knows how the block is drawn: it sends the look to the server
            if (world.field_72995_K) {
                this.copyBlock(stack, world, pos, hand, facing);
            }
            // The server also returns SUCCESS here without doing anything, so only the client
            // copies while the click counts as handled on both sides.
            return EnumActionResult.SUCCESS;
        }
        TileEntity tile = world.func_175625_s(pos);
        // A cable counts only when its foamed level is above 1. Any other tile entity that is not
        // a textured wall makes the click pass.
        boolean cable = tile instanceof TileEntityCable && ((TileEntityCable) tile).foamed > 1;
        if (!this.hasBlock(stack) || !(cable || tile instanceof TileEntityTexturedWall)) {
            return EnumActionResult.PASS;
        }
        // Only the simulating side applies the look, and it needs at least 50 charge. In either
        // failing case the click still counts as handled, so nothing else acts on it.
        if (!IC2.platform.isSimulating() || ElectricItem.manager.getCharge(stack) < 50) {
            return EnumActionResult.SUCCESS;
        }
        Block block = this.getBlock(stack);
        // The saved state strings are turned back into block states of the stored block.
        IBlockState model = ToolHelper.stringToBlockState(block, this.getModelState(stack));
        IBlockState render = ToolHelper.stringToBlockState(block, this.getRenderState(stack));
        int[] colors = this.getColors(stack);
        // One rotation per colour entry, all left unrotated, so the two arrays keep the same
        // length.
        RetextureEventClassic.Rotation[] rot = new RetextureEventClassic.Rotation[colors.length];
        Arrays.fill(rot, RetextureEventClassic.Rotation.Rotate0);
        boolean added;
        if (cable) {
            // Cable and wall take the same arguments. The stored side is the face the look was
            // copied from, while facing is the face being covered.
            added = ((TileEntityCable) tile).add(facing, model, render, colors, rot, this.getSide(stack));
        } else {
            added = ((TileEntityTexturedWall) tile).add(facing, model, render, colors, rot, this.getSide(stack));
        }
        if (added) {
            // Charge is spent only when the target took the look; a refused add costs nothing.
            ElectricItem.manager.use(stack, 50, player);
        }
        return EnumActionResult.SUCCESS;
    }

    @SideOnly(Side.CLIENT)
    void copyBlock(ItemStack stack, World world, BlockPos pos, EnumHand hand, EnumFacing side) {
        IBlockState state = world.func_180495_p(pos);
        // The actual state fills in properties that depend on surrounding blocks, and the extended
        // state adds what the renderer needs. Both are used to pick the same quads the world
        // draws.
        IBlockState model = state.func_177230_c().func_176221_a(state, world, pos);
        IBlockState render = state.func_177230_c().getExtendedState(model, world, pos);
        Minecraft mc = Minecraft.func_71410_x();
        List<BakedQuad> quads = mc.func_175602_ab().func_184389_a(model).func_188616_a(render, side, 0);
        // One colour slot per quad of the copied face, so a face with three quads gives three
        // entries.
        int[] colors = new int[quads.size()];
        for (int i = 0; i < colors.length; i++) {
            BakedQuad quad = quads.get(i);
            // A tinted quad gets its colour from the block colour handler for this position and
            // tint index; an untinted one is marked -1.
            colors[i] = quad.func_178212_b() ? mc.func_184125_al().func_186724_a(model, world, pos, quad.getTintIndex()) : -1;
        }
        IC2.network.get(false).initiateCustomClientItemEvent(stack, new ObscuratorFieldData(hand, side, model, render, colors));
    }

    // the server keeps the look the client sent in the held obscurator
    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
        // Data of another type, or data that fails its own validity check, is ignored.
        if (!(data instanceof ObscuratorFieldData) || !((ObscuratorFieldData) data).isValid()) {
            return;
        }
        ObscuratorFieldData look = (ObscuratorFieldData) data;
        ItemStack held = player.func_184586_b(look.getHand());
        // The hand comes from the client's data, so the stack in it is checked to still be an
        // obscurator before anything is written.
        if (held.func_77973_b() != this) {
            return;
        }
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(held);
        nbt.func_74778_a("Block", look.getBlock().getRegistryName().toString());
        nbt.func_74778_a("Model", ToolHelper.blockStateToString(look.getModelState()));
        nbt.func_74778_a("Render", ToolHelper.blockStateToString(look.getRenderState()));
        nbt.func_74783_a("Colors", look.getColorMultiplier());
        // The side is stored as its index and read back by getSide.
        nbt.func_74768_a("Side", look.getSide().func_176745_a());
    }

    public boolean hasBlock(ItemStack stack) {
        // The Block tag marks that a look has been copied; the other tags are written at the same
        // time.
        return StackUtil.getNbtData(stack).func_74764_b("Block");
    }

    public Block getBlock(ItemStack stack) {
        return Block.func_149684_b(StackUtil.getNbtData(stack).func_74779_i("Block"));
    }

    public String getModelState(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74779_i("Model");
    }

    public String getRenderState(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74779_i("Render");
    }

    public EnumFacing getSide(ItemStack stack) {
        return EnumFacing.func_82600_a(StackUtil.getNbtData(stack).func_74762_e("Side"));
    }

    public int[] getColors(ItemStack stack) {
        return StackUtil.getNbtData(stack).getIntArray("Colors");
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public List<ItemStack> getValidItemTypes() {
        return Arrays.asList(new ItemStack(this));
    }

    // the obscurator shows the look it holds on its window
    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromItem(ItemStack stack) {
        return new ObscuratorModel(Ic2Models.getIconSafe(this.getTexture(0)), this);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 0;
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        // A full charge of 10000 at 50 per use gives 200 uses, and it fills at up to 100 per
        // transfer.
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
}
