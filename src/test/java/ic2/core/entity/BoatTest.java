/*
 * Spawns IC2 boats in a test server with commands and checks how they fall, take damage, open
 * their inventory and survive a save. The tests read world entities directly and cast them to the
 * boat classes, and they drive player actions through the test server's commands.
 */
package ic2.core.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.entity.boat.EntityElectricBoat;
import ic2.core.entity.boat.EntityRubberBoat;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

public class BoatTest {

    @Test
    public void aRubberBoatBreaksAfterAFallOverFortyWhileACarbonBoatDoesNot() throws Exception {
        TestServer test = new TestServer();
        // Each boat starts at y = 106 above stone whose top is y = 65, a fall of 41 blocks.
        test.run("setblock 0 64 0 minecraft:stone", "setblock 5 64 0 minecraft:stone", "summon ic2:rubberBoat 0.5 106 0.5", "summon ic2:carbonBoat 5.5 106 0.5");
        String left = test.run("tick 60", "entities");
        assertTrue(left, left.contains("ic2:carbonBoat at 5.5, 65.0, 0.5") && !left.contains("rubberBoat"));
        // The first item entity in the world's loaded list is taken as the rubber boat's drop.
        EntityItem broken = (EntityItem) test.server.getWorld(0).field_72996_f.stream().filter(e -> e instanceof EntityItem).findFirst().get();
        assertTrue(broken.stack.toString().contains("ic2:boatRubberBroken"));
    }

    @Test
    public void aRubberBoatBouncesAndIgnoresFireAndLava() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 minecraft:stone", "summon ic2:rubberBoat 0.5 82 0.5", "tick 30");
        // The second loaded entity is cast to the boat; the cast fails if another entity comes
        // first.
        EntityRubberBoat boat = (EntityRubberBoat) test.server.getWorld(0).field_72996_f.get(1);
        // After 30 ticks the boat is above the stone's top and moving upward, so it rebounded.
        assertTrue(boat.field_70163_u > 65.0D && boat.field_70181_x > 0.0D);
        // Both damage calls must be refused, and the boat must still be alive afterwards.
        assertFalse(boat.func_70097_a(DamageSource.field_76372_a, 100.0F) || boat.func_70097_a(DamageSource.field_76371_c, 100.0F) || boat.field_70128_L);
    }

    @Test
    public void aSneakingPlayerOpensTheElectricBoatsOneSlot() throws Exception {
        TestServer test = new TestServer();
        test.run("summon ic2:electricBoat 0.5 64 0.5");
        EntityElectricBoat boat = (EntityElectricBoat) test.server.getWorld(0).field_72996_f.get(1);
        EntityPlayer player = test.server.getWorld(0).field_73010_i.get(0);
        // Sneaking is set before the interaction, which must then open the boat's container.
        player.setSneaking(true);
        assertTrue(boat.func_184230_a(player, EnumHand.MAIN_HAND));
        assertTrue(test.run("inventory").startsWith("ContainerElectricBoat"));
    }

    @Test
    public void anElectricBoatKeepsItsBatteryAcrossASaveAndARestart() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 minecraft:stone", "summon ic2:electricBoat 0.5 65 0.5", "give ic2:battery", "interact 0 65 0 sneak", "click 28 0 1", "close", "save-all");
        test.restart();
        // After the restart the boat, loaded from the save, still holds the battery in its slot 0
        // at charge 0.
        assertTrue(test.run("interact 0 65 0 sneak", "inventory").contains("0: 1xic2:battery@0"));
    }
}
