// Stands in for Minecraft's Entity: a thing in a world with a position that ticks.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Position, facing, motion and fall distance are plain fields; the box, eye and look helpers build
 * fresh values from them.
 */
public abstract class Entity implements ICommandSender {

    private static int nextEntityId;

    public World field_70170_p;
    // the dimension of its world
    public int field_71093_bK;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public float field_70177_z;
    public float field_70125_A;
    public boolean field_70128_L;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70143_R;
    public float field_70140_Q;
    public boolean field_70122_E;
    protected EntityDataManager field_70180_af;
    private boolean sneaking;
    private final int entityId = nextEntityId++;
    private final UUID uniqueId = UUID.randomUUID();

    public Entity(World world) {
        this.field_70170_p = world;
        this.field_70180_af = new EntityDataManager();
        this.func_70088_a();
    }

    protected void func_70088_a() {
    }

    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        return false;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public void setPosition(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void func_70634_a(double x, double y, double z) {
        this.setPosition(x, y, z);
    }

    // Forge's move into another dimension's world, where the teleporter places it
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        // Unlike Forge, which spawns a copy and kills this one, the same entity moves and is
        // returned.
        World world = DimensionManager.getWorld(dimension);
        this.field_70170_p.field_72996_f.remove(this);
        this.field_71093_bK = dimension;
        this.field_70170_p = world;
        teleporter.placeEntity(world, this, this.field_70177_z);
        world.func_72838_d(this);
        return this;
    }

    // speeds the entity up: sideways, upwards and forwards as it faces, by at most the friction
    public void func_191958_b(float strafe, float up, float forward, float friction) {
        float length = strafe * strafe + up * up + forward * forward;
        if (length < 1.0E-4F) {
            return;
        }
        float scale = friction / Math.max(1.0F, (float) Math.sqrt(length));
        float sin = (float) Math.sin(this.field_70177_z * 0.017453292F);
        float cos = (float) Math.cos(this.field_70177_z * 0.017453292F);
        this.field_70159_w += (strafe * cos - forward * sin) * scale;
        this.field_70181_x += up * scale;
        this.field_70179_y += (forward * cos + strafe * sin) * scale;
    }

    public void func_70071_h_() {
    }

    // it landed after falling that far
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    // what falling reports: the move's height (y) and whether it ended on the ground
    protected void func_184231_a(double y, boolean onGround, IBlockState state, BlockPos pos) {
        // Landing just clears the fall distance; Minecraft first tells the block it was landed on.
        if (onGround) {
            this.field_70143_R = 0.0F;
        } else if (y < 0.0D) {
            this.field_70143_R = (float) (this.field_70143_R - y);
        }
    }

    public boolean func_180431_b(DamageSource source) {
        return false;
    }

    // nothing rides in the stand-in
    public boolean func_184196_w(Entity entity) {
        return false;
    }

    // tells the clients of a sudden change of speed: none here
    public void func_70018_K() {
    }

    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        // An empty stack still spawns here, with no pickup delay set, unlike Minecraft.
        EntityItem item = new EntityItem(this.field_70170_p, this.field_70165_t, this.field_70163_u + offsetY, this.field_70161_v, stack);
        this.field_70170_p.func_72838_d(item);
        return item;
    }

    // no entity carries a custom name in the stand-in
    public boolean func_145818_k_() {
        return false;
    }

    public String func_95999_t() {
        return "";
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public int func_145782_y() {
        return this.entityId;
    }

    public UUID func_110124_au() {
        return this.uniqueId;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public World func_130014_f_() {
        return this.field_70170_p;
    }

    public boolean func_70093_af() {
        return this.sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    // the square of the distance from the entity to the middle of the given block
    public double func_174818_b(BlockPos pos) {
        return pos.func_177954_c(this.field_70165_t - 0.5D, this.field_70163_u - 0.5D, this.field_70161_v - 0.5D);
    }

    public BlockPos func_180425_c() {
        return new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v);
    }

    public AxisAlignedBB func_174813_aQ() {
        // A fixed 0.6 by 1.8 box, unlike Minecraft's stored box sized per entity.
        return new AxisAlignedBB(this.field_70165_t - 0.3D, this.field_70163_u, this.field_70161_v - 0.3D, this.field_70165_t + 0.3D, this.field_70163_u + 1.8D, this.field_70161_v + 0.3D);
    }

    public Entity func_184208_bv() {
        return this;
    }

    // nothing rides in the stand-in
    public boolean func_184218_aH() {
        return false;
    }

    public void func_184210_p() {
    }

    public void func_184226_ay() {
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
    }

    public boolean func_70067_L() {
        return false;
    }

    public float func_70111_Y() {
        return 0.0F;
    }

    public float func_70047_e() {
        // Fixed for every entity; Minecraft's Entity gives 0.85 of its height.
        return 1.62F;
    }

    public boolean canRiderInteract() {
        return false;
    }

    public Vec3d func_70040_Z() {
        float yaw = -this.field_70177_z * 0.017453292F - (float) Math.PI;
        float pitch = -this.field_70125_A * 0.017453292F;
        double horizontal = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * horizontal, Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored here and in the eye position; Minecraft interpolates unless it
        // is 1.
        return this.func_70040_Z();
    }

    public Vec3d func_174791_d() {
        return new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
    }

    public Vec3d func_174824_e(float partialTicks) {
        return new Vec3d(this.field_70165_t, this.field_70163_u + this.func_70047_e(), this.field_70161_v);
    }

    // what a saved world keeps of it: its place, then its own data
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        // Minecraft saves a Pos list, motion, rotation and more, not X, Y, Z keys.
        nbt.func_74780_a("X", this.field_70165_t);
        nbt.func_74780_a("Y", this.field_70163_u);
        nbt.func_74780_a("Z", this.field_70161_v);
        this.func_70014_b(nbt);
        return nbt;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.setPosition(nbt.func_74769_h("X"), nbt.func_74769_h("Y"), nbt.func_74769_h("Z"));
        this.func_70037_a(nbt);
    }

    protected void func_70014_b(NBTTagCompound nbt) {
    }

    protected void func_70037_a(NBTTagCompound nbt) {
    }
}
