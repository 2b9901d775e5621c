/*
 * Runs an energy cable block entity that keeps per-side connection and anchor flags, a wire color,
 * a foam state, an insulation level and per-side copied textures. It saves this state to NBT and
 * syncs it to clients through named network fields. Any change that alters how the cable conducts
 * (anchors, color, insulation) posts an unload event and then a load event on the Forge bus, so
 * the energy net reads the tile again; addedToEnergyNet tracks whether the tile is currently
 * registered. Neighbour block updates rebuild the connection flags through canInteractWith. Loss
 * and breakdown values come from the WireRegistry entry for cableType at the current insulation
 * level.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.energy.tile.IAnchorConductor;
import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.api.classic.energy.tile.IInsulationModifieableConductor;
import ic2.api.classic.event.RetextureEventClassic;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.util.IWorldTickCallback;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IColoredEnergyTile;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergyTile;
import ic2.api.energy.tile.IMetaDelegate;
import ic2.api.network.INetworkTileEntityEventListener;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.info.CableColorInfo;
import ic2.core.block.base.util.info.CableLossInfo;
import ic2.core.block.base.util.info.CableMaxEnergyInfo;
import ic2.core.block.base.util.texture.ICopyEntry;
import ic2.core.block.base.util.texture.TextureCopyStorage;
import ic2.core.block.machine.med.logic.encoder.ByteShifter;
import ic2.core.block.wiring.BlockCable;
import ic2.core.block.wiring.cables.CableContainer;
import ic2.core.block.wiring.cables.IWireInformation;
import ic2.core.block.wiring.cables.WireRegistry;
import ic2.core.energy.EnergyNetLocal;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IItemContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.Vec3i;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class TileEntityCable extends TileEntityBlock implements IEnergyConductorColored, IInsulationModifieableConductor, INetworkTileEntityEventListener, IColoredEnergyTile, IItemContainer, IAnchorConductor {

	public TileEntityCable() {
		// These names must match the annotated fields below; every constructor registers the same
		// list, and onNetworkUpdate asks for a redraw when any of them arrives.
		addNetworkFields("cableType","cableColor","foamed","connection","anchors","insulation","storage");
		addInfos(new CableLossInfo(this),new CableMaxEnergyInfo(this),new CableColorInfo(this));
	}
	
	/**
	 * Only the type is set here, so insulation keeps its default of 0.
	 */
	public TileEntityCable(int type){
		cableType = type;
		addNetworkFields("cableType","cableColor","foamed","connection","anchors","insulation","storage");
		addInfos(new CableLossInfo(this),new CableMaxEnergyInfo(this),new CableColorInfo(this));
	}
	
	public TileEntityCable(CableContainer container){
		cableType = container.getType();
		insulation = container.getInsulation();
		addNetworkFields("cableType","cableColor","foamed","connection","anchors","insulation","storage");
		addInfos(new CableLossInfo(this),new CableMaxEnergyInfo(this),new CableColorInfo(this));
	}
	
	@NetworkField(index=3,compression=NetworkField.BitLevel.Bit8,override=true)
	public int cableType = 0;
	
	@NetworkField(index=4)
	public WireColor cableColor = WireColor.Blank;

	/**
	 * State 1 fills the texture storage with silver and schedules a tick callback that may move it
	 * to 2; only state 2 lets changeColor recolor the storage side by side.
	 */
	@NetworkField(index=5)
	public byte foamed = 0;
    
    @NetworkField(index=6)
	public TextureCopyStorage storage = new TextureCopyStorage(6);
    
    @NetworkField(index=7,compression=NetworkField.BitLevel.Bit8)
	public int insulation = 0;

	/**
	 * This flag is neither saved nor synced. It becomes true only after a load event is posted and
	 * false before or at every unload, which stops a second load or unload event from being
	 * posted.
	 */
	protected boolean addedToEnergyNet;

    /**
     * Indexed by side index 0 to 5. onBlockUpdate replaces the whole array rather than editing it.
     */
    @NetworkField(index=8,compression=NetworkField.BitLevel.Bit8)
	public boolean[] connection = new boolean[6];
    
    /**
     * An anchored side refuses every interaction in canInteractWith, and each anchor adds one
     * mining pipe to the drops.
     */
    @NetworkField(index=9,compression=NetworkField.BitLevel.Bit8)
	public boolean[] anchors = new boolean[6];

	public static WireRegistry registry = WireRegistry.instance;

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		
		cableType = nbt.func_74762_e("CableType");
		// The color is stored as the enum ordinal written by the save method below.
		cableColor = WireColor.values()[nbt.func_74762_e("WireColor")];
		byte newFoamed = nbt.func_74771_c("Foaming");
        insulation = nbt.func_74762_e("Insulation");
        
        byte connect = nbt.func_74771_c("Connection");
		byte anchor = nbt.func_74771_c("Anchors");
		// Bit i of each byte belongs to side i; for example, connect = 0b000101 marks sides 0 and
		// 2 as connected.
		for (int i = 0; i < 6; ++i) {
            this.connection[i] = (connect & 1 << i) != 0;
            this.anchors[i] = (anchor & 1 << i) != 0;
        }

		// Foam state 1 goes through changeFoam with duringLoad set, so the foam callback is
		// scheduled again without sending network updates. Any other value is assigned directly.
		if (newFoamed == 1) {
			changeFoam(newFoamed, true);
		} else {
			this.foamed = newFoamed;
		}
		// The storage is read after changeFoam, so the saved texture data replaces the silver fill
		// that changeFoam just applied.
		this.storage.readFromNBT(nbt.func_74775_l("Storage"));
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		
		nbt.func_74768_a("CableType", cableType);
		nbt.func_74768_a("WireColor", cableColor.ordinal());
		nbt.func_74774_a("Foaming", foamed);
        nbt.func_74768_a("Insulation", this.insulation);
        
        byte connect = 0;
		byte anchor = 0;
		// The mask doubles on each pass, so bit i stands for side i, matching the read loop.
		int mask = 1;
		for (int i = 0; i < 6; ++i) {
			if (this.connection[i]) {
                connect = (byte) (connect | mask);
            }
			if (this.anchors[i]) {
                anchor = (byte) (anchor | mask);
            }
			mask *= 2;
		}
		nbt.func_74774_a("Connection", connect);
		nbt.func_74774_a("Anchors", anchor);
		this.storage.writeToNBT(getTag(nbt, "Storage"));
		return nbt;
	}
	
	/**
	 * Packs the side state into a Vec3i. x holds the connection bitmask and y the anchor bitmask.
	 * z holds ByteShifter data written as a 2-bit value per side: 1 for connected, 2 for anchored,
	 * 3 for both. A side that is both connected and anchored writes 3.
	 */
	public Vec3i getConnections(){
		int connect = 0;
		int anchor = 0;
		int mask = 1;
		ByteShifter shifter = new ByteShifter();
		for (int i = 0; i < 6; ++i) {
			int adding = 0;
			if (this.connection[i]) {
				adding++;
				connect = (byte) (connect | mask);
			}
			if (this.anchors[i]) {
				adding+=2;
                anchor = (byte) (anchor | mask);
            }
			mask *= 2;
			shifter.writeInteger(adding, 2);
		}
		return new Vec3i(connect, anchor, shifter.getEncodedData());
	}
	
	@Override
	public boolean addAnchor(EnumFacing side) {
		if (anchors[side.func_176745_a()]) {
            return false;
        }
		if (isRendering()) {
            return true;
        }
		if (this.addedToEnergyNet) {
			MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
		}
		this.addedToEnergyNet = false;
		anchors[side.func_176745_a()] = true;
		getNetwork().updateTileEntityField(this, "anchors");
		MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
		this.addedToEnergyNet = true;
		return true;
	}

	@Override
	public boolean removeAnchor(EnumFacing side) {
		if (!anchors[side.func_176745_a()]) {
            return false;
        }
		if (this.addedToEnergyNet) {
			MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
		}
		this.addedToEnergyNet = false;
		anchors[side.func_176745_a()] = false;
		getNetwork().updateTileEntityField(this, "anchors");
		MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
		this.addedToEnergyNet = true;
		return true;
	}

	@Override
	public boolean hasAnchor(EnumFacing side) {
		return anchors[side.func_176745_a()];
	}
	
	@Override
    public void onLoaded() {
        super.onLoaded();

        // Only the simulating side registers with the energy net.
        if (!this.addedToEnergyNet && isSimulating()) {
        	MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.addedToEnergyNet = true;
        }
    }
	
	@Override
    public void onUnloaded() {
        // The unload event is posted before the superclass unload runs.
        if (this.addedToEnergyNet && isSimulating()) {
        	MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.addedToEnergyNet = false;
        }

        super.onUnloaded();
    }

	@Override
	public void onNetworkUpdate(String field) {
		// A change to any synced cable field marks the single block position for re-render.
		if (field.equals("storage") || field.equals("anchors") || field.equals("insulation")
				|| field.equals("cableType") || field.equals("cableColor") || field.equals("foamed") || field.equals("connection")) {
			field_145850_b.func_175704_b(func_174877_v(), func_174877_v());
		}
		super.onNetworkUpdate(field);
	}

	@Override
	public void onNetworkEvent(int event) {

		switch (event) {
		case 0:
			// The pitch is 2.6 + (a - b) * 0.8, with a and b drawn from [0, 1), so it falls
			// between 1.8 and 3.4.
			field_145850_b.func_184133_a(null, func_174877_v(),
					SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 0.5F,
					2.6F + (field_145850_b.field_73012_v.nextFloat() - field_145850_b.field_73012_v.nextFloat()) * 0.8F);

			// Eight large smoke particles spawn 1.2 blocks up, each at a random x and z offset
			// inside the block.
			for (int l = 0; l < 8; ++l) {
				field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_LARGE,
						func_174877_v().func_177958_n() + Math.random(),
						func_174877_v().func_177956_o() + 1.2D,
						func_174877_v().func_177952_p() + Math.random(),
						0.0D, 0.0D, 0.0D, new int[0]);
			}
			break;
		default:
			IC2.platform.displayError("An unknown event type was received over multiplayer.\nThis could happen due to corrupted data or a bug.\n\n"
							+ "(Technical information: event ID " + event + ", tile entity below)\n"
							+ "T: " + this +" ("+func_174877_v()+")"
			);
		}
	}

	/**
	 * With no foam, the color change is refused if the color is the same, or if the type cannot be
	 * colored bare and either has no insulation or allows no insulation types. With foam above 1,
	 * a null side is refused when storage.canApply fails, and a given side is refused when it
	 * already has that color.
	 */
	public boolean changeColor(WireColor newColor, EnumFacing side) {
		if (foamed == 0 && (!registry.getInfoFromType(this.cableType).canColorWithoutInsulation() && (insulation <= 0 || (!registry.getInfoFromType(this.cableType).canColorWithoutInsulation() 
				&& registry.getInfoFromType(this.cableType).getMaxInsulationTypes() <= 0)) || cableColor == newColor)) {
			return false;
		} else if (foamed > 1) {
            if (side == null) {
                if (!storage.canApply(newColor)) {
                    return false;
                }
            } else {
                if (storage.getColor(side) == newColor) {
                    return false;
                }
            }
		}
		// State changes only on the simulating side; clients get the result through the network
		// fields.
		if (isSimulating()) {
			if (foamed == 0) {
				// The color decides which neighbours the cable may join, so the tile leaves the
				// energy net and joins it again.
				if (this.addedToEnergyNet) {
					MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
				}
				this.addedToEnergyNet = false;
				this.cableColor = newColor;
				MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
				this.addedToEnergyNet = true;
				getNetwork().updateTileEntityField(this, "cableColor");
			} else if (foamed == 2) {
                if (side == null) {
                    storage.setAll(newColor);
                } else {
                    storage.set(side.func_176745_a(), newColor);
                }
                getNetwork().updateTileEntityField(this, "storage");
			}
		}
		return true;
	}
	
	/**
	 * Skips the call when the level is unchanged.
	 */
	public void setInsulation(int insulation) {
		if (this.insulation != insulation) {
			changeInsulation(insulation);
		}
	}

	/**
	 * Loss and breakdown values depend on the insulation level, so the tile is unloaded before the
	 * change and loaded again after it.
	 */
	public void changeInsulation(int newLevel) {

		if (insulation == newLevel) {
			return;
		}
		if (this.addedToEnergyNet) {
			MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
		}
		this.addedToEnergyNet = false;
		insulation = newLevel;

		// This looks up the info for the new level, 0. If that info cannot be colored bare, the
		// color resets to Blank, and that field is sent before the insulation field.
		if (newLevel == 0 && !registry.getContainerFromType(this.cableType, this.insulation).getInfo().canColorWithoutInsulation()) {
			cableColor = WireColor.Blank;
			getNetwork().updateTileEntityField(this, "cableColor");
		} 

		MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
		this.addedToEnergyNet = true;
		getNetwork().updateTileEntityField(this, "insulation");
	}

	public boolean changeFoam(byte foamed) {
		return changeFoam(foamed, false);
	}

	/**
	 * duringLoad holds back the network updates while reading from NBT.
	 */
	private boolean changeFoam(byte newFoam, boolean duringLoad) {
		if (this.foamed == newFoam) {
			return false;
		}
		if (isSimulating()) {
			this.foamed = newFoam;

			if (this.foamed == 1) {
                this.storage.setAll(WireColor.Silver);
                if (!duringLoad) {
                	getNetwork().updateTileEntityField(this, "storage");
                }
				IC2.callbacks.addCallback(field_145850_b, new IWorldTickCallback() {
					@Override
					public ActionResult<Integer> tickCallback(World world) {
						// FAIL stops the callback once the tile is invalid or the foam has left
						// state 1.
						if (func_145837_r() || foamed != 1) {
                            return ActionResult.newResult(EnumActionResult.FAIL, Integer.valueOf(0));
                        }
						// With world value v read at this position, the chance on each run is (6v
						// + 1) in 1000, since nextInt(1000) returns 0 to 999. For example, v = 10
						// gives 61 in 1000.
						if ((field_145850_b.func_175671_l(func_174877_v()) * 6) >= field_145850_b.field_73012_v.nextInt(1000)) {
                            // This call uses duringLoad false, so the move to state 2 is synced to
                            // clients.
                            changeFoam((byte) 2);
                            return ActionResult.newResult(EnumActionResult.SUCCESS, Integer.valueOf(0));
                        }
						// PASS carries 500, the same value the callback was first scheduled with.
						return ActionResult.newResult(EnumActionResult.PASS, Integer.valueOf(500));
					}
				}, 500);
			}
			if (!duringLoad) {
                getNetwork().updateTileEntityField(this, "foamed");
            }
		}
		return true;
	}

	//begin of insulation code
	@Override
	public double getConductionLoss() {
		// Each of these four values is delegated to the registry info at the current insulation
		// level; changeInsulation re-registers the tile so the net picks up new values.
		return registry.getInfoFromType(this.cableType).getConductorLoss(this.insulation);
	}

	@Override
	public double getInsulationEnergyAbsorption() {
		return registry.getInfoFromType(this.cableType).getInsulationEnergyAbsorption(this.insulation);
	}

	@Override
	public double getInsulationBreakdownEnergy() {
		return registry.getInfoFromType(this.cableType).getInsulationBreakdownEnergy(this.insulation);
	}

	@Override
	public double getConductorBreakdownEnergy() {
		return registry.getInfoFromType(this.cableType).getConductorBreakdownEnergy(this.insulation);
	}

	//start of removal code

	@Override
	public void removeInsulation() {
		// The info decides the level left after stripping; the tile is re-registered only if the
		// level actually changes.
		int newInsulation = registry.getInfoFromType(this.cableType).removeAllInsulation(this.insulation);
		if (newInsulation != this.insulation) {
			changeInsulation(newInsulation);
		}
	}

	@Override
	public void removeConductor() {
		// Whether to burn is decided before the block is removed. Event 0 then plays the smoke and
		// sound on clients, and the burn block's default state is placed afterwards.
		boolean burn = EnergyNetLocal.burn && field_145850_b.field_73012_v.nextFloat() < EnergyNetLocal.chance;
		field_145850_b.func_175698_g(func_174877_v());
		getNetwork().initiateTileEntityEvent(this, 0, true);

		if (burn) {
			field_145850_b.func_175656_a(func_174877_v(), Blocks.field_150480_ab.func_176223_P());
		}
	}

	//Energy Related code
	@Override
	public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
		return connection[side.ordinal()];
	}

	@Override
	public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
		return connection[side.ordinal()];
	}
	
	@Override
	public WireColor getConductorColor() {		
		return cableColor;
	}
	
	@Override
	public EnumDyeColor getColor(EnumFacing side) {
		// Every side reports the same dye color.
		return cableColor.toColor();
	}
	
	/**
	 * The order of the checks matters. This cable's own anchor is checked first, then cables (by
	 * color and their opposite anchor), then multipart luminators, then other anchored conductors
	 * before the generic colored check, then luminators, then plain acceptors or emitters, which
	 * are asked from the opposite side. Tiles that are both acceptor and emitter pass if either
	 * direction agrees. Anything else connects only if it is an IMetaDelegate or an event
	 * listener.
	 */
	public boolean canInteractWith(IEnergyTile tile, EnumFacing side) {
		if (anchors[side.func_176745_a()]) {
            return false;
        }
		if (tile instanceof TileEntityCable) {
			return canInteractWithCable((TileEntityCable) tile, side.func_176734_d());
		} else if (tile instanceof TileEntityMultipartLuminator) {
			return !((TileEntityMultipartLuminator) tile).hasSide(side.func_176734_d().func_176745_a())
					&& canInteractWithAPICable((IEnergyConductorColored) tile);
		} else if (tile instanceof IAnchorConductor && ((IAnchorConductor) tile).hasAnchor(side.func_176734_d())) {
			return false;
		} else if (tile instanceof IEnergyConductorColored) {
			return canInteractWithAPICable((IEnergyConductorColored) tile);
		} else if (tile instanceof TileEntityLuminator) {
			return ((TileEntityLuminator) tile).acceptsEnergyFrom(this, side.func_176734_d());
		} else if (tile instanceof IEnergyAcceptor && !(tile instanceof IEnergyEmitter)){
			return ((IEnergyAcceptor)tile).acceptsEnergyFrom(this, side.func_176734_d());
		} else if (tile instanceof IEnergyEmitter && !(tile instanceof IEnergyAcceptor)){
			return ((IEnergyEmitter)tile).emitsEnergyTo(this, side.func_176734_d());
		} else if (tile instanceof IEnergyAcceptor && tile instanceof IEnergyEmitter){
			return ((IEnergyEmitter)tile).emitsEnergyTo(this, side.func_176734_d()) || ((IEnergyAcceptor)tile).acceptsEnergyFrom(this, side.func_176734_d());
		}
		return tile instanceof IMetaDelegate || tile instanceof INetworkTileEntityEventListener;
	}

	@Override
	public void onBlockUpdate(Block block) {
		super.onBlockUpdate(block);
        // Connections are computed only on the simulating side.
        if (isRendering()) {
            return;
        }

        boolean[] array = new boolean[6];
        for (EnumFacing dir : EnumFacing.field_82609_l) {
            IEnergyTile tile = EnergyNet.instance.getSubTile(func_145831_w(), func_174877_v().func_177972_a(dir));
            // If the sub-tile is missing or is neither an acceptor nor an emitter, the whole tile
            // at that position is used instead.
            if (tile == null || (!(tile instanceof IEnergyAcceptor) && !(tile instanceof IEnergyEmitter))) {
                tile = EnergyNet.instance.getTile(func_145831_w(), func_174877_v().func_177972_a(dir));
            }
            if (tile != null) {
                array[dir.func_176745_a()] = canInteractWith(tile, dir);
            }
        }
        // A fresh array is built on each update, and it is synced only when it differs from the
        // current one.
        if (!Arrays.equals(connection, array)) {
            connection = array;
            getNetwork().updateTileEntityField(this, "connection");
        }
	}

	public boolean canConnect(EnumFacing facing) {
		return connection[facing.func_176745_a()] || anchors[facing.func_176745_a()];
	}

	/**
	 * Blank matches any color. For example, red with blank returns true, while red with blue
	 * returns false.
	 */
	public boolean canInteractWithAPICable(IEnergyConductorColored cable) {
		return cableColor == WireColor.Blank || cable.getConductorColor() == WireColor.Blank
				|| cableColor == cable.getConductorColor();
	}

	/**
	 * side is the neighbour's face that points toward this cable.
	 */
	public boolean canInteractWithCable(TileEntityCable cable, EnumFacing side) {
		if (cable.hasAnchor(side)) {
            return false;
        }
		return cableColor == WireColor.Blank || cable.cableColor == WireColor.Blank
				|| cableColor == cable.cableColor;
	}

	@Override
	public double getWrenchDropRate() {
		return 0;
	}

	@Override
	public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
		return false;
	}

	@Override
	public boolean canRemoveBlock(EntityPlayer player) {
		return false;
	}
	
	public TextureCopyStorage getStorage(){
		return storage;
	}
	
	/**
	 * A side that currently holds a color is always overwritten. Otherwise the call is skipped
	 * when the model, render state and facing are the same references; color and rotation are not
	 * compared, so changing only those returns false.
	 */
	public boolean add(EnumFacing targetSide,IBlockState model,IBlockState render,int[] color,RetextureEventClassic.Rotation[] rot,EnumFacing facing) {
		if (storage.isColored(targetSide.func_176745_a())) {
			storage.set(targetSide.func_176745_a(), model, render, color, rot, facing);
			getNetwork().updateTileEntityField(this, "storage");
			return true;
		} else {
			ICopyEntry entry =  storage.getEntry(targetSide.func_176745_a());
			if(entry.getModelState() == model && entry.getRenderState() == render && entry.getSide() == facing){
				return false;
			} else {
				storage.set(targetSide.func_176745_a(), model, render, color, rot,facing);
				getNetwork().updateTileEntityField(this, "storage");
				return true;
			}
		}
	}

	@Override
	public boolean tryAddInsulation() {
		IWireInformation info = registry.getInfoFromType(this.cableType);
		int newLevel = info.addInsulation(this.insulation);
		if (newLevel != this.insulation) {
			changeInsulation(newLevel);
			return true;
		}
		return false;
	}

	@Override
	public boolean tryRemoveInsulation() {
		IWireInformation info = registry.getInfoFromType(this.cableType);
		int newLevel = info.removeInsulation(this.insulation);
		if (newLevel != this.insulation) {
			changeInsulation(newLevel);
			return true;
		}
		return false;
	}

	public int getAsItemMeta() {
		return registry.getMetaFromType(this.cableType, this.insulation);
	}

	@Override
	public List<ItemStack> getDrops() {
		List<ItemStack> list = new ArrayList<ItemStack>();
		list.add(registry.getContainerFromType(this.cableType, this.insulation).getDrop());
		for(int i = 0;i < 6;i++){
			if(anchors[i]){
				list.add(Ic2Items.miningPipe.func_77946_l());
			}
		}
		return list;
	}

	@Override
	public boolean hasSpecialAction(EntityPlayer player, EnumFacing facing, Vec3d hit) {
		// The conductor thickness is given in sixteenths of a block, so a thickness of 4 becomes
		// 0.25. The click point picks the side, and the action applies only if that side is
		// anchored.
		EnumFacing side = new BlockCable.ClickHelper(hit,(float) (registry.getInfoFromType(this.cableType).getConductorThickness(this.insulation) / 16D)).getFacing(facing);
		return side != null && anchors[side.func_176745_a()];
	}

	@Override
	public EnumActionResult doSpecialAction(EntityPlayer player, EnumFacing facing, Vec3d hit) {
		EnumFacing side = new BlockCable.ClickHelper(hit,(float) (registry.getInfoFromType(this.cableType).getConductorThickness(this.insulation) / 16D)).getFacing(facing);
		// Clients pass; the server removes the anchor and gives back a pipe, dropping it into the
		// world when the inventory cannot take it.
		if(isRendering()){
			return EnumActionResult.PASS;
		}
		if(side != null && removeAnchor(side)){
			ItemStack pipe = Ic2Items.miningPipe.func_77946_l();
			if (!player.field_71071_by.func_70441_a(pipe)) {
				player.func_71019_a(pipe, true);
			}
			return EnumActionResult.SUCCESS;
		}
		// If no anchor was removed, the click falls through to the superclass action.
		return super.doSpecialAction(player, facing, hit);
	}
	
}
