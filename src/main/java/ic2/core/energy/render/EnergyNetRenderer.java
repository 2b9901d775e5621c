/*
 * Draws energy-net packet paths in the client world and, above the experience bar, shows the path
 * loss of the entry the player is looking at. Producers pass validator and path-list pairs to
 * addRenderer, which stores them in renderStorage. That list is capped at limit, and the oldest
 * pairs drop out first once it is exceeded. Client ticks drop pairs whose validator rejects the
 * player and paths with no work left, and clear everything on a world or dimension change. World
 * rendering then draws a textured box for each nearby entry, and the overlay handler looks for the
 * entry in the player's sight. While a handler iterates renderStorage, isLockt sends new pairs
 * into backlog, and the tick merges them afterwards.
 */
package ic2.core.energy.render;

import ic2.api.classic.energy.render.IRenderValidator;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.events.ElectricToolTipManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class EnergyNetRenderer {

    /**
     * Shared instance that all callers use; init must run on it before any handler fires.
     */
    public static EnergyNetRenderer instance = new EnergyNetRenderer();

    /**
     * True while a handler iterates renderStorage; addRenderer checks it so the list is not
     * changed during that iteration.
     */
    boolean isLockt = false;

    /**
     * Most pairs kept in renderStorage; setLimit never lets it fall below 5.
     */
    int limit = 5;

    /**
     * Supplies per-side UVs for the four faces that run along an entry's direction; its texture,
     * rotation and side are set just before those faces are emitted, so that order must hold.
     */
    TextureRotator rotator = new TextureRotator();

    Minecraft mc;

    /**
     * World seen on the last client tick, compared only by dimension id; null while no world is
     * loaded, which also stops world rendering.
     */
    World lastWorld;

    /**
     * Oldest pairs sit at the head, so remove() trims the oldest first.
     */
    LinkedList<Tuple<IRenderValidator, List<RenderPath>>> renderStorage = new LinkedList<>();

    /**
     * Pairs submitted while isLockt was set; merged into renderStorage at the end of a client tick
     * that gets past its early returns.
     */
    List<Tuple<IRenderValidator, List<RenderPath>>> backlog = new LinkedList();

    /**
     * Entry whose loss is on screen; it is reused without a rescan while it stays valid and in
     * sight within 16 blocks.
     */
    RenderEntry lastViewed;

    /**
     * Overlay frames left to skip before the next target scan.
     */
    int delay = 5;

    /**
     * Registers the handlers on the Forge event bus and caches the client; each handler
     * dereferences mc, so this must run first.
     */
    public void init() {
        MinecraftForge.EVENT_BUS.register(this);
        mc = Minecraft.func_71410_x();
        rotator.init();
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent evt) {
        EntityPlayer player = mc.field_71439_g;
        // Draws nothing unless the player and lastWorld exist and share a dimension, so paths from
        // a previous dimension never show.
        if (player == null || lastWorld == null || player.field_70170_p == null || player.field_70170_p.field_73011_w.getDimension() != lastWorld.field_73011_w.getDimension())
            return;
        if (renderStorage.isEmpty())
            return;
        float particalTicks = evt.getPartialTicks();
        Vec3d pos = player.func_174791_d();
        // The true variant textures the faces across the entry's axis, and the false variant goes
        // to the rotator for the side faces.
        TextureAtlasSprite sprite = Ic2Icons.getEnergyPacketTexture(true);
        rotator.setTexture(Ic2Icons.getEnergyPacketTexture(false));
        // Camera position interpolated between two positions by partial ticks; for example, 10 and
        // 11 with partial 0.25 give 10.25.
        double x = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * particalTicks;
        double y = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * particalTicks;
        double z = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * particalTicks;
        // getTarget and addRenderer rely on this flag while the loop below walks renderStorage.
        isLockt = true;
        for (Iterator<Tuple<IRenderValidator, List<RenderPath>>> iter = renderStorage.iterator();
             iter.hasNext(); ) {
            Tuple<IRenderValidator, List<RenderPath>> entry = iter.next();
            for (RenderPath path : entry.func_76340_b()) {
                // Paths without targets are skipped here but stay stored; only the tick handler
                // removes paths.
                if (path.getTargets() <= 0)
                    continue;
                for (RenderEntry renderEntry : path) {
                    double distance = pos.func_72438_d(renderEntry.getPosition());
                    // Entries more than 80 blocks from the player are culled.
                    if (distance > 80)
                        continue;

                    AxisAlignedBB box = renderEntry.getBox();
                    // ends up as the negated interpolated camera position
                    double xCoord = -x + (box.field_72340_a - box.field_72336_d);
                    double yCoord = -y + (box.field_72338_b - box.field_72337_e);
                    double zCoord = -z + (box.field_72339_c - box.field_72334_f);
                    // Subtracting xCoord + x cancels the box term, so the translation only shifts
                    // world space to camera space, and the box is then drawn at its own world
                    // coordinates.
                    xCoord -= xCoord + x;
                    yCoord -= yCoord + y;
                    zCoord -= zCoord + z;
                    // Push and pop keep each entry's translation from piling onto the next.
                    GL11.glPushMatrix();
                    GL11.glTranslated(xCoord, yCoord, zCoord);
                    // The rotator's UVs follow this entry's direction, so it must be set before
                    // renderEffect reads them.
                    rotator.setRotation(renderEntry.getDirection());
                    renderEffect(box, sprite, renderEntry.getDirection().func_176740_k());
                    GL11.glPopMatrix();
                }
            }
        }
        isLockt = false;
    }

    /**
     * Emits the six faces of box, each as its own begin and draw. The two faces whose normal lies
     * on axis get the full sprite UVs, and the other four get rotator UVs for their side. The
     * caller must already have set the rotator and translated to camera space. The block atlas is
     * bound first because both textures are read from it.
     */
    public void renderEffect(AxisAlignedBB box, TextureAtlasSprite sprite, EnumFacing.Axis axis) {
        mc.func_175598_ae().field_78724_e.func_110577_a(TextureMap.field_110575_b);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder vertexbuffer = tessellator.func_178180_c();

        // Along Y, the bottom and top faces take the plain sprite UVs.
        if (axis == EnumFacing.Axis.Y) {
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
            tessellator.func_78381_a();
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
            tessellator.func_78381_a();
        } else {
            // The side must be set before each face's UVs are read; the first getUV argument feeds
            // u and the second feeds v for corners 0 to 3.
            rotator.setSide(EnumFacing.DOWN);
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_187315_a(rotator.getUV(0, true), rotator.getUV(0, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_187315_a(rotator.getUV(1, true), rotator.getUV(1, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_187315_a(rotator.getUV(2, true), rotator.getUV(2, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_187315_a(rotator.getUV(3, true), rotator.getUV(3, false)).func_181675_d();
            tessellator.func_78381_a();
            rotator.setSide(EnumFacing.UP);
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_187315_a(rotator.getUV(0, true), rotator.getUV(0, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_187315_a(rotator.getUV(1, true), rotator.getUV(1, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_187315_a(rotator.getUV(2, true), rotator.getUV(2, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_187315_a(rotator.getUV(3, true), rotator.getUV(3, false)).func_181675_d();
            tessellator.func_78381_a();
        }

        // Along Z, the south (max z) and north (min z) faces take the plain sprite UVs.
        if (axis == EnumFacing.Axis.Z) {
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
            tessellator.func_78381_a();
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
            tessellator.func_78381_a();
        } else {
            rotator.setSide(EnumFacing.SOUTH);
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_187315_a(rotator.getUV(0, true), rotator.getUV(0, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_187315_a(rotator.getUV(1, true), rotator.getUV(1, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_187315_a(rotator.getUV(2, true), rotator.getUV(2, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_187315_a(rotator.getUV(3, true), rotator.getUV(3, false)).func_181675_d();
            tessellator.func_78381_a();
            rotator.setSide(EnumFacing.NORTH);
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_187315_a(rotator.getUV(0, true), rotator.getUV(0, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_187315_a(rotator.getUV(1, true), rotator.getUV(1, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_187315_a(rotator.getUV(2, true), rotator.getUV(2, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_187315_a(rotator.getUV(3, true), rotator.getUV(3, false)).func_181675_d();
            tessellator.func_78381_a();
        }

        // Along X, the east (max x) and west (min x) faces take the plain sprite UVs.
        if (axis == EnumFacing.Axis.X) {
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
            tessellator.func_78381_a();
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
            tessellator.func_78381_a();
        } else {
            rotator.setSide(EnumFacing.EAST);
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_187315_a(rotator.getUV(0, true), rotator.getUV(0, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_187315_a(rotator.getUV(1, true), rotator.getUV(1, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_187315_a(rotator.getUV(2, true), rotator.getUV(2, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_187315_a(rotator.getUV(3, true), rotator.getUV(3, false)).func_181675_d();
            tessellator.func_78381_a();
            rotator.setSide(EnumFacing.WEST);
            vertexbuffer.func_181668_a(6, DefaultVertexFormats.field_181707_g);
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_187315_a(rotator.getUV(0, true), rotator.getUV(0, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_187315_a(rotator.getUV(1, true), rotator.getUV(1, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_187315_a(rotator.getUV(2, true), rotator.getUV(2, false)).func_181675_d();
            vertexbuffer.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_187315_a(rotator.getUV(3, true), rotator.getUV(3, false)).func_181675_d();
            tessellator.func_78381_a();
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Does its work once per tick, in the END phase only, and only with a player present.
        if (mc.field_71439_g == null || event.phase == TickEvent.Phase.START)
            return;
        if (mc.field_71441_e == null) {
            // Leaving the world drops lastWorld so world rendering stops; the stored pairs are
            // cleared later, when a world is next seen.
            if (lastWorld != null)
                lastWorld = null;
            return;
        }
        // A new world or dimension clears every path before dropping the pairs, so stale entries
        // never carry across.
        if (lastWorld == null || mc.field_71441_e.field_73011_w.getDimension() != lastWorld.field_73011_w.getDimension()) {
            for (Tuple<IRenderValidator, List<RenderPath>> entry : renderStorage) {
                for (RenderPath path : entry.func_76340_b()) {
                    path.clear();
                }
            }
            renderStorage.clear();
            lastWorld = mc.field_71441_e;
        }
        if (lastWorld == null)
            return;
        if (renderStorage.isEmpty())
            return;
        // The tick below removes pairs through the iterator, which is why the lock is held.
        isLockt = true;
        for (Iterator<Tuple<IRenderValidator, List<RenderPath>>> iter = renderStorage.iterator();
             iter.hasNext(); ) {
            Tuple<IRenderValidator, List<RenderPath>> entry = iter.next();
            IRenderValidator validator = entry.func_76341_a();
            // Pairs whose validator rejects the player are dropped, and so are pairs that hold no
            // paths.
            if (!validator.isValid(mc.field_71439_g)) {
                iter.remove();
                continue;
            }
            List<RenderPath> paths = entry.func_76340_b();
            if (paths.isEmpty()) {
                iter.remove();
                continue;
            }
            for (Iterator<RenderPath> pathIter = paths.iterator(); pathIter.hasNext(); ) {
                RenderPath path = pathIter.next();
                // Each path advances one step per tick and is removed once hasWork reports nothing
                // left.
                path.onTick();
                if (path.hasWork())
                    continue;
                pathIter.remove();
            }
            if (paths.isEmpty()) {
                iter.remove();
            }
        }
        isLockt = false;
        // The merge runs after unlocking, and pairs beyond limit are dropped from the head; for
        // example, limit 5 with 4 stored plus 3 queued leaves the 5 newest.
        if (backlog.size() > 0) {
            renderStorage.addAll(backlog);
            backlog.clear();
            while (renderStorage.size() > limit)
                renderStorage.remove();
        }
    }

    @SubscribeEvent
    public void onExpBarRenderer(RenderGameOverlayEvent.Post evt) {
        // Runs only after the experience bar element is drawn.
        if (evt.getType() != RenderGameOverlayEvent.ElementType.EXPERIENCE)
            return;
        EntityPlayer player = mc.field_71439_g;
        if (player == null || mc.field_71442_b == null || renderStorage.isEmpty())
            return;
        float max = 10.0F;
        Vec3d playerPos = player.func_174824_e(evt.getPartialTicks());
        Vec3d playerLook = player.func_70676_i(evt.getPartialTicks());
        if (lastViewed != null) {
            // A still-valid previous target that stays in sight is redrawn without scanning again.
            if (lastViewed.isValid() && isLookingAt(playerPos, playerLook, lastViewed, 16.0)) {
                renderStuff(evt.getResolution());
                return;
            }
            lastViewed = null;
        }
        // Throttle: with no target, delay counts down from 5 to 0 over five frames, a scan runs on
        // the sixth, and delay resets to 5.
        if (delay > 0) {
            delay--;
            return;
        }
        delay = 5;
        // getTarget walks renderStorage, so the lock covers it.
        isLockt = true;
        RenderEntry target = getTarget(playerPos, playerLook, 16.0F);
        isLockt = false;
        if (target != null) {
            lastViewed = target;
            renderStuff(evt.getResolution());
        }
    }

    /**
     * Draws lastViewed's loss, formatted with the electric tooltip number format, centred
     * horizontally 52 pixels above the bottom of the scaled screen (height minus 50, then minus
     * 2).
     */
    private void renderStuff(ScaledResolution resolution) {
        int width = resolution.func_78326_a();
        int yPos = resolution.func_78328_b() - 50;
        String text = Ic2Lang.pathLoss.getLocalizedFormatted(ElectricToolTipManager.format.format(lastViewed.getLoss()));
        mc.field_71466_p.func_175063_a(text, width / 2 - mc.field_71466_p.func_78256_a(text) / 2, yPos - 2, 0xFFFFFF);
        // After the text, the colour is reset to white and the GUI icons texture is bound again.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        mc.func_110434_K().func_110577_a(Gui.field_110324_m);
    }

    /**
     * Scans every valid entry and keeps the last one in sight under a bound that shrinks to each
     * match's distance. For example, a match at 10 blocks sets the bound to 10; an entry at 12
     * then fails, while one at 8 replaces it. Returns null when nothing is in sight.
     */
    private RenderEntry getTarget(Vec3d playerPos, Vec3d playerLook, float maxDistance) {
        RenderEntry result = null;
        double realMaxDistance = maxDistance;
        for (Tuple<IRenderValidator, List<RenderPath>> entry : renderStorage) {
            for (RenderPath path : entry.func_76340_b()) {
                for (RenderEntry target : path) {
                    if (!target.isValid())
                        continue;
                    if (isLookingAt(playerPos, playerLook, target, realMaxDistance)) {
                        result = target;
                        realMaxDistance = playerPos.func_72438_d(target.getPosition());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Steps along the look vector for the entry's distance minus 0.5 and tests whether that point
     * lies in the unit cube whose minimum corner is the entry position; it returns false beyond
     * maxDistance. The step equals that distance only when playerLook has unit length.
     */
    private boolean isLookingAt(Vec3d playerPos, Vec3d playerLook, RenderEntry entry, double maxDistance) {
        double distance = playerPos.func_72438_d(entry.getPosition()) - 0.5;
        if (distance > maxDistance)
            return false;
        Vec3d targetPos = playerPos.func_72441_c(playerLook.field_72450_a * distance, playerLook.field_72448_b * distance, playerLook.field_72449_c * distance);
        return isInBox(targetPos, entry.getPosition());
    }

    /**
     * All six bounds are inclusive, so a point on a face or corner counts as inside.
     */
    private boolean isInBox(Vec3d look, Vec3d target) {
        double minX = target.field_72450_a;
        double minY = target.field_72448_b;
        double minZ = target.field_72449_c;
        double maxX = target.field_72450_a + 1;
        double maxY = target.field_72448_b + 1;
        double maxZ = target.field_72449_c + 1;
        if (minX <= look.field_72450_a && maxX >= look.field_72450_a) {
            if (minY <= look.field_72448_b && maxY >= look.field_72448_b) {
                return minZ <= look.field_72449_c && maxZ >= look.field_72449_c;
            }
        }
        return false;
    }

    /**
     * Adds a pair and trims the oldest past limit; during iteration the pair goes to backlog
     * instead, and the cap is applied when it is merged.
     */
    public void addRenderer(Tuple<IRenderValidator, List<RenderPath>> renderer) {
        // renderStorage is being iterated, queue until the next client tick
        if (isLockt) {
            backlog.add(renderer);
            return;
        }
        renderStorage.add(renderer);
        while (renderStorage.size() > limit)
            renderStorage.remove();
    }

    /**
     * Values below 5 are raised to 5, so 3 becomes 5 and 8 stays 8; the new cap takes effect on
     * the next add or merge, not here.
     */
    public void setLimit(int newLimit) {
        limit = newLimit;
        if (newLimit < 5)
            limit = 5;
    }
}
