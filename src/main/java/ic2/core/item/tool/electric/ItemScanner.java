/*
 * Wraps an IScanner, which decides radius, cost, tier and name and how much each block state is
 * worth. This item spends the energy, walks the blocks and reports the sum. A right-click first
 * goes to the scanner's own handler, and the scan runs only when that handler does not take the
 * click, and only on the simulating side. The held-inventory methods are forwarded to the scanner
 * when it provides one.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IScannerItem;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.tool.electric.scanners.IScanner;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// the item a scanner works in: a right-click costs the scanner's EU and tells the player what it finds
// within its radius (the cube around the player, or the column below it for one without area)
public class ItemScanner extends ItemIC2 implements IScannerItem, IDamagelessElectricItem, IHandHeldInventory {

    IScanner scanner;
    int icon;

    public ItemScanner(String name, IScanner scanner, int icon) {
        this.scanner = scanner;
        this.icon = icon;
        this.func_77625_d(1);
        this.setRegistryName(new ResourceLocation("ic2", name));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // If the scanner has its own right-click and reports that it handled the click, the method
        // ends here with no energy spent.
        if (this.scanner.hasRightClick(stack) && this.scanner.onRightClick(stack, player, hand, world)) {
            return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
        }
        // Energy is taken before the scan. On the client, or with too little charge, the click
        // passes and nothing is scanned.
        if (!IC2.platform.isSimulating() || !ElectricItem.manager.use(stack, this.getCost(stack), player)) {
            return ActionResult.newResult(EnumActionResult.PASS, stack);
        }
        int radius = this.getRadius(stack);
        int area = this.scanner.hasAOE(stack) ? radius : 0;
        BlockPos center = player.func_180425_c();
        int found = 0;
        // With area, the box reaches radius blocks out on every axis, so radius 3 checks 7×7×7 =
        // 343 positions. Without area, area is 0 and the top corner sits one below the player,
        // giving the radius blocks straight under the feet: 3 blocks for radius 3.
        for (BlockPos pos : BlockPos.func_177980_a(center.func_177982_a(-area, -radius, -area), center.func_177982_a(area, this.scanner.hasAOE(stack) ? radius : -1, area))) {
            found += this.getOreValue(stack, world.func_180495_p(pos), world, pos);
        }
        // The number sent is the sum of the scanner's values, not a count of blocks.
        IC2.platform.messagePlayer(player, Ic2InfoLang.scannerResult, found);
        return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public int getOreValue(ItemStack stack, net.minecraft.block.state.IBlockState state, World world, BlockPos pos) {
        return this.scanner.getOreValue(stack, state, world, pos);
    }

    @Override
    public int getRadius(ItemStack stack) {
        return this.scanner.getRadius(stack);
    }

    @Override
    public int getCost(ItemStack stack) {
        return this.scanner.getCost(stack);
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        return this.scanner.getName(stack);
    }

    @Override
    public int getTextureEntry(int meta) {
        return this.icon;
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    // a tier 1 scanner holds the charge of the electric hoe, a higher one that of the nano shield
    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        // A tier above 1 raises capacity tenfold and the transfer limit from 100 to 300.
        return this.getTier(stack) > 1 ? 100000 : 10000;
    }

    @Override
    public int getTier(ItemStack stack) {
        return this.scanner.getTier(stack);
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return this.getTier(stack) > 1 ? 300 : 100;
    }

    // the filter scanners' inventories
    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // Null here and -1 from getGuiId mean there is no screen, for a scanner without an
        // inventory.
        return this.scanner instanceof IHandHeldInventory ? ((IHandHeldInventory) this.scanner).getInventory(player, hand, stack) : null;
    }

    @Override
    public int getGuiId(ItemStack stack) {
        return this.scanner instanceof IHandHeldInventory ? ((IHandHeldInventory) this.scanner).getGuiId(stack) : -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        if (this.scanner instanceof IHandHeldInventory) {
            ((IHandHeldInventory) this.scanner).setGuiID(stack, id);
        }
    }
}
