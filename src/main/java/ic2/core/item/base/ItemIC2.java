/*
 * Base class for the mod's items that takes every name from a stored locale component instead of
 * the key kept by the superclass. The unlocalized-name and display-name getters all go through
 * getLangComponent(stack), so subclasses change names per metadata by overriding only that method.
 * Tooltips are built in sections: subclasses fill one list per modifier key, and each filled list
 * is shown in full or as a one-line hint, depending on whether its key is held. Textures come from
 * a sheet name plus an index. Two static helpers trace along a living entity's view, one against
 * blocks and one against entities.
 */
package ic2.core.item.base;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.obj.ToolTipType;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.item.EntityEnderCrystal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class ItemIC2 extends Item implements IStaticTexturedItem {

    /**
     * Starts as the null key. Each setUnlocalizedName overload replaces it, so the most recent
     * setter call decides the name.
     */
    public LocaleComp name = Ic2Lang.nullKey;

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {

        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        // All three keys must be present, because the loop below calls size() on each list without
        // a null check.
        Map<ToolTipType, List<String>> dataMap = new EnumMap(ToolTipType.class);
        dataMap.put(ToolTipType.Ctrl, new LinkedList<>());
        dataMap.put(ToolTipType.Shift, new LinkedList<>());
        dataMap.put(ToolTipType.Alt, new LinkedList<>());

        // Subclasses add lines straight to tooltip or to the per-key lists. The player is the
        // client's own player, and the boolean is the advanced-tooltip flag.
        this.onSortedItemToolTip(stack, Minecraft.func_71410_x().field_71439_g, flagIn.func_194127_a(), tooltip, dataMap);

        // Each filled section is inserted at index 1, just after the first line, so each later
        // insert pushes earlier ones down and the shown order ends up Ctrl, Shift, Alt. Inserting
        // at index 1 needs the tooltip to already hold at least one line. Empty lists add nothing.
        for (ToolTipType type : new ToolTipType[]{ToolTipType.Alt, ToolTipType.Shift, ToolTipType.Ctrl}) {

            List<String> text = dataMap.get(type);
            if (text.size() > 0) {

                // With the key held, the whole section plus a blank separator line is shown.
                // Otherwise only the type's hint line is inserted.
                if (type.isKeyDown()) {
                    text.add("");
                    tooltip.addAll(1, text);
                } else {
                    tooltip.add(1, type.getTypeInfo());
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {

    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        // The sheet name selects a texture array and the entry indexes into it. An entry past the
        // array's end throws.
        return Ic2Icons.getTextures(this.getSheet(meta))[this.getTextureEntry(meta)];
    }

    public String getSheet(int meta) {
        return "i1";
    }

    public abstract int getTextureEntry(int meta);

    public LocaleComp getLangComponent() {
        return this.name;
    }

    public LocaleComp getLangComponent(ItemStack stack) {
        return this.getLangComponent();
    }

    /**
     * Calls the superclass setter directly rather than the string overload below, so name keeps
     * this component instead of being replaced by a wrapper holder.
     */
    public Item setUnlocalizedName(LocaleComp component) {
        this.name = component;
        return super.func_77655_b(component.getUnlocalized());
    }

    public Item func_77655_b(String unlocalizedName) {
        // Wraps the key as "item." + the name, so the string form also keeps name and the vanilla
        // key in step.
        this.name = new LangComponentHolder.LocaleItemComp("item." + unlocalizedName);
        return super.func_77655_b(unlocalizedName);
    }

    /**
     * Returns the component's key rather than the string the superclass stored.
     */
    public String func_77658_a() {
        return this.getLangComponent().getUnlocalized();
    }

    public String func_77667_c(ItemStack stack) {
        return this.getLangComponent(stack).getUnlocalized();
    }

    public String func_77657_g(ItemStack stack) {
        return this.getLangComponent(stack).getLocalized();
    }

    /**
     * Same text as the method above. The default per-stack component is the item-wide one.
     */
    public String func_77653_i(ItemStack stack) {
        return this.getLangComponent(stack).getLocalized();
    }

    // Block ray trace along the entity's view direction up to maxDistance
    public static RayTraceResult rayTrace(World worldIn, EntityLivingBase playerIn, boolean useLiquids, double maxDistance) {
        float pitch = playerIn.field_70125_A;
        float yaw = playerIn.field_70177_z;
        double x = playerIn.field_70165_t;
        // Starts at eye height, not at the feet.
        double y = playerIn.field_70163_u + playerIn.func_70047_e();
        double z = playerIn.field_70161_v;
        Vec3d start = new Vec3d(x, y, z);
        // Converts degrees to radians with the factor pi/180, and offsets yaw by -pi. With yaw 0
        // and pitch 0: yawSin ≈ 0, yawCos = -1, pitchCos = -1, so dirX ≈ 0 and dirZ = 1, facing
        // +Z.
        float yawCos = MathHelper.func_76134_b(-yaw * 0.017453292F - 3.1415927F);
        float yawSin = MathHelper.func_76126_a(-yaw * 0.017453292F - 3.1415927F);
        float pitchCos = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        // Gives the vertical part. Pitch 90 (looking straight down) gives pitchSin = -1 and
        // pitchCos = 0, so the end point lies maxDistance straight below.
        float pitchSin = MathHelper.func_76126_a(-pitch * 0.017453292F);
        float dirX = yawSin * pitchCos;
        float dirZ = yawCos * pitchCos;
        Vec3d end = start.func_72441_c((double) dirX * maxDistance, (double) pitchSin * maxDistance, (double) dirZ * maxDistance);
        // useLiquids decides whether liquids stop the trace. The next flag is passed as its
        // opposite, and the last flag is false.
        return worldIn.func_147447_a(start, end, useLiquids, !useLiquids, false);
    }

    public static RayTraceResult rayTraceEntities(World worldIn, EntityLivingBase playerIn, boolean useLiquids, double maxDistane) {
        // The useLiquids argument is dropped, because the entity search takes no account of
        // liquids.
        return rayTraceEntities(worldIn, playerIn, maxDistane);
    }

    // Finds the closest collidable entity along the entity's look vector within maxDistance
    public static RayTraceResult rayTraceEntities(World worldIn, EntityLivingBase playerIn, double maxDistance) {
        Vec3d start = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u + playerIn.func_70047_e(), playerIn.field_70161_v);
        Vec3d look = playerIn.func_70040_Z();
        Vec3d end = start.func_72441_c(look.field_72450_a * maxDistance, look.field_72448_b * maxDistance, look.field_72449_c * maxDistance);
        Entity pointedEntity = null;
        Vec3d hitVec = null;
        float margin = 1.0F;
        // Candidates are entities other than playerIn inside playerIn's box, stretched along the
        // look vector by maxDistance and grown by 1 on every side. They must also pass
        // EntitySelectors.field_180132_d and be collidable living entities, multipart pieces or
        // ender crystals.
        List<Entity> list = worldIn.func_175674_a(playerIn, playerIn.func_174813_aQ().func_72321_a(look.field_72450_a * maxDistance, look.field_72448_b * maxDistance, look.field_72449_c * maxDistance).func_186662_g(1.0D), Predicates.and(EntitySelectors.field_180132_d, new Predicate<Entity>() {
            public boolean apply(@Nullable Entity entity) {
                return entity != null && entity.func_70067_L() && (entity instanceof EntityLivingBase || entity instanceof MultiPartEntityPart || entity instanceof EntityEnderCrystal);
            }
        }));
        double range = maxDistance;
        double closest = range;

        for (int i = 0; i < list.size(); ++i) {
            Entity entity = (Entity) list.get(i);
            // Each candidate's box is grown by its collision border before the segment from start
            // to end is intersected with it.
            AxisAlignedBB box = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y());
            RayTraceResult hit = box.func_72327_a(start, end);
            // A box that already contains the start counts as distance 0 and is taken. The hit
            // point is the start when there is no intercept. A later box that also contains the
            // start replaces it.
            if (box.func_72318_a(start)) {
                if (closest >= 0.0D) {
                    pointedEntity = entity;
                    hitVec = hit == null ? start : hit.field_72307_f;
                    closest = 0.0D;
                }
            } else if (hit != null) {
                double distance = start.func_72438_d(hit.field_72307_f);
                // A hit is accepted if it is nearer than the best so far. When the best so far is
                // 0 (the start lies inside a box), any hit is also accepted, and it replaces that
                // entity and raises closest to its own distance.
                if (distance < closest || closest == 0.0D) {
                    // An entity that shares playerIn's lowest ridden entity, when playerIn cannot
                    // interact with riders, is taken only when closest is 0, and it leaves closest
                    // unchanged.
                    if (entity.func_184208_bv() == playerIn.func_184208_bv() && !playerIn.canRiderInteract()) {
                        if (closest == 0.0D) {
                            pointedEntity = entity;
                            hitVec = hit.field_72307_f;
                        }
                    } else {
                        pointedEntity = entity;
                        hitVec = hit.field_72307_f;
                        closest = distance;
                    }
                }
            }
        }

        // Returns null when no candidate was hit. Otherwise returns an entity result at the
        // recorded hit point.
        return pointedEntity != null ? new RayTraceResult(pointedEntity, hitVec) : null;
    }
}
