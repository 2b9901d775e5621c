/*
 * Runs a wearable jetpack item each armor tick, with per-stack state kept in the stack's tag under
 * keys such as "HoverMode", "RocketMode", "UsedEnergy", "FuelUseTime", "JetpackTicker",
 * "ToggleTimer", "RocketDelay" and "LastUseMode". onArmorTick reads the player's key state from
 * PlayerHandler, toggles the on/off, hover and rocket modes behind cooldown timers, then either
 * charges or fires a rocket or calls useJetpack for normal thrust. Subclasses supply fuel, power,
 * cost and height limits through the abstract getters, and useEnergy is the only place fuel is
 * spent. Mode and timer changes are written to the tag only on the server, and the last use mode
 * is stored for getJetpackUse to read.
 */
package ic2.core.item.armor.base;

import ic2.api.classic.audio.PositionSpec;
import ic2.core.IC2;
import ic2.core.audio.AudioSource;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Abstract base that turns the subclass's fuel and power figures into vertical and forward thrust,
 * hover capping and a charged rocket launch.
 */
public abstract class ItemArmorJetpackBase extends ItemIC2AdvArmorBase {

    /**
     * Hover modes, stored in the tag by ordinal, so their order must not change; a missing tag
     * reads as index 0, which is None.
     */
    public enum HoverMode {
        None,
        Basic,
        Adv;

        /**
         * Cycles None to Basic to Adv to None; when canAdv is false, Basic goes straight back to
         * None.
         */
        public HoverMode getNext(boolean canAdv) {
            if (this == None) return Basic;
            if (this == Basic) {
                return canAdv ? Adv : None;
            }
            return None;
        }
    }

    /**
     * Result of one jetpack use: Full means the fuel cost was paid or is about to be, Dropped
     * means power was cut for low fuel, and None means no thrust; also stored by ordinal under
     * "LastUseMode".
     */
    public enum JetpackUseMode {
        Full,
        Dropped,
        None
    }

    public ItemArmorJetpackBase(final int index, final EntityEquipmentSlot equipmentSlotIn) {
        super(index, equipmentSlotIn);
    }

    public abstract boolean canDoRocketMode(ItemStack stack);

    public abstract boolean canDoAdvHoverMode(ItemStack stack);

    public abstract boolean isElectricJetpack(ItemStack stack);

    public abstract float getPower(ItemStack stack);

    public abstract float getThruster(ItemStack stack, HoverMode hoverMode);

    public abstract float getDropPercentage(ItemStack stack);

    public abstract int getMaxHeight(ItemStack stack, int worldHeight);

    public abstract int getFuel(ItemStack stack);

    public abstract int getMaxFuel(final ItemStack stack);

    public abstract int getMaxRocketCharge(ItemStack stack);

    public abstract int getFuelCost(ItemStack stack, HoverMode hoverMode);

    public abstract void useEnergy(EntityPlayer player, ItemStack stack, int amount);

    /**
     * Returning false hides the toggle hint and stops the toggle key and the automatic switch-off
     * while riding from disabling the jetpack.
     */
    public boolean canDisable(ItemStack stack) {
        return false;
    }

    /**
     * Full gets the normal jetpack sound, while Dropped and None both get the empty-jetpack sound.
     */
    public AudioSource createAudioSource(ItemStack stack, EntityPlayer player, JetpackUseMode mode) {
        ResourceLocation type = mode == JetpackUseMode.Full ? Ic2Sounds.jetpack : Ic2Sounds.jetpackEmpty;
        return IC2.audioManager.createSource(player, PositionSpec.Backpack, type, true, false, IC2.audioManager.getDefaultVolume());
    }

    @Override
    public ItemStack getRepairItem() {
        return null;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        // Each Ctrl line pairs a key name from IC2.keyboard with the action it triggers; the
        // rocket lines appear only when the stack allows rocket mode.
        List<String> ctrlTip = sortedTooltip.get(ToolTipType.Ctrl);
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(6), Ic2InfoLang.jetpackJumpToFly));
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2), Ic2InfoLang.jetpackModeSwitch));
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(0), Ic2InfoLang.jetpackQuickToggle));
        if (canDisable(stack)) {
            ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(5), Ic2InfoLang.jetpackToggle));
        }

        if (canDoRocketMode(stack)) {
            ctrlTip.add(TextFormatting.UNDERLINE
                            + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2) + " & " + IC2.keyboard.getKeyName(1),
                            Ic2InfoLang.jetpackToggleRocket
                    )
            );
            ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(1), Ic2InfoLang.jetpackChargeRocket));
            ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(0), Ic2InfoLang.jetpackReleaseRocket));
        }
        if (this instanceof IHandHeldInventory) {
            ctrlTip.add("");
            ctrlTip.add(Ic2Lang.onItemRightClick.getLocalized());
            ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(3), Ic2Lang.openTheItemInventory));
        }
        NBTTagCompound data = StackUtil.getNbtData(stack);
        if (data.func_74767_n("RocketMode")) {
            int usedEnergy = data.func_74762_e("UsedEnergy");

            // Charge is shown as a share of getMaxRocketCharge, e.g. 1500 used of 2000 gives 75%;
            // since charging may overshoot the maximum by one step, the figure can pass 100%.
            int result = (int) ((((double) usedEnergy) / ((double) getMaxRocketCharge(stack))) * 100D);
            tooltip.add(Ic2InfoLang.rocketCharge.getLocalizedFormatted(result + "%"));
            tooltip.add("");
        }
    }

    /**
     * Applies one tick of thrust and returns how it went; fuel is only spent on ticks where the
     * "FuelUseTime" counter has run down to zero.
     */
    public ItemArmorJetpackBase.JetpackUseMode useJetpack(ItemStack stack, EntityPlayer player, PlayerHandler handler, ItemArmorJetpackBase.HoverMode hoverMode) {
        int fuel = getFuel(stack);
        if (fuel == 0) {
            return JetpackUseMode.None;
        }
        JetpackUseMode usemode = JetpackUseMode.None;
        boolean electric = isElectricJetpack(stack);
        float power = getPower(stack);
        float dropPercentage = getDropPercentage(stack);
        // Below the drop share, power falls in proportion to the fuel left: with max 30000, fuel
        // 3000 and drop 0.2 the ratio 0.1 is under 0.2, so power is scaled by 3000 / (30000 * 0.2)
        // = 0.5.
        if (fuel / (double) getMaxFuel(stack) <= dropPercentage) {
            power = (float) ((double) power * (fuel / (getMaxFuel(stack) * (double) dropPercentage)));
            usemode = JetpackUseMode.Dropped;
        }
        if (handler.forwardKeyDown) {
            float retruster = getThruster(stack, hoverMode);
            // Forward push uses the thruster factor for the current hover mode and is applied only
            // when positive.
            float forwardpower = power * retruster * 2.0F;
            if (forwardpower > 0.0F) {
                player.func_191958_b(0.0F, 0.0F, forwardpower * 0.4F, 0.02F);
            }
        }

        int maxFlightHeight = getMaxHeight(stack, player.field_70170_p.func_72800_K());
        double y = player.field_70163_u;
        // In the top 25 blocks below the ceiling power fades linearly, e.g. ceiling 256 and y 241
        // leaves 15 / 25 = 0.6 of it; above the ceiling y is clamped so power becomes zero.
        if (y > maxFlightHeight - 25) {
            if (y > maxFlightHeight) {
                y = maxFlightHeight;
            }
            power *= (float) ((maxFlightHeight - y) / 25.0);
        }
        // The value before thrust is kept so the hover cap below can never push it lower than it
        // already was.
        double prevmotion = player.field_70181_x;

        // Upward thrust adds a fifth of the power and is capped at 0.6.
        player.field_70181_x = Math.min(player.field_70181_x + power * 0.2F, 0.6f);

        if (hoverMode != HoverMode.None) { //Check if hovering is enabled at all
            // Basic hover caps at -0.2 and Adv at 0.0; this default is what stays in effect when
            // the player sneaks while holding jump.
            float maxHoverY = hoverMode == HoverMode.Basic ? -0.2F : 0.0F;
            if (!player.func_70093_af() || !handler.jumpKeyDown) { //Skipped when the user sneaks while holding the jump key
                // Otherwise sneaking lowers the Adv cap to -0.2, and electric jetpacks with jump
                // held raise it to 0.1 for Basic and 0.3 for Adv.
                maxHoverY = hoverMode == HoverMode.Basic ? -0.2F : player.func_70093_af() ? -0.2F : 0.0F;
                if (electric) {
                    if (handler.jumpKeyDown) { //Electric jetpacks can increase the float speed by pressing jump key
                        maxHoverY = hoverMode == HoverMode.Basic ? 0.1F : hoverMode == HoverMode.Adv ? 0.3F : 0.6F;
                    }
                }
            }
            if (player.field_70181_x > maxHoverY) {
                player.field_70181_x = maxHoverY;
                // When the value was already above the cap before thrust, the earlier value is
                // restored, so the cap only removes this tick's added lift.
                if (prevmotion > player.field_70181_x) {
                    player.field_70181_x = prevmotion;
                }
            }
        }

        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        byte time = nbt.func_74771_c("FuelUseTime");

        // A zero counter pays the full cost; in Basic hover without jump the counter is set to 5
        // and, with the server-side decrement in onArmorTick, the next payment comes five ticks
        // later.
        if (time == 0) {
            useEnergy(player, stack, getFuelCost(stack, hoverMode));
            if (usemode != JetpackUseMode.Dropped) {
                usemode = JetpackUseMode.Full;
            }
            if (hoverMode == HoverMode.Basic && !handler.jumpKeyDown) {
                time = 5;
                nbt.func_74774_a("FuelUseTime", time);
            }

        } else if (time <= 1 && usemode != JetpackUseMode.Dropped) {
            usemode = JetpackUseMode.Full;
        }

        // Reset on every use so a flying player takes no fall damage and is not flagged for
        // staying airborne.
        player.field_70143_R = 0.0F;
        player.field_70140_Q = 0.0F;
        IC2.platform.resetPlayerInAirTime(player);

        return usemode;
    }

    /**
     * Called each tick while worn; the order matters: the disabled check comes first, then the
     * toggle and riding checks, then the mode switches, rocket handling, thrust, and finally the
     * server-side timer updates.
     */
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);

        boolean disabled = nbt.func_74767_n("disabled");
        byte jetpackTicker = nbt.func_74771_c("JetpackTicker");
        byte toggleTimer = nbt.func_74771_c("ToggleTimer");
        PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
        boolean server = IC2.platform.isSimulating();
        // While disabled only the cooldown runs and the toggle key re-enables; nothing else on
        // this tick runs.
        if (disabled) {
            if (server) {
                if (jetpackTicker > 0) {
                    jetpackTicker--;
                    nbt.func_74774_a("JetpackTicker", jetpackTicker);
                } else if (handler.toggleKeyDown) {
                    nbt.func_74774_a("JetpackTicker", (byte) 10);
                    nbt.func_74757_a("disabled", false);
                    IC2.platform.messagePlayer(player, Ic2InfoLang.jetpackOn);
                }
                // Clears the automatic disable once player.func_184218_aH() is false again; only
                // the marker's presence is checked, not its value.
                if (nbt.func_74764_b("riding") && !player.func_184218_aH()) {
                    nbt.func_74757_a("disabled", false);
                    nbt.func_82580_o("riding");
                }
            }
            return;
        }
        // The 10-tick JetpackTicker cooldown stops a held toggle key from flipping the state every
        // tick.
        if (canDisable(stack) && handler.toggleKeyDown && jetpackTicker <= 0) {
            if (server) {
                jetpackTicker = 10;
                nbt.func_74757_a("disabled", true);
                nbt.func_74774_a("JetpackTicker", (byte) 10);
                IC2.platform.messagePlayer(player, Ic2InfoLang.jetpackOff);
                nbt.func_74774_a("LastUseMode", (byte) JetpackUseMode.None.ordinal());
                return;
            }
        } else if (jetpackTicker > 0) {
            jetpackTicker--;
            nbt.func_74774_a("JetpackTicker", jetpackTicker);
        }

        // Switches off disableable jetpacks while player.func_184218_aH() holds and writes the
        // "riding" marker that the disabled branch later uses to switch them back on.
        if (player.func_184218_aH() && !disabled && canDisable(stack)) {
            jetpackTicker = 10;
            nbt.func_74757_a("disabled", true);
            nbt.func_74774_a("JetpackTicker", (byte) 10);
            nbt.func_74774_a("LastUseMode", (byte) JetpackUseMode.None.ordinal());
            nbt.func_74757_a("riding", false);
        }

        // The stored byte is used directly as an index into HoverMode.values().
        HoverMode hoverMode = HoverMode.values()[nbt.func_74771_c("HoverMode")];
        boolean rocketMode = nbt.func_74767_n("RocketMode");
        short rocketDelay = nbt.func_74765_d("RocketDelay");
        boolean jetpackUsed = false;
        JetpackUseMode useMode = JetpackUseMode.None;

        // Clears a stored rocket mode that this stack can no longer do.
        if (rocketMode && !canDoRocketMode(stack)) {
            rocketMode = false;
            nbt.func_74757_a("RocketMode", rocketMode);
        }
        // Setting toggleTimer locally also blocks the rocket toggle below on the same tick when
        // jump, mode switch and boost are all held.
        if (handler.jumpKeyDown && handler.modeSwitchKeyDown && !handler.altKeyDown && toggleTimer == 0) {
            toggleTimer = 10;
            hoverMode = hoverMode.getNext(canDoAdvHoverMode(stack));
            if (server) {
                nbt.func_74774_a("HoverMode", (byte) hoverMode.ordinal());

                // Hover and rocket modes exclude each other, so turning hover on ends rocket mode
                // and drops any stored charge.
                if (hoverMode == HoverMode.Basic || hoverMode == HoverMode.Adv) {
                    IC2.platform.messagePlayer(player, hoverMode == HoverMode.Basic ? Ic2InfoLang.hoverModeOn : Ic2InfoLang.hoverModeAdvOn);
                    if (rocketMode) {
                        rocketMode = false;
                        nbt.func_74757_a("RocketMode", rocketMode);
                        IC2.platform.messagePlayer(player, Ic2InfoLang.rocketModeOffForced);
                        validateRocketCharge(nbt);
                    }
                } else {
                    IC2.platform.messagePlayer(player, Ic2InfoLang.hoverModeOff);
                }
            }
        }

        if (handler.modeSwitchKeyDown && handler.boostKeyDown && canDoRocketMode(stack) && toggleTimer == 0) {
            toggleTimer = 10;
            rocketMode = !rocketMode;
            if (IC2.platform.isSimulating()) {
                nbt.func_74757_a("RocketMode", rocketMode);

                if (rocketMode) {
                    IC2.platform.messagePlayer(player, Ic2InfoLang.rocketModeOn);
                    // Likewise, entering rocket mode forces hover off.
                    if (hoverMode != HoverMode.None) {
                        hoverMode = HoverMode.None;
                        nbt.func_74774_a("HoverMode", (byte) hoverMode.ordinal());
                        IC2.platform.messagePlayer(player, Ic2InfoLang.hoverModeOffForced);
                    }
                } else {
                    IC2.platform.messagePlayer(player, Ic2InfoLang.rocketModeOff);
                    validateRocketCharge(nbt);
                }
            }
        }

        // Holding boost in rocket mode charges one step per tick while no launch delay is pending.
        if (rocketMode && handler.boostKeyDown && rocketDelay == 0) {
            jetpackUsed = chargeRocketMode(player, stack);
            useMode = JetpackUseMode.Full;
        }

        // A launch resets rocket mode and plays the sound; the returned delay then blocks
        // charging, firing and normal thrust until it counts down on the server.
        if (handler.altKeyDown && rocketMode && rocketDelay <= 0) {
            rocketDelay = releaseRocket(player, stack);
            nbt.func_74757_a("RocketMode", false);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 4.0F, (1.0F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
            if (server && rocketDelay > 0) {
                IC2.achievements.issueStat(player, "rocketModesUsed");
            }
        } else if (handler.altKeyDown && rocketDelay <= 0 && !handler.modeSwitchKeyDown) {
            if (hoverMode == HoverMode.None) {
                hoverMode = HoverMode.Basic;
            } else {
                hoverMode = HoverMode.None;
            }
            toggleTimer = 10;
        }
        // Thrust runs when jump is held outside rocket mode with no delay, or passively when Adv
        // hover is active off the ground or Basic hover is active and falling faster than 0.1.
        if ((handler.jumpKeyDown && !rocketMode && rocketDelay == 0) || (hoverMode != HoverMode.None
                && ((hoverMode == HoverMode.Adv && !player.field_70122_E) || (hoverMode == HoverMode.Basic && player.field_70181_x < -0.1)))) {
            useMode = useJetpack(stack, player, handler, hoverMode);
            jetpackUsed = useMode != JetpackUseMode.None;
        }
        // All timers count down once per server tick, and the final use mode is stored for
        // getJetpackUse and the sound code.
        if (server) {
            if (toggleTimer > 0) {
                toggleTimer--;
                nbt.func_74774_a("ToggleTimer", toggleTimer);
            }

            if (rocketDelay > 0) {
                rocketDelay--;
                nbt.func_74777_a("RocketDelay", rocketDelay);
            }

            byte time = nbt.func_74771_c("FuelUseTime");
            if (time > 0) {
                time--;
                nbt.func_74774_a("FuelUseTime", time);
            }
            if (jetpackUsed) {
                IC2.achievements.issueStat(player, "jetpacktimeflown");
            }
            nbt.func_74774_a("LastUseMode", (byte) useMode.ordinal());
        }
    }

    /**
     * Converts stored charge into one launch: e.g. charge 10000 with a cost of 4 gives 2500,
     * divided by 50 gives 50 steps; power 0.5 gives speed 6.25, capped at 10, and a delay of 62
     * ticks.
     */
    public short releaseRocket(EntityPlayer player, ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        int charge = nbt.func_74762_e("UsedEnergy");
        // With no charge there is no launch and a zero delay, so the caller skips the stat.
        if (charge <= 0) {
            return (short) 0;
        }
        nbt.func_74768_a("UsedEnergy", 0);
        useEnergy(player, stack, 50);
        // Integer division means a charge below fifty times the cost yields zero steps, zero speed
        // and zero delay.
        int charges = charge / getFuelCost(stack, HoverMode.None);
        charges /= 50;
        float speed = getPower(stack) * charges;
        speed /= 4.0F;
        player.field_70181_x += Math.min(speed, 10);
        player.field_70143_R = 0.0F;
        player.field_70140_Q = 0.0F;
        IC2.platform.resetPlayerInAirTime(player);
        return (short) (int) (speed * 10.0F);
    }

    /**
     * Each call spends up to five times the base cost, or whatever fuel is left if less, and adds
     * it to "UsedEnergy"; it returns false with no fuel or once the charge has passed the maximum.
     */
    public boolean chargeRocketMode(EntityPlayer player, ItemStack stack) {
        if (getFuel(stack) == 0) {
            return false;
        }
        NBTTagCompound nbtData = StackUtil.getOrCreateNbtData(stack);
        int chargedEnergy = nbtData.func_74762_e("UsedEnergy");

        // The check runs before adding, so the stored charge can end up above the maximum by up to
        // one step.
        if (chargedEnergy > getMaxRocketCharge(stack)) {
            return false;
        }

        int fuelCost = getFuelCost(stack, HoverMode.None) * 5;

        int used = Math.min(fuelCost, getFuel(stack));
        useEnergy(player, stack, used);

        chargedEnergy += used;
        nbtData.func_74768_a("UsedEnergy", chargedEnergy);

        return true;
    }

    /**
     * Drops any stored charge when rocket mode ends without a launch.
     */
    public void validateRocketCharge(NBTTagCompound nbt) {
        if (nbt.func_74764_b("UsedEnergy")) {
            nbt.func_82580_o("UsedEnergy");
        }
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }

    public boolean isDamaged(ItemStack stack) {
        return true;
    }

    /**
     * The bar shows fuel spent: e.g. 750 of 1000 left gives 0.25, and a full tank gives 0.
     */
    public double getDurabilityForDisplay(ItemStack stack) {
        return 1.0 - getFuel(stack) / (double) getMaxFuel(stack);
    }


    /**
     * Implemented by items that delegate jetpack behaviour to a separate ItemArmorJetpackBase.
     */
    public interface IIndirectJetpack {
        ItemArmorJetpackBase getJetpack();
    }

    /**
     * Returns the ordinal of the JetpackUseMode stored on the last server tick, or 0 (Full) when
     * none was stored.
     */
    public int getJetpackUse(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("LastUseMode");
    }
}
