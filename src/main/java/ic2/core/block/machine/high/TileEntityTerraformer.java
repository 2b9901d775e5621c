/*
 * Runs a single-slot terraforming machine: each tick it reads the blueprint item in slot 0, picks
 * one of two per-tile logic objects, and when that logic can run and enough energy is stored, lets
 * it change the world and charges energy. Players insert a blueprint by right-clicking with it and
 * remove it through the special action; ejecting resets both logic objects so a new blueprint
 * starts fresh. On the client, changes of the active flag start or stop a looping sound. The
 * static helpers scan block columns, swap ground blocks and rewrite chunk biome bytes, sending
 * biome packets to nearby players.
 */
package ic2.core.block.machine.high;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.item.ISortedTerraformerBP;
import ic2.api.item.ITerraformingBP;
import ic2.core.IC2;
import ic2.core.audio.AudioSource;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.high.logic.terraformer.ITerraformerLogic;
import ic2.core.block.machine.high.logic.terraformer.NewTerraformLogic;
import ic2.core.block.machine.high.logic.terraformer.OldTerraformLogic;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.network.PacketManager;
import ic2.core.network.packets.server.BiomeUpdatePacket;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.helpers.AabbUtil;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IClickable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.relauncher.Side;

public class TileEntityTerraformer extends TileEntityElecMachine implements ITickable, IClickable
{
    /**
     * Both logic objects belong to this tile and keep their state across ticks; they are reset
     * only when the blueprint is ejected.
     */
    ITerraformerLogic oldLogic = new OldTerraformLogic();
    ITerraformerLogic newLogic = new NewTerraformLogic();
    /**
     * Client-side looping sound; it is created lazily on an active-flag update and dropped when
     * its source has been removed.
     */
    public AudioSource audioSource = null;
    /**
     * Counts ticks since the last working tick and is only reset when work happens again.
     */
    public int inactiveTicks = 0;
    
    public TileEntityTerraformer()
    {
        super(1, 512);
        this.maxEnergy = 100000;
    }

    @Override
    public InventoryHandler getHandler() {
        return null;
    }

    @Override
    public boolean supportsNotify() {
        return false;
    }

    public void func_73660_a() {
        boolean newActive = false;
        ITerraformingBP print = this.getBluePrint();
        if (print != null) {
            // Energy cost per work step as reported by the blueprint for the current stack,
            // truncated to an int.
            int needed = (int) print.getConsume(this.inventory.get(0));
            ITerraformerLogic logic = this.getLogic(print, this.inventory.get(0));
            // If the logic cannot run or energy is short, nothing is charged and this tick counts
            // as idle.
            if (logic.canRun() && this.hasEnergy(needed)) {
                newActive = true;
                // a failed work step still costs a tenth of the energy
                if (logic.work(this.func_145831_w(), this.func_174877_v(), this.inventory.get(0), print)) {
                    this.useEnergy(needed);
                } else {
                    this.useEnergy(needed / 10);
                }
            } 
        }

        if (newActive) {
            this.inactiveTicks = 0;
            this.setActive(true);
        } else if (!newActive && this.getActive() && this.inactiveTicks++ > 60) {
            this.setActive(false);
        } 
    }
    
    public ITerraformingBP getBluePrint()
    {
        // Any item implementing the blueprint interface is accepted; an empty slot or any other
        // item yields null and the tick does nothing.
        if (!(this.inventory.get(0).func_77973_b() instanceof ITerraformingBP))
        {
            return null;
        }
        else
        {
            return ((ITerraformingBP)this.inventory.get(0).func_77973_b());
        }
    }
    
    public ITerraformerLogic getLogic(ITerraformingBP bp, ItemStack stack)
    {
        if (bp instanceof ISortedTerraformerBP)
        {
            // Only blueprints of the sorted subtype can ask for the newer logic, and they can
            // decide per stack; every other blueprint uses the older logic.
            return (((ISortedTerraformerBP) bp).needsSortedLogic(stack)) ? this.newLogic : this.oldLogic;
        }
        return this.oldLogic;
    }
    
    @Override
    public void onNetworkUpdate(String field) {
        // Reacts only when the active flag actually changed, then plays or stops the sound; the
        // field is still passed to the superclass afterwards.
        if (field.equals("isActive") && this.isActiveChanged()) {
            if (this.audioSource != null && this.audioSource.isRemoved()) {
                this.audioSource = null;
            }
            if (this.audioSource == null) {
                this.audioSource = IC2.audioManager.createSource((Object) this, PositionSpec.Center, Ic2Sounds.terraformerOp, true, false, IC2.audioManager.defaultVolume);
            }
            if (this.getActive()) {
                if (this.audioSource != null) {
                    this.audioSource.play();
                }
            } else if (this.audioSource != null) {
                this.audioSource.stop();
            }
        }
        super.onNetworkUpdate(field);
    }
    
    @Override
    public void onUnloaded() {
        // Only a rendering side that created a sound removes this tile's sources, so the sound
        // does not keep playing after unload.
        if (this.isRendering() && this.audioSource != null) {
            IC2.audioManager.removeSources((Object) this);
            this.audioSource = null;
        }
        super.onUnloaded();
    }
    
    public boolean ejectBlueprint()
    {
        // Returns true whenever a blueprint is present, even on the client where nothing is
        // dropped, so callers on both sides agree the action succeeded.
        if (this.inventory.get(0).func_190926_b()) return false;
        if (this.isSimulating())
        {
    		StackUtil.dropAsEntity(this.field_145850_b, this.func_174877_v(), this.inventory.get(0));
    		this.inventory.set(0, ItemStack.field_190927_a);
    		this.oldLogic.reset();
    		this.newLogic.reset();
        }
		return true;
    }

    @Override
    public boolean hasLeftClick() 
    {
        return false;
    }

    @Override
    public boolean hasRightClick()
    {
        return true;
    }

    @Override
    public boolean onRightClick(EntityPlayer player, EnumHand hand, EnumFacing face, Side side)
    {
        ItemStack stack = player.func_184586_b(hand);
        if (stack == null) return false;
        if (stack.func_77973_b() instanceof ITerraformingBP)
        {
            ITerraformingBP bp = (ITerraformingBP) stack.func_77973_b();
            // The blueprint itself can refuse insertion for this player and position.
            if (!bp.canInsert(stack, player, this.func_145831_w(), this.func_174877_v())) return false;
        	// The client only reports success; the inventory is changed on the server alone.
        	if (side == Side.CLIENT)
            {
            	return true;
            }
        	// An existing blueprint is dropped first, which also resets both logic objects.
        	if (!this.inventory.get(0).func_190926_b())
            {
            	this.ejectBlueprint();
            }
        	// In creative mode a one-item copy is inserted and the held stack is left unchanged.
        	if (player.field_71075_bZ.field_75098_d)
            {
            	this.inventory.set(0, StackUtil.copyWithSize(stack, 1));
            	return true;
            }
            // Outside creative mode one item is split off the held stack, so the player's stack
            // shrinks by one.
            this.inventory.set(0, stack.func_77979_a(1));
			
			return true;
        }
        return false;
    }

    @Override
    public void onLeftClick(EntityPlayer player, Side side)
    {
    	
    }

    @Override
    public boolean hasSpecialAction(EntityPlayer player, EnumFacing face, Vec3d hitPos)
    {
        // The special action is offered only while a blueprint is loaded, and it ejects that
        // blueprint.
        return !this.inventory.get(0).func_190926_b();
    }

    @Override
    public EnumActionResult doSpecialAction(EntityPlayer player, EnumFacing face, Vec3d hitPos)
    {
        if (this.inventory.get(0).func_190926_b()) return EnumActionResult.FAIL;
        this.ejectBlueprint();
        return EnumActionResult.SUCCESS;
    }

    @Override
    public double getWrenchDropRate() 
    {
        return 0.75D;
    }

    @Override
    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) 
    {
        return false;
    }
    
    /**
     * Walks down from pos until the world's solid-block check passes; if none does, the result has
     * y = -1.
     */
    public static BlockPos getFirstSolidBlockFrom(World world, BlockPos pos)
    {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos(pos);
        while (mutable.func_177956_o() > -1)
        {
            if (world.func_175677_d(mutable, false)) return mutable.func_185334_h();
            mutable.func_189536_c(EnumFacing.DOWN);
        }
        return mutable.func_185334_h();
    }
    
    /**
     * Walks down from pos to the first non-air block, testing only y above 0; if none is found the
     * result is moved to y = -1, so callers must handle a position below the world.
     */
    public static BlockPos getFirstBlockFrom(World world, BlockPos pos)
    {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos(pos);
        while (mutable.func_177956_o() > 0)
        {
            if (!world.func_175623_d(mutable)) return mutable.func_185334_h();
            mutable.func_189536_c(EnumFacing.DOWN);
        }
        mutable.func_185336_p(-1);
        return mutable.func_185334_h();
    }
    
    public static boolean switchGround(World world, IBlockState from, IBlockState to, BlockPos pos, boolean upwards, boolean checkMetadata)
    {
        // Worked example: pos y=10 with matching blocks at y=10, 9 and 8 and something else at
        // y=7; target starts at 11 and both cursors step down together, stopping with the target
        // at 8, so y=8 becomes "to". Calling again converts y=9, so repeated calls turn the run
        // over from the bottom up.
        if (upwards)
        {
            // walk down through the "from" column and place "to" on the topmost matching block
            BlockPos.MutableBlockPos targetPos = new BlockPos.MutableBlockPos(pos.func_177984_a());
            BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos(pos);
            BlockPos up = targetPos.func_185334_h();
            
            while (!world.func_175623_d(checkPos))
            {
                IBlockState state = world.func_180495_p(checkPos);
                if (state.func_177230_c() == from.func_177230_c() && (!checkMetadata || TileEntityTerraformer.getMetaFromState(state) == TileEntityTerraformer.getMetaFromState(from)))
                {
                    targetPos.func_189536_c(EnumFacing.DOWN);
                    checkPos.func_189536_c(EnumFacing.DOWN);
                }
                else
                {
                    break;
                }
            }
            // An unmoved target means the block at pos did not match, so nothing is placed.
            if (targetPos.func_177956_o() == up.func_177956_o()) return false;
            
            world.func_175656_a(targetPos.func_185334_h(), to);
            return true;
        }
        else 
        {
            // skip blocks that were already converted, then convert the next "from" block below them
            BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos(pos);
            while (!world.func_175623_d(mutable))
            {
                IBlockState state = world.func_180495_p(mutable);
                // With checkMetadata false only the block type is compared; with it true the
                // metadata must match as well.
                if (state.func_177230_c() == to.func_177230_c() && (!checkMetadata || TileEntityTerraformer.getMetaFromState(state) == TileEntityTerraformer.getMetaFromState(to)))
                {
                    mutable.func_189536_c(EnumFacing.DOWN);
                }
                else
                {
                    break;
                }
            }
            
            // Stops when the skip reached air or went below the world, so only a real "from" block
            // directly under the converted run is changed.
            if (world.func_175623_d(mutable) || mutable.func_177956_o() < 0) return false;
            
            IBlockState state = world.func_180495_p(mutable);
            if (state.func_177230_c() == from.func_177230_c() && (!checkMetadata || TileEntityTerraformer.getMetaFromState(state) == TileEntityTerraformer.getMetaFromState(from)))
            {
                world.func_175656_a(mutable.func_185334_h(), to);
                return true;
            }
            return false;
        }
    }

    public static Biome getBiomeAt(World world, BlockPos pos)
    {
        return world.func_180494_b(pos);
    }

    public static void setBiomeAt(World world, BlockPos pos, Biome biome)
    {
        // Writes straight into the chunk's per-column biome byte array; the value is the biome's
        // registry id cast to a byte.
        byte[] biomeArray = world.func_175726_f(pos).func_76605_m();
        // Index is z in the high nibble and x in the low nibble: for x=35, z=18 it is (2 << 4) | 3
        // = 35.
        int index = (pos.func_177952_p() & 15) << 4 | pos.func_177958_n() & 15;
        biomeArray[index] = (byte)Biome.func_185362_a(biome);
        if (IC2.platform.isSimulating())
        {
            BiomeUpdatePacket packet = null;
            // Players are in range when the smaller of their x or z block distance to pos is
            // within this value from the server player list plus 16.
            int maxDistance = IC2.platform.getServer().func_184103_al().func_72372_a() + 16;
            for (EntityPlayer player : world.field_73010_i)
            {
                int distance = Math.min(Math.abs(pos.func_177958_n() - (int)player.field_70165_t), Math.abs(pos.func_177952_p() - (int)player.field_70161_v));
                if (distance <= maxDistance)
                {
                    if (packet == null)
                    {
                        // The packet is built once, on the first player in range, and the same
                        // instance is sent to every later one.
                        packet = new BiomeUpdatePacket(world, new ChunkPos(pos), index, (byte)Biome.func_185362_a(biome));
                    }
                    PacketManager.instance.sendToPlayer(packet, player);
                }
            }
        }
    }
    
    static int getMetaFromState(IBlockState state)
    {
        return state.func_177230_c().func_176201_c(state);
    }
    
    /**
     * Block filter that accepts every state and position and never forces chunks to load; the
     * static instance can be shared.
     */
    public static class AnyFilter implements AabbUtil.IBlockFilter
    {
        public static AabbUtil.IBlockFilter filter = new AnyFilter();
        
        @Override
        public boolean isValidBlock(IBlockState iBlockState) {
            return true;
        }
        
        @Override
        public boolean isValidBlock(World world, BlockPos blockPos) {
            return true;
        }
        
        @Override
        public boolean forceChunkLoad() {
            return false;
        }
    }
}
