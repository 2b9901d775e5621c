package ic2.core;

import ic2.core.entity.boat.EntityCarbonBoat;
import ic2.core.entity.boat.EntityElectricBoat;
import ic2.core.entity.boat.EntityRubberBoat;
import ic2.core.entity.render.RenderClassicBoat;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.render.TileEntityIC2StackRenderer;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.network.PacketManager;
import ic2.core.network.packets.server.EntityGuiPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Machines;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.util.helpers.IC2Colors;

import java.util.UUID;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The server's side of the game: it simulates the world and draws nothing
public class Platform {

    // a screen's code runs on the client's side
    public boolean isSimulating() {
        // FML's effective side follows the current thread, so this is also true on a single
        // player's integrated server.
        return FMLCommonHandler.instance().getEffectiveSide().isServer();
    }

    public boolean isRendering() {
        return false;
    }

    public MinecraftServer getServer() {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    public World getWorld(int dimID) {
        return this.getServer().getWorld(dimID);
    }

    // The one player playing on this machine
    public EntityPlayer getPlayerInstance() {
        // At least one player must be online, because get(0) on an empty list throws.
        return this.getServer().func_184103_al().getPlayers().get(0);
    }

    // an operator of the server, as far as the player is on it
    public boolean isOp(UUID player) {
        EntityPlayerMP online = this.getServer().func_184103_al().func_177451_a(player);
        return online != null && online.func_70003_b(2, "");
    }

    public void messagePlayer(EntityPlayer player, LocaleComp comp, Object... args) {
        // LocaleComp arguments are localised first and others pass as they are; args itself is
        // never changed.
        Object[] texts = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = args[i] instanceof LocaleComp ? ((LocaleComp) args[i]).getLocalized() : args[i];
        }
        player.func_145747_a(new TextComponentString(comp.getLocalizedFormatted(texts)));
    }

    // the server here keeps no count of a player's time in the air that flying could run up
    public void resetPlayerInAirTime(EntityPlayer player) {
    }

    public void displayError(String error) {
        // Errors end in an exception rather than being shown.
        throw new RuntimeException(error);
    }

    // Opens the container of the holder for the player under a new window id
    public boolean launchGui(EntityPlayer player, IHasGui inv, EnumHand hand) {
        // Only a server-side player gets a window; if the holder refuses, false comes back and
        // nothing has changed.
        if (!(player instanceof EntityPlayerMP) || !inv.hasGui(player)) {
            return false;
        }
        EntityPlayerMP playerMP = (EntityPlayerMP) player;
        // getNextWindowId advances currentWindowId, and that value is read only after
        // func_71053_j.
        playerMP.getNextWindowId();
        playerMP.func_71053_j();
        int windowId = playerMP.currentWindowId;
        ContainerIC2 container = inv.getGuiContainer(player);
        if (inv instanceof Entity) {
            // Only entity holders send this packet, carrying the same window id.
            PacketManager.instance.sendToPlayer(new EntityGuiPacket((Entity) inv, player.field_70170_p, windowId), playerMP);
        }
        // The window id goes onto the container before func_75132_a, so that call sees the final
        // id.
        playerMP.field_71070_bA = container;
        container.field_75152_c = windowId;
        container.func_75132_a(playerMP);
        return true;
    }

    // The client's tints of the blocks and items IC2Colors colours
    @SideOnly(Side.CLIENT)
    public void registerColors() {
        IC2Colors colors = new IC2Colors();
        // Leaves, cable and textured wall all share one IC2Colors handler.
        Minecraft.func_71410_x().func_184125_al().registerBlockColorHandler(colors, Ic2Machines.rubberLeaves, Ic2Machines.cable, Ic2Machines.texturedWall);
        Minecraft.func_71410_x().getItemColors().registerItemColorHandler(colors, Ic2Items.rubberLeaves.func_77973_b(), Ic2Items.obscurator.func_77973_b(), Ic2Items.fluidDisplay.func_77973_b(),
                Ic2Items.quantumHelmet.func_77973_b(), Ic2Items.quantumChestplate.func_77973_b(), Ic2Items.quantumLeggings.func_77973_b(), Ic2Items.quantumBoots.func_77973_b());
    }

    // The client's renderers of IC2's boats, each with its texture
    @SideOnly(Side.CLIENT)
    public void registerEntityRenderers() {
        RenderingRegistry.registerEntityRenderingHandler(EntityRubberBoat.class, manager -> new RenderClassicBoat(manager, new ResourceLocation("ic2", "textures/entity/boatRubber.png")));
        RenderingRegistry.registerEntityRenderingHandler(EntityCarbonBoat.class, manager -> new RenderClassicBoat(manager, new ResourceLocation("ic2", "textures/entity/boatCarbon.png")));
        RenderingRegistry.registerEntityRenderingHandler(EntityElectricBoat.class, manager -> new RenderClassicBoat(manager, new ResourceLocation("ic2", "textures/entity/boatElectric.png")));
    }

    // The client's models of IC2's blocks and items; IC2's shields drawn by its own stack renderer
    @SideOnly(Side.CLIENT)
    public void registerModels() {
        Ic2Models.registerModels();
        // This replaces the global renderer and hands the previous one to its replacement.
        TileEntityItemStackRenderer.field_147719_a = new TileEntityIC2StackRenderer(TileEntityItemStackRenderer.field_147719_a);
    }

    // The client's side of launchGui: opens the container the server opened
    public boolean launchGuiClient(EntityPlayer player, IHasGui inv) {
        if (!inv.hasGui(player)) {
            return false;
        }
        // No window id is set and no packet is sent here; the container is used as it comes.
        player.field_71070_bA = inv.getGuiContainer(player);
        return true;
    }

    public void removePotion(EntityLivingBase entity, Potion potion) {
        entity.func_184589_d(potion);
    }
}
