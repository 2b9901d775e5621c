/*
 * Produces energy from the water around the block, and works out the amount with a flood-fill scan
 * spread over many ticks. The needsFuel and gainFuel hooks drive a Checker: prepairChecking seeds
 * a queue above the block, processList advances it a few positions per call, and once the queue
 * empties finishCalculation turns the water count and the grouped obstacles into a production
 * value. cleanUp then resets the scan. Obstacles are clustered into ObsticalEntry groups whose
 * weight lowers output. Only production is saved, so the scan restarts on load and again after
 * every 6000 idle calls.
 */
package ic2.core.block.generator.tile;

import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityGeneratorBase;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.helpers.AabbUtil;
import ic2.core.util.math.Box2D;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityOceanGenerator extends TileEntityGeneratorBase
{
	Checker check;
	int ticker;

	public TileEntityOceanGenerator()
	{
		super(0);
		this.check = new Checker(this);
		this.ticker = 0;
		this.maxStorage = 8000;
	}

	@Override
	public ContainerIC2 getGuiContainer(EntityPlayer player)
	{
		return null;
	}

	@Override
	public boolean hasGui(EntityPlayer player)
	{
		return false;
	}

	@Override
	public ResourceLocation getTexture() 
	{
		return null;
	}

	@Override
	public Box2D getEnergyBox()
	{		
		return null;
	}
	
	@Override
	public void onLoaded()	
	{
		super.onLoaded();
		// Scan state is not saved, so a fresh scan is seeded on load, and only on the simulating
		// side.
		if(this.isSimulating())
		{
			this.check.prepairChecking();
		}
	}
	
	@Override
	public boolean gainEnergy()
	{
		if(this.storage >= this.maxStorage) return false;
		if(this.production > 0) this.storage += this.production;
		return this.production > 0;
	}
	
	@Override
	public boolean needsFuel()
	{
	    // While a scan is running or waiting for its result, this reports that fuel is needed so
	    // gainFuel is called to advance it. Otherwise it counts idle calls and seeds a new scan on
	    // every 6000th one.
	    if(this.check.hasWork() || this.check.isFinished())
	    {
	    	return true;
	    }
	    if (++this.ticker % 6000 == 0)
		{
	    	this.check.prepairChecking();
	    }
	    return false;
	}
	
	@Override
	public boolean gainFuel()
	{
		// finishCalculation must run before cleanUp, because cleanUp clears the water count and
		// obstacle groups it reads.
		if(this.check.isFinished())
		{
			this.check.finishCalculation();
			this.check.cleanUp();
		}
		if(this.check.hasWork()) this.check.processList();
		return false;
	}
	
	@Override
	public void func_145839_a(NBTTagCompound nbt)
	{
		super.func_145839_a(nbt);
		// Restores the last computed output so the generator produces before the new scan
		// completes.
		this.production = nbt.func_74762_e("Production");
	}
	
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt)
	{
		super.func_189515_b(nbt);

		nbt.func_74768_a("Production", this.production);
		return nbt;
	}
	
	static public class Checker
	{
	    final TileEntityOceanGenerator tile;
	    Set<ObsticalEntry> obsticals;
	    AabbUtil.BoundingBox area;
	    Set<BlockPos> alreadyVisited;
	    Set<BlockPos> onVisiting;
	    LinkedList<BlockPos> todoList;
	    int waterBlocks;
	    boolean finished;
	    
	    public Checker(TileEntityOceanGenerator ocean)
	    {
		    this.obsticals = new LinkedHashSet<>();
		    this.alreadyVisited = new HashSet<>();
		    this.onVisiting = new HashSet<>();
		    this.todoList = new LinkedList<>();
		    this.waterBlocks = 0;
		    this.finished = false;
		    this.tile = ocean;
	    }
		
	    public boolean hasWork()
	    {
	    	return this.todoList.size() > 0;
	    }
	 
	    public boolean isFinished()
	    {
	    	return this.finished;
	    }
	    
	    public void prepairChecking()
	    {
	    	// Does nothing while a scan is queued or waiting for its result, so repeated calls
	    	// never restart a scan midway.
	    	if(this.todoList.size() > 0 || this.finished) return;
	    	BlockPos start = this.tile.func_174877_v().func_177984_a();
	    	
	    	// The search box reaches 7 blocks each way horizontally and 15 upward from the start
	    	// position above the generator.
	    	this.area = new AabbUtil.BoundingBox(start.func_177982_a(-7, 0, -7), start.func_177982_a(7, 15, 7));
	    	this.todoList.add(start);
	    	this.onVisiting.add(start);
	    }

	    public void finishCalculation()
	    {
	    	// The denominator is half the area's block count, using integer division. For example,
	    	// with an area count of 3600 and 900 water blocks, efficiency is 900/1800 = 0.5, so
	    	// output starts at 25 before obstacle weights are subtracted. Negative totals clamp to
	    	// 0 and fractions are truncated.
	    	float efficiency = (float)this.waterBlocks/(this.area.getBlocksInArea()/2);
	    	float totalBlockage = 0;
	    	for (ObsticalEntry entry : this.obsticals)
	    	{
	    		totalBlockage += entry.getWeight(this.tile.field_145850_b);
	    	}
	    	float result = 50f*efficiency;
	    	result -= totalBlockage;
	    	if(result < 0) result = 0;
	    	this.tile.production = (int)result;
	    	this.tile.getNetwork().updateTileGuiField(this.tile, "production");
	    }
	    
	    public void cleanUp()
	    {
	    	this.obsticals.clear();
	        this.alreadyVisited.clear();
	        this.onVisiting.clear();
	        this.todoList.clear();
	        this.waterBlocks = 0;
	        this.finished = false;
	    }
	    
	    public void processList()
	    {
	    	// The budget counts only positions inside the area that pass the func_175667_e check,
	    	// up to 10 per call. Duplicates and positions outside the area are taken off the queue
	    	// without using any of it.
	    	int ticker = 0;
	        while((this.todoList.size() > 0))
	        {
	        	if(ticker < 10)
	        	{
		        	BlockPos current = this.todoList.remove();
		            // The queue can hold the same position several times, and later copies are
		            // dropped here.
		            if(this.alreadyVisited.contains(current)) continue;
		            this.alreadyVisited.add(current);
		            if(this.area.intersectsWith(current) && this.tile.field_145850_b.func_175667_e(current))
		            {
		            	ticker ++; //only processing 10 tiles per tick
		            	IBlockState state = this.tile.field_145850_b.func_180495_p(current);
		        		Material mat = state.func_185904_a();
		            	// Water is counted and its neighbours are queued. Other materials that
		            	// pass func_76224_d are walked through without being counted, so the fill
		            	// spreads through them as well.
		            	if(mat == Material.field_151586_h)
		            	{
		            		this.waterBlocks ++;
		            		for(EnumFacing facing : RotationList.ALL)
		            		{
		            			this.todoList.add(current.func_177972_a(facing));
		            		}
		            	}
		            	else if(mat.func_76224_d())
		            	{
		            		for(EnumFacing facing : RotationList.ALL)
		            		{
		            			this.todoList.add(current.func_177972_a(facing));
		            		}
		            	}
		            	else
		            	{
		            		// Any other block is an obstacle. Its neighbours that were already
		            		// visited or claimed, or that lie in the area, are collected. New ones
		            		// are marked in onVisiting but not queued, so the fill does not grow
		            		// from obstacles.
		            		List<BlockPos> list = new ArrayList<>();
		            		for(EnumFacing facing : RotationList.ALL)
		            		{
		            			BlockPos newPos = current.func_177972_a(facing);
		            			if(this.alreadyVisited.contains(newPos) || this.onVisiting.contains(newPos))
		            			{
		            				list.add(newPos);
		            				continue;
		            			}
		            			if(this.area.intersectsWith(newPos) && this.tile.field_145850_b.func_175667_e(newPos))
		            			{
		            				list.add(newPos);
		            				this.onVisiting.add(newPos);
		            			}
		            		}
		            		List<ObsticalEntry> fusion = new ArrayList<>();
		            		for (ObsticalEntry entry : this.obsticals)
		            		{
		            			if(entry.contains(list))
		            			{
		            				fusion.add(entry);
		            			}
		            		}
		            		// The obstacle groups touching any collected neighbour decide the
		            		// grouping. If there are none, a new group starts. If there is one, it
		            		// absorbs this block. If there are several, they are merged with this
		            		// block into a single replacement group.
		            		if(fusion.size() == 0)
		            		{
		            			ObsticalEntry newOne = new ObsticalEntry();
		            			newOne.addEntry(current, state);
		            			this.obsticals.add(newOne);
		            		}
		            		else if(fusion.size() == 1)
		            		{
		            			fusion.get(0).addEntry(current, state);
		            		}
		            		else
		            		{
		            			ObsticalEntry newOne = new ObsticalEntry();
		            			for (ObsticalEntry entry : fusion)
		            			{
		            				newOne.putAll(entry.blocks);
		            			}
		            			newOne.addEntry(current, state);
		            			this.obsticals.removeAll(fusion);
		            			this.obsticals.add(newOne);
		            		}
		            	}
		            }
	        	}
	        	else break;
	        }
	        // The queue emptied within this call's budget, so the scan is ready for
	        // finishCalculation.
	        if(this.todoList.size()>0) return;
	        this.finished = true;
	    }
	}
	
	/**
	 * One connected cluster of obstacle blocks with their states, plus the positions among them
	 * whose block matches Ic2States.generator's block.
	 */
	static public class ObsticalEntry
	{
	    Map<BlockPos, IBlockState> blocks;
	    List<BlockPos> generators;
	    
	    public ObsticalEntry()
	    {
	    	this.blocks = new LinkedHashMap<>();
	    	this.generators = new ArrayList<>();
	    }
	    
	    public void addEntry(BlockPos pos, IBlockState state)
	    {
	    	this.blocks.put(pos, state);
	    	if(state.func_177230_c() == Ic2States.generator.func_177230_c())
	    	{
	    		this.generators.add(pos);
	    	}
	    }
	    
	    /**
	     * Used when merging groups. Generator positions from the merged map are collected again
	     * here.
	     */
	    public void putAll(Map<BlockPos, IBlockState> entry)
	    {
	    	this.blocks.putAll(entry);
	    	for(Map.Entry<BlockPos, IBlockState> key : entry.entrySet())
	    	{
	    		if(key.getValue().func_177230_c() == Ic2States.generator.func_177230_c())
	        	{
	        		this.generators.add(key.getKey());
	        	}
	    	}
	    }
	    
	    public boolean contains(List<BlockPos> list)
	    {
	    	for(BlockPos other: list)
	    	{
	    		if(this.blocks.containsKey(other)) return true;
	    	}
	    	return false;
	    }
	    
	    /**
	     * Walks the hollow iterator of the group's bounding box and scores only positions that
	     * belong to the group. Negative hardness counts 1, air counts 5, and anything else counts
	     * its hardness; a failing hardness lookup falls through with hardness 0. With more than
	     * one scored block the sum is averaged and then doubled, so hardness 1.5 and 2 give
	     * 3.5/2*2 = 3.5. Each listed generator position that still holds an ocean generator adds
	     * 25.
	     */
	    public float getWeight(World world)
	    {
	    	float weight = 0;
	    	AabbUtil.BoundingBox box = AabbUtil.BoundingBox.buildOutOfList(this.blocks.keySet());
	    	int counter = 0;
	    	for(BlockPos entry: box.getHollowIterator())
	    	{
	    		IBlockState state = this.blocks.get(entry);
	    		if(state == null) continue;
	    		float hardness = 0;
	    		try
				{
					hardness = state.func_185887_b(world, entry);
				}
				catch (Exception e)
				{}
	    		if(hardness < 0) weight += 1f;
	    		else if(state.func_177230_c().isAir(state,world, entry))
	    		{
	    			weight += 5;
	    		}
	    		else
	    		{
	    			weight += hardness;
	    		}
	    		counter++;
	    	}
	    	if(counter>1)
	    	{
		    	weight = weight/counter;
		    	weight *= 2;
	    	}
	    	if(this.generators.size() > 0)
	    	{
	    		for(BlockPos pos: generators)
	    		{
	    			TileEntity tile = world.func_175625_s(pos);
	    			if(tile instanceof TileEntityOceanGenerator)
	    			{
	    				weight += 25;
	    			}
	    		}
	    	}
	    	return weight;
	    }
	}
}
