/*
 * Tesla coil: an electric machine without an inventory that, while not redstone powered,
 * periodically damages nearby living entities with strength scaled by stored energy. A countdown
 * in ticker spaces the attempts; each attempt turns energy into a damage value, calls shock to hit
 * every entity passing EntityPredict in a box grown by 4 around the block, and drains the store
 * only if something was hit. ParticalContainer is the networked field carrying the damage and hit
 * entity ids, which onNetworkUpdate turns into particles.
 */
package ic2.core.block.machine.med;

import com.google.common.base.Predicate;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.entity.IC2DamageSource;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.item.armor.standart.ItemHazmatArmor;
import ic2.core.util.helpers.FilteredList;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.FakePlayerFactory;

public class TileEntityTeslaCoil extends TileEntityElecMachine implements ITickable, IBitLevelOverride {
	
	public static Predicate<EntityLivingBase> shockPrediction = new EntityPredict();
	
	int ticker;
	
	@NetworkField(index=7) public ParticalContainer container = new ParticalContainer();
	
	public static class ParticalContainer implements INetworkFieldData{

		int damage;
		Set<Integer> toShock = new FilteredList<Integer>();
		
		@Override
		public void read(IInputBuffer buffer) {
			this.toShock.clear();
			if (!buffer.readBoolean()){
				// A false flag means no shock data; damage -1 is the marker that write and
				// applyParticals both treat as empty.
				this.damage = -1;
				return;
			}
			this.damage = buffer.readInt();
			int amount = buffer.readInt();
			for (int i=0;i<amount;i++){
				this.toShock.add(buffer.readInt());
			}
		}

		@Override
		public void write(IOutputBuffer buffer) {
			if (this.damage==-1){
				buffer.writeBoolean(false);
				return;
			}
			buffer.writeBoolean(true);
			buffer.writeInt(this.damage);
			buffer.writeInt(this.toShock.size());
			for (Integer id:this.toShock){
				buffer.writeInt(id);
			}

		}
		
		public void setDamage(int newDamage){
			this.damage = newDamage;
		}
		
		public void addEntity(Entity entity){
			this.toShock.add(entity.func_145782_y());
		}
		
		public void clear(){
			this.toShock.clear();
			this.damage = -1;
		}
		
		public void applyParticals(World world){
			if (this.damage == -1 || this.toShock.size() == 0)return;
			for (Integer id:toShock){
				Entity entity = world.func_73045_a(id);
				if (entity instanceof EntityLivingBase){
					for (int i=0;i<this.damage;i++){
						// Each entity gets one redstone particle per point of damage, scattered
						// within 0.5 of its x and z and up to 2 above its y; a 125-damage shock
						// spawns 125 particles per entity.
						world.func_175688_a(EnumParticleTypes.REDSTONE, entity.field_70165_t-0.5+world.field_73012_v.nextFloat(),
							entity.field_70163_u+world.field_73012_v.nextFloat()*2,
							entity.field_70161_v-0.5+world.field_73012_v.nextFloat(), 0, 0, 1);
					}
				}
			}
		}
		
    }
	
	/**
	 * Null entities, players whose field_71075_bZ.field_75098_d flag is set, entities failing
	 * either EntitySelectors check and wearers of a full hazmat suit are never shocked.
	 */
	public static class EntityPredict implements Predicate<EntityLivingBase>{
		@Override
		public boolean apply(@Nullable EntityLivingBase input) {
			if (input == null)return false;
			if (input instanceof EntityPlayer && ((EntityPlayer) input).field_71075_bZ.field_75098_d) return false;
			if (!EntitySelectors.field_94557_a.apply(input))return false;
            if (!EntitySelectors.field_180132_d.apply(input))return false;
            if (ItemHazmatArmor.isFullHazmatSuit(input))return false;
            return true;
		}
	}
	
	public TileEntityTeslaCoil(){
		super(0,128);
		this.maxEnergy = 50000;
		// A random start from 0 to 49 staggers coils placed at the same time.
		ticker = IC2.random.nextInt(50);
	}
	
	@Override
	public NetworkField.BitLevel getOverride(int fieldID, String fieldName) {
		return NetworkField.BitLevel.Bit24;
	}

	@Override
	public boolean hasOverride(int fieldID, String fieldName) {
		// getOverride answers Bit24 for any field, but only ids 3 and 4 report having an override.
		return fieldID == 3 || fieldID == 4;
	}

	@Override
	public InventoryHandler getHandler() {
		return null; //No Item
	}

	@Override
	public boolean supportsNotify() {
		return false;
	}

	@Override
	public boolean needsInitialRedstoneUpdate() {
		return true;
	}
	@Override
	public void func_73660_a(){
		this.handleRedstone();
		if (this.isRedstonePowered())return;
		if (ticker > 0){
			ticker--;
		}else{
			if (this.energy < this.getCost()) {
				// After any attempt the counter restarts at 32, so the next attempt comes 33 calls
				// later: 32 decrements, then the check.
				ticker = 32;
				return;
			}
			// Integer division: at the 50000 cap this gives 125 damage, at 1000 energy it gives 2;
			// 399 or less never gets here.
			int damage = energy/this.getCost();
			this.useEnergy(1);
			// Only one energy unit is spent when nothing is hit; a hit drains everything left.
			if (this.shock(damage)) this.useEnergy(this.energy);
			ticker = 32;
		}
	}
	
	@SuppressWarnings("unchecked")
	public boolean shock(int damage){
		boolean shock = false;
		this.container.clear();
		this.container.setDamage(damage);
		IC2DamageSource source = IC2DamageSource.newShockDamage(FakePlayerFactory.getMinecraft((WorldServer) this.func_145831_w()));
		List<EntityLivingBase> list = field_145850_b.func_175647_a(EntityLivingBase.class, new AxisAlignedBB(this.func_174877_v()).func_186662_g(4), shockPrediction);
		for (int i=0;i<list.size();i++){
			EntityLivingBase victim = list.get(i);
			shock = true;
			victim.func_70097_a(source,damage);
			this.container.addEntity(victim);
		}
		// The container is sent only when someone was hit, so an empty sweep sends no update.
		if (shock)this.getNetwork().updateTileEntityField(this, "container");
		return shock;
	}
	
	public int getCost(){
		return 400;
	}
	
	@Override
	public void onNetworkUpdate(String field){
		super.onNetworkUpdate(field);
		if (field.equals("container")) this.container.applyParticals(this.func_145831_w());
	}
	
}
