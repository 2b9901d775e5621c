/*
 * Holds every terraformer blueprint in one item, told apart by metadata. addBlueprint stores a
 * logic under a meta and returns a stack of it. Each ITerraformingBP call looks that logic up from
 * the stack's meta and passes the work to it. The map is the only state: it is filled at
 * registration and read for names, textures, variants and tooltips. Name, texture, insertion and
 * tooltip fall back when a meta has no logic, while cost, range and terraform call the logic
 * directly.
 */
package ic2.core.item.tfbp;

import ic2.api.item.ITerraformingBP;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// the terraformer blueprints: each meta is one blueprint's logic
public class ItemTFBP extends ItemIC2 implements ITerraformingBP {

    // what a blueprint does to the world
    public interface ITerformLogic {
        void addEUReaderTooltip(ItemStack stack, EntityPlayer player, List<String> tooltip);

        boolean terraform(ItemStack stack, World world, BlockPos pos);

        int getCost();

        int getRange();

        void onInsert(ItemStack stack, EntityPlayer player, World world, BlockPos pos);

        LocaleComp getName();

        int getIcon();
    }

    /**
     * Keyed by meta. Registering a meta twice replaces the earlier logic, and getValidVariants
     * lists exactly these keys.
     */
    Map<Integer, ITerformLogic> logics = new HashMap<>();

    public ItemTFBP() {
        this.func_77627_a(true);
        this.func_77625_d(1);
        this.setRegistryName(new ResourceLocation("ic2", "terraformerBlueprint"));
        this.func_77655_b("terraformerBlueprint");
    }

    public ItemStack addBlueprint(int meta, ITerformLogic logic) {
        this.logics.put(meta, logic);
        return new ItemStack(this, 1, meta);
    }

    public ITerformLogic getLogic(ItemStack stack) {
        return this.logics.get(stack.func_77960_j());
    }

    @Override
    public double getConsume(ItemStack stack) {
        return this.getLogic(stack).getCost();
    }

    @Override
    public int getRange(ItemStack stack) {
        return this.getLogic(stack).getRange();
    }

    @Override
    public boolean canInsert(ItemStack stack, EntityPlayer player, World world, BlockPos pos) {
        ITerformLogic logic = this.getLogic(stack);
        if (logic == null) {
            return false;
        }
        // The blueprint's onInsert runs as part of this check, so a true result means the hook has
        // already run.
        logic.onInsert(stack, player, world, pos);
        return true;
    }

    @Override
    public boolean terraform(ItemStack stack, World world, BlockPos pos) {
        return this.getLogic(stack).terraform(stack, world, pos);
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        ITerformLogic logic = this.getLogic(stack);
        return logic == null ? super.getLangComponent(stack) : logic.getName();
    }

    @Override
    public int getTextureEntry(int meta) {
        ITerformLogic logic = this.logics.get(meta);
        // Metas with no registered logic draw texture entry 0.
        return logic == null ? 0 : logic.getIcon();
    }

    @Override
    public List<Integer> getValidVariants() {
        return new ArrayList<>(this.logics.keySet());
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        ITerformLogic logic = this.getLogic(stack);
        // The extra lines are added only for registered metas, and only while the client player
        // handler reports an EU reader.
        if (logic != null && PlayerHandler.getClientPlayerHandler().hasEUReader()) {
            logic.addEUReaderTooltip(stack, player, tooltip);
        }
    }
}
