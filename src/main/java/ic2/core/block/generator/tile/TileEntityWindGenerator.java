package ic2.core.block.generator.tile;

import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityGeneratorBase;
import ic2.core.block.generator.container.ContainerWindMill;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.math.Box2D;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

// the wind mill: every 128 ticks it takes the wind of its world's wind handler and counts the blocks
// within 4 around it; it makes the wind times its height above 64 (in 64ths, at most one), less a
// 64th for each of those blocks, at most 32 EU a tick
public class TileEntityWindGenerator extends TileEntityGeneratorBase {

    public double wind = 0;
    float config;
    int ticker = 0;

    public TileEntityWindGenerator() {
        super(1);
        this.maxStorage = 100;
        // The config is a percentage held as a fraction, so 100 means 1.
        this.config = IC2.config.getInt("energyGeneratorWind") / 100F;
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
    }

    public void updateWind() {
        BlockPos pos = this.func_174877_v();
        this.wind = IC2.windManager.getHanlderFromWorld(this.field_145850_b).getWindSpeed(this.field_145850_b, pos);
        // the blocks around it, less the mill itself
        int obstructions = -1;
        // The cube is 9 blocks a side, 729 blocks in all.
        for (BlockPos other : BlockPos.func_177980_a(pos.func_177982_a(-4, -4, -4), pos.func_177982_a(4, 4, 4))) {
            if (!this.field_145850_b.func_175623_d(other)) {
                obstructions++;
            }
        }
        // At y 96 this is 0.5, and from y 128 up it is 1. Below 64 it is negative, and the clamp
        // then makes production 0.
        float height = Math.min(1F, (pos.func_177956_o() - 64) / 64F);
        int old = this.production;
        // Wind 20 at y 96 with 16 obstructions and config 1 gives 20 × 0.5 × 0.75 = 7.5, truncated
        // to 7. With 64 or more obstructions it gives 0.
        this.production = (int) Math.min(32, Math.max(0, this.wind * height * (1 - obstructions / 64F) * this.config));
        // The GUI field is sent only on a change.
        if (old != this.production) {
            this.getNetwork().updateTileGuiField(this, "production");
        }
    }

    @Override
    public boolean gainEnergy() {
        // The first call (ticker 0) updates at once, and after that every 128th call does.
        if (this.ticker++ % 128 == 0) {
            this.updateWind();
        }
        if (this.production <= 0 || this.storage >= this.maxStorage) {
            return false;
        }
        // Storage can pass maxStorage by one tick's production, since the check comes before the
        // add.
        this.storage += this.production;
        return true;
    }

    @Override
    public boolean needsFuel() {
        return false;
    }

    @Override
    public boolean gainFuel() {
        return false;
    }

    // the production on the screen's 14 pixels
    public int getFuelLevel() {
        // This is integer division, so production 16 gives 7 and 32 gives 14.
        return this.production * 14 / 32;
    }

    // the wind above 30 (a storm's) on the screen's 14 pixels
    public int getOverheatLevel() {
        // Wind 37.5 gives 7, and any wind of 45 or more fills all 14.
        return (int) Math.min(14, Math.max(0, this.wind - 30) * 14 / 15);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerWindMill(player.field_71071_by, this);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.windMill;
    }

    @Override
    public Box2D getEnergyBox() {
        return Ic2GuiComp.nullBox;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.windMill;
    }
}
