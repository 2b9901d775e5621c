/*
 * Runs a crop stick. Every GROWTH_TICK ticks it refreshes humidity, nutrients and air from the
 * blocks around it. Then it either tends an empty stick (a crossing attempt, the WeedEx countdown
 * or a random weed) or adds growth points to the planted crop until it grows a size. Players act
 * on it through onRightClick and onLeftClick, harvests go through performHarvest, and crop cards
 * read and change its stats and stores through the ICropTile methods. Most fields are saved to
 * NBT. The tick counter and terrain values are not saved and are rebuilt while the game runs.
 */
package ic2.core.block.crop;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.crops.ICropSoil;
import ic2.api.classic.crops.IFarmland;
import ic2.api.classic.crops.ISeedCrop;
import ic2.api.classic.tile.IInfoTile;
import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropSeed;
import ic2.api.crops.ICropTile;
import ic2.core.IC2;
import ic2.core.block.base.util.info.CropProbeComponent;
import ic2.core.block.crop.renders.CropQuadStorage;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// A crop stick: empty, a crossing stick, or the crop growing on it with its stats and stores
public class TileEntityCrop extends TileEntity implements ICropTile, IInfoTile, ITickable {

    // world ticks between two growth ticks
    public static final int GROWTH_TICK = 256;

    /**
     * Null means an empty stick, which may also be a crossing stick.
     */
    CropCard crop;
    /**
     * size is 1 after planting and goes up by one each time growthPoints reach the card's growth
     * duration. The three stats are clamped to 0..31 when a crossing breeds them.
     */
    int size, growthPoints, statGrowth, statGain, statResistance, scanLevel;
    /**
     * Stores filled by items. Nutrients and water drop by one per growth tick while a crop is
     * planted; weedEx drops only on an empty, non-crossing stick.
     */
    int nutrients, water, weedEx;
    /**
     * Written by updateTerrain: humidity and terrainNutrients stay within 0..20 and airQuality
     * within 2..10.
     */
    int humidity, terrainNutrients, airQuality;
    /**
     * Only meaningful while crop is null; a successful crossing clears it.
     */
    boolean crossing;
    /**
     * Not saved, so the count restarts from 0 after loading.
     */
    int ticker;
    /**
     * Replaced with an empty tag on every plant, so data a card kept for an earlier crop does not
     * carry over.
     */
    NBTTagCompound customData = new NBTTagCompound();

    @Override
    public void func_73660_a() {
        // The ticker only advances while field_72995_K is false. The rest runs once every
        // GROWTH_TICK calls, i.e. on the 256th, the 512th and so on.
        if (this.func_145831_w().field_72995_K || ++this.ticker % GROWTH_TICK != 0) {
            return;
        }
        // Terrain is refreshed first so the crossing, canGrow and getGrowthRate all see current
        // surroundings.
        this.updateTerrain();
        // An empty stick tries to breed if it is a crossing stick. Otherwise a WeedEx charge
        // counts down by one, and only with none left is there a 1 in 50 chance of a zero-stat
        // weed.
        if (this.crop == null) {
            if (this.crossing) {
                this.tryCrossing();
            } else if (this.weedEx > 0) {
                this.weedEx--;
            } else if (IC2.random.nextInt(50) == 0) {
                this.plant(Crops.weed, 0, 0, 0, 0);
            }
            return;
        }
        // Both stores drain by one per growth tick and never go below zero.
        if (this.nutrients > 0) this.nutrients--;
        if (this.water > 0) this.water--;
        if (this.crop == Crops.weed && this.size >= 2) {
            this.spreadWeeds();
        }
        if (this.crop.canGrow(this)) {
            this.growthPoints += this.getGrowthRate();
            // Leftover points are dropped, not carried over, e.g. duration 600 with 590 points
            // plus a rate of 20 gives 0 points and one more size.
            if (this.growthPoints >= this.crop.getGrowthDuration(this)) {
                this.growthPoints = 0;
                this.size++;
            }
        }
        this.func_70296_d();
    }

    // points a growth tick adds: the growth stat and the surroundings against the crop's needs, scaled by the config's difficulty
    int getGrowthRate() {
        // The base rate is 3..9 plus the growth stat.
        int rate = 3 + IC2.random.nextInt(7) + this.statGrowth;
        // Higher tiers and higher total stats demand better surroundings, e.g. tier 3 with stats
        // 5, 4, 3 needs 8 + 12 = 20.
        int need = (this.crop.getProperties().getTier() - 1) * 4 + this.statGrowth + this.statGain + this.statResistance;
        int have = this.crop.getWeightInfluences(this, this.humidity, this.terrainNutrients, this.airQuality);
        // A surplus raises the rate by 1% per point; a shortfall cuts it by 4% per point. For
        // example, rate 10 with need 12 and have 7 gives 10 × 80 / 100 = 8, and a shortfall of 25
        // or more drives it to zero or below.
        rate = have >= need ? rate * (100 + have - need) / 100 : rate * (100 - (need - have) * 4) / 100;
        // Difficulty scales the result by (4 - d) / 2 with integer division: d 1 turns 8 into 12,
        // d 2 keeps it, and d 4 or more gives 0. Math.max stops negative rates.
        return Math.max(0, rate * (4 - IC2.config.getInt("CropDifficulty")) / 2);
    }

    void updateTerrain() {
        World world = this.func_145831_w();
        BlockPos below = this.field_174879_c.func_177977_b();
        IFarmland land = ClassicCrops.instance.getFarmland(world.func_180495_p(below));
        // Stored water and stored nutrients each add 2 on top of what the blocks give.
        int hum = this.water > 0 ? 2 : 0, nut = this.nutrients > 0 ? 2 : 0;
        if (land != null) {
            hum += land.getHumidity(world, below);
            nut += land.getNutrients(world, below);
        }
        // Soil effects come from the two blocks under the farmland, the same two positions that
        // isBlockBelow checks.
        for (int i = 1; i <= 2; i++) {
            BlockPos pos = below.func_177967_a(EnumFacing.DOWN, i);
            ICropSoil soil = ClassicCrops.instance.getSoil(world.func_180495_p(pos));
            if (soil != null) {
                hum += soil.getHumidityEffect(world, pos);
                nut += soil.getNutrientEffect(world, pos);
            }
        }
        // Air starts at 2 and gains 2 for each side in field_176754_o that passes the
        // func_175623_d check or holds another crop stick. For example, four such sides give 10,
        // the cap.
        int air = 2;
        for (EnumFacing side : EnumFacing.field_176754_o) {
            BlockPos pos = this.field_174879_c.func_177972_a(side);
            if (world.func_175623_d(pos) || world.func_175625_s(pos) instanceof TileEntityCrop) air += 2;
        }
        this.humidity = Math.max(0, Math.min(20, hum));
        this.terrainNutrients = Math.max(0, Math.min(20, nut));
        this.airQuality = Math.min(10, air);
    }

    // a crossing stick between two or more grown crops takes a crop bred from them
    void tryCrossing() {
        // Parents are neighbouring sticks that hold a crop other than weed and have reached size
        // 2.
        List<TileEntityCrop> parents = new ArrayList<>();
        for (EnumFacing side : EnumFacing.field_176754_o) {
            TileEntity tile = this.func_145831_w().func_175625_s(this.field_174879_c.func_177972_a(side));
            if (tile instanceof TileEntityCrop) {
                TileEntityCrop other = (TileEntityCrop) tile;
                if (other.crop != null && other.crop != Crops.weed && other.size >= 2) parents.add(other);
            }
        }
        // At least two parents are needed, and the chance is (4 - difficulty) × parents out of 20.
        // For example, difficulty 1 with 3 parents succeeds 9 times in 20, and a product of 20 or
        // more always succeeds.
        if (parents.size() < 2 || IC2.random.nextInt(20) >= (4 - IC2.config.getInt("CropDifficulty")) * parents.size()) {
            return;
        }
        List<CropCard> cards = new ArrayList<>();
        List<Integer> weights = new ArrayList<>();
        int total = 0;
        // Cards are taken in registration order. Each card's weight sums, over the parents, max(0,
        // 5 - tier gap + 2 × shared attributes). For example, tier 3 against a tier 1 parent with
        // one shared attribute gives 5 - 2 + 2 = 5. Weed and zero-weight cards are left out.
        for (CropCard card : ClassicCrops.instance.getCrops()) {
            int weight = 0;
            for (TileEntityCrop parent : parents) {
                weight += Math.max(0, 5 - Math.abs(card.getProperties().getTier() - parent.crop.getProperties().getTier()) + 2 * shared(card, parent.crop));
            }
            if (card != Crops.weed && weight > 0) {
                cards.add(card);
                weights.add(weight);
                total += weight;
            }
        }
        // Weighted pick: weights are taken off the roll until it goes negative. For example,
        // weights 5 and 3 with roll 6: 6 - 5 = 1, then 1 - 3 < 0, so the second card is picked.
        int roll = IC2.random.nextInt(total), index = 0;
        while ((roll -= weights.get(index)) >= 0) index++;
        // Each child stat is the parents' average, cut down by integer division, moved by -1, 0 or
        // +1 and clamped to 0..31. For example, growth 7 and 10 averages to 8, giving 7, 8 or 9.
        int growth = 0, gain = 0, resistance = 0;
        for (TileEntityCrop parent : parents) {
            growth += parent.statGrowth;
            gain += parent.statGain;
            resistance += parent.statResistance;
        }
        // The crossing flag is cleared before planting, and the child starts unscanned.
        this.crossing = false;
        this.plant(cards.get(index), mutate(growth / parents.size()), mutate(gain / parents.size()), mutate(resistance / parents.size()), 0);
    }

    static int shared(CropCard first, CropCard second) {
        // Counts every pair of attributes that match ignoring case, so a repeated attribute counts
        // once for each match.
        int count = 0;
        for (String attribute : first.getAttributes()) {
            for (String other : second.getAttributes()) {
                if (attribute.equalsIgnoreCase(other)) count++;
            }
        }
        return count;
    }

    static int mutate(int stat) {
        // nextInt(3) - 1 gives -1, 0 or +1 with equal odds, and the result is clamped to 0..31.
        return Math.max(0, Math.min(31, stat + IC2.random.nextInt(3) - 1));
    }

    void spreadWeeds() {
        // Picks one of the first four sides in field_176754_o. A weed takes hold only on an empty
        // stick that is not crossing and has no WeedEx charge left.
        EnumFacing side = EnumFacing.field_176754_o[IC2.random.nextInt(4)];
        TileEntity tile = this.func_145831_w().func_175625_s(this.field_174879_c.func_177972_a(side));
        if (tile instanceof TileEntityCrop) {
            TileEntityCrop other = (TileEntityCrop) tile;
            if (other.crop == null && !other.crossing && other.weedEx <= 0) other.plant(Crops.weed, 0, 0, 0, 0);
        }
    }

    /**
     * Resets size to 1, growth points to 0 and customData. The nutrient, water and WeedEx stores
     * stay as they are.
     */
    public void plant(CropCard card, int growth, int gain, int resistance, int scan) {
        this.crop = card;
        this.size = 1;
        this.growthPoints = 0;
        this.statGrowth = growth;
        this.statGain = gain;
        this.statResistance = resistance;
        this.scanLevel = scan;
        this.customData = new NBTTagCompound();
        this.func_70296_d();
    }

    public boolean onRightClick(EntityPlayer player, EnumHand hand) {
        ItemStack held = player.func_184586_b(hand);
        // The branches are tried in order and the first match wins. The first two, a stick or a
        // seed, need an empty, non-crossing stick, and a seed also needs getCropFromStack to
        // return a card.
        if (this.crop == null && !this.crossing && StackUtil.isStackEqual(held, Ic2Items.cropStick)) {
            this.crossing = true;
        } else if (this.crop == null && !this.crossing && held.func_77973_b() instanceof ICropSeed && ((ICropSeed) held.func_77973_b()).getCropFromStack(held) != null) {
            ICropSeed seed = (ICropSeed) held.func_77973_b();
            this.plant(seed.getCropFromStack(held), seed.getGrowthFromStack(held), seed.getGainFromStack(held), seed.getResistanceFromStack(held), seed.getScannedFromStack(held));
        } else if (StackUtil.isStackEqual(held, Ic2Items.fertilizer) && this.nutrients < 100) {
            this.nutrients += 100;
        } else if (StackUtil.isStackEqual(held, Ic2Items.hydrationCell) && this.water < 200) {
            this.water = 200;
        } else if (StackUtil.isStackEqual(held, Ic2Items.weedEx) && this.weedEx < 150) {
            this.weedEx = 150;
        } else {
            // Items not matched above go to the card's onRightClick and are not used up here. An
            // empty stick returns false.
            return this.crop != null && this.crop.onRightClick(this, player);
        }
        // One item is used up by each of the five branches above.
        held.func_190918_g(1);
        this.func_70296_d();
        return true;
    }

    // picking the crop: a ripe one gives back its seed bag, the stick stays
    public void onLeftClick(EntityPlayer player) {
        // An empty stick, crossing or not, is left as it is.
        if (this.crop == null) {
            return;
        }
        if (this.crop.canBeHarvested(this)) {
            StackUtil.dropAsEntity(this.func_145831_w(), this.field_174879_c, ItemCropSeed.generateItemStack(this.crop, this.statGrowth, this.statGain, this.statResistance, this.scanLevel));
        }
        // The crop is removed whether it was ripe or not; an unripe crop gives nothing.
        this.crop = null;
        this.func_70296_d();
    }

    public void onBlockDestroyed() {
        // Drops the extra stick only when the block was a crossing stick.
        if (this.crossing) {
            StackUtil.dropAsEntity(this.func_145831_w(), this.field_174879_c, Ic2Items.cropStick.func_77946_l());
        }
    }

    public void onNeighbourChange() {
        // Refreshes terrain at once rather than waiting for the next growth tick.
        this.updateTerrain();
    }

    // a living entity that does not sneak may tread the crop down a size, unless its resistance holds
    public void onEntityColide(Entity entity) {
        // The card's onEntityCollision must agree before any random draw is made. After that the
        // odds are 1 in 100 times (32 - resistance) in 32, e.g. resistance 8 gives 24/32, about
        // 0.75% per call.
        if (this.crop != null && this.size > 1 && entity instanceof EntityLivingBase && !entity.func_70093_af() && this.crop.onEntityCollision(this, entity) && IC2.random.nextInt(100) == 0 && IC2.random.nextInt(32) >= this.statResistance) {
            this.size--;
            this.func_70296_d();
        }
    }

    public int getEmittdLight() {
        // An empty stick gives no light; otherwise the card decides.
        return this.crop == null ? 0 : this.crop.getEmittedLight(this);
    }

    // a full signal while the crop is ripe
    public int getRedstone() {
        return this.crop != null && this.crop.canBeHarvested(this) ? 15 : 0;
    }

    @SideOnly(Side.CLIENT)
    public CropQuadStorage getCurrentEntry() {
        // Empty sticks use stage 0 and crossing sticks stage 1 with a null card, matching the
        // stick stages that Ic2Crops.createRenderer bakes. A planted crop uses its size.
        return Ic2Crops.instance.getQuads(this.crop, this.crop == null ? (this.crossing ? 1 : 0) : this.size);
    }

    @Override
    public List<ItemStack> performHarvest() {
        List<ItemStack> drops = new ArrayList<>();
        if (this.crop == null || !this.crop.canBeHarvested(this)) {
            return drops;
        }
        // The whole part of the expected amount always drops, and the fraction is a chance of one
        // more. For example, 1.0 × 1.03^10 ≈ 1.34 gives 1 drop plus a 34% chance of a second.
        double amount = this.crop.dropGainChance() * Math.pow(1.03D, this.statGain);
        int count = (int) amount + (IC2.random.nextDouble() < amount - (int) amount ? 1 : 0);
        // For an ISeedCrop, doDropSeeds decides whether every drop of this harvest is a seed
        // instead of the gain item.
        boolean seeds = this.crop instanceof ISeedCrop && ((ISeedCrop) this.crop).doDropSeeds(this);
        for (int i = 0; i < count; i++) {
            ItemStack stack = seeds ? ((ISeedCrop) this.crop).getSeed(this) : this.crop.getGain(this);
            if (stack != null && !stack.func_190926_b()) drops.add(stack);
        }
        // The card sets the size left after harvest, and growth restarts from 0 points.
        this.size = this.crop.getSizeAfterHarvest(this);
        this.growthPoints = 0;
        this.func_70296_d();
        return drops;
    }

    @Override
    public boolean performManualHarvest() {
        List<ItemStack> drops = this.performHarvest();
        for (ItemStack stack : drops) {
            StackUtil.dropAsEntity(this.func_145831_w(), this.field_174879_c, stack);
        }
        // True only when at least one stack was dropped at the stick's position.
        return !drops.isEmpty();
    }

    @Override
    public List<InfoComponent> getComponents() {
        List<InfoComponent> list = new ArrayList<>();
        // One CropProbeComponent per CropInfoType, in a new list on every call.
        for (CropProbeComponent.CropInfoType type : CropProbeComponent.CropInfoType.values()) {
            list.add(new CropProbeComponent(this, type));
        }
        return list;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Without a Crop key, or with an id the registry does not know, the stick loads empty.
        this.crop = nbt.func_74764_b("Crop") ? ClassicCrops.instance.getCropCard(new ResourceLocation(nbt.func_74779_i("Crop"))) : null;
        this.size = nbt.func_74762_e("Size");
        this.growthPoints = nbt.func_74762_e("GrowthPoints");
        this.statGrowth = nbt.func_74762_e("StatGrowth");
        this.statGain = nbt.func_74762_e("StatGain");
        this.statResistance = nbt.func_74762_e("StatResistance");
        this.scanLevel = nbt.func_74762_e("ScanLevel");
        this.nutrients = nbt.func_74762_e("Nutrients");
        this.water = nbt.func_74762_e("Water");
        this.weedEx = nbt.func_74762_e("WeedEx");
        this.crossing = nbt.func_74767_n("Crossing");
        this.customData = nbt.func_74775_l("CustomData");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // The Crop key is left out for an empty stick, which is how read tells that the stick is
        // empty.
        if (this.crop != null) {
            nbt.func_74778_a("Crop", new ResourceLocation(this.crop.getOwner(), this.crop.getId()).toString());
        }
        nbt.func_74768_a("Size", this.size);
        nbt.func_74768_a("GrowthPoints", this.growthPoints);
        nbt.func_74768_a("StatGrowth", this.statGrowth);
        nbt.func_74768_a("StatGain", this.statGain);
        nbt.func_74768_a("StatResistance", this.statResistance);
        nbt.func_74768_a("ScanLevel", this.scanLevel);
        nbt.func_74768_a("Nutrients", this.nutrients);
        nbt.func_74768_a("Water", this.water);
        nbt.func_74768_a("WeedEx", this.weedEx);
        nbt.func_74757_a("Crossing", this.crossing);
        nbt.func_74782_a("CustomData", this.customData);
        return nbt;
    }

    @Override
    public CropCard getCrop() {
        return this.crop;
    }

    @Override
    public int getCurrentSize() {
        return this.size;
    }

    @Override
    public int getGrowthPoints() {
        return this.growthPoints;
    }

    @Override
    public int getStatGrowth() {
        return this.statGrowth;
    }

    @Override
    public int getStatGain() {
        return this.statGain;
    }

    @Override
    public int getStatResistance() {
        return this.statResistance;
    }

    @Override
    public int getScanLevel() {
        return this.scanLevel;
    }

    @Override
    public NBTTagCompound getCustomData() {
        return this.customData;
    }

    @Override
    public int getStorageNutrients() {
        return this.nutrients;
    }

    @Override
    public void setStorageNutrients(int amount) {
        this.nutrients = amount;
    }

    @Override
    public int getStorageWater() {
        return this.water;
    }

    @Override
    public void setStorageWater(int amount) {
        this.water = amount;
    }

    @Override
    public int getStorageWeedEX() {
        return this.weedEx;
    }

    @Override
    public void setStorageWeedEX(int amount) {
        this.weedEx = amount;
    }

    @Override
    public int getTerrainHumidity() {
        return this.humidity;
    }

    @Override
    public int getTerrainNutrients() {
        return this.terrainNutrients;
    }

    @Override
    public int getTerrainAirQuality() {
        return this.airQuality;
    }

    @Override
    public int getLightLevel() {
        // Read from the world on every call, at the stick's own position.
        return this.func_145831_w().func_175671_l(this.field_174879_c);
    }

    @Override
    public World getWorldObj() {
        return this.func_145831_w();
    }

    @Override
    public BlockPos getPosition() {
        return this.field_174879_c;
    }

    // the two blocks under the farmland
    @Override
    public boolean isBlockBelow(Block block) {
        // Only the exact block counts; its state is not compared.
        for (int i = 2; i <= 3; i++) {
            if (this.func_145831_w().func_180495_p(this.field_174879_c.func_177967_a(EnumFacing.DOWN, i)).func_177230_c() == block) return true;
        }
        return false;
    }

    @Override
    public boolean isBlockBelow(String oreDictionary) {
        for (int i = 2; i <= 3; i++) {
            IBlockState state = this.func_145831_w().func_180495_p(this.field_174879_c.func_177967_a(EnumFacing.DOWN, i));
            // Each block becomes a one-item stack with its func_176201_c value as metadata before
            // the ore tag is checked.
            if (StackUtil.hasOreTag(oreDictionary, new ItemStack(state.func_177230_c(), 1, state.func_177230_c().func_176201_c(state)))) return true;
        }
        return false;
    }
}
