/*
 * Checks the dev subcommands of /revenantprotocol against a fresh TestServer per test: kit, scene,
 * echo and status, plus the permission gate. Each check compares the chat lines returned by run,
 * or the world and inventory state that a command leaves behind. TestServer.start() with no
 * argument gives an operator; start(0) gives a player at permission level 0.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * Sums stack counts over the main inventory only, so a kit item split across several stacks
     * still counts in full, while the offhand and armour slots are ignored.
     */
    private static int count(TestServer t, net.minecraft.world.item.Item item) {
        return t.player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void kitFillsTheInventoryAndDropsWhatDoesNotFit() {
        TestServer t = TestServer.start();
        assertEquals(List.of("[Dev] Investigation kit given."), t.run("/revenantprotocol dev kit"));
        assertEquals(16, count(t, ModItems.EVIDENCE_CHALK.get()));
        assertEquals(16, count(t, ModItems.MEMORY_FRAGMENT.get()));
        assertEquals(List.of(1, 1, 1), List.of(count(t, ModItems.GRAVE_COMPASS.get()), count(t, ModItems.MORTUARY_LEDGER.get()), count(t, ModItems.RECOVERED_EVIDENCE.get())));
        // Every main slot now holds a full arrow stack, so nothing from the second kit fits and
        // each of the five kit items is expected to drop as an item entity at the player's feet.
        t.player.getInventory().items.replaceAll(s -> new ItemStack(Items.ARROW, 64));
        t.run("/revenantprotocol dev kit");
        assertEquals(5, t.player.level().getEntitiesOfClass(ItemEntity.class, t.player.getBoundingBox()).size());
    }

    @Test
    void sceneBuildsTheArenaAroundThePlayer() {
        TestServer t = TestServer.start();
        assertEquals(List.of("[Dev] Oath arena built around you."), t.run("/revenantprotocol dev scene"));
        var level = t.player.level();
        assertTrue(level.getBlockState(new BlockPos(1, 63, 5)).is(Blocks.MUD_BRICKS));
        assertTrue(level.getBlockState(new BlockPos(5, 65, -3)).is(Blocks.LECTERN));
        assertTrue(level.getBlockState(new BlockPos(10, 66, 10)).is(Blocks.SOUL_LANTERN));
        assertTrue(level.getBlockState(new BlockPos(1, 64, 2)).is(Blocks.REDSTONE_WIRE));
        // The scene command also moves the player to the arena's spawn point at (0.5, 65, 12.5).
        assertEquals("(0.50, 65.00, 12.50)", t.player.position().toString());
    }

    @Test
    void echoCopiesTheGearAndFacesThePlayer() {
        TestServer t = TestServer.start();
        t.run("wear oathbound_helmet", "hold oath_bell");
        // With yaw 90 the player looks toward negative X, so the echo is expected six blocks that
        // way at x -5.5, turned half a circle to yaw 270 so that it faces the player.
        t.player.setYRot(90.0F);
        assertEquals(List.of("[Dev] Spawned Revenant of Dev."), t.run("/revenantprotocol dev echo Fire"));
        PersonalRevenantEntity echo = t.player.level().getEntitiesOfClass(PersonalRevenantEntity.class, t.player.getBoundingBox().inflate(8)).get(0);
        assertEquals(DeathStyle.FIRE, echo.deathStyle());
        assertTrue(echo.isOwnedBy(t.player.getUUID()));
        assertEquals("(-5.50, 64.00, 0.50)", echo.position().toString());
        assertEquals(270.0F, echo.getYRot());
        // The echo must get its own copy of the helmet, not the player's stack instance.
        assertTrue(echo.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.OATHBOUND_HELMET.get()) && echo.getItemBySlot(EquipmentSlot.HEAD) != t.player.getItemBySlot(EquipmentSlot.HEAD));
        t.run("attack 500");
        // Killing the echo must not drop the copied bell, so copied gear cannot be used to
        // duplicate items.
        assertTrue(t.player.level().getEntitiesOfClass(ItemEntity.class, echo.getBoundingBox().inflate(1)).stream().noneMatch(i -> i.getItem().is(ModItems.OATH_BELL.get())));
        // "lightning" is not one of the suggested styles, and the echo is expected to fall back to
        // MELEE.
        t.run("/revenantprotocol dev echo lightning");
        assertEquals(DeathStyle.MELEE, t.player.level().getEntitiesOfClass(PersonalRevenantEntity.class, t.player.getBoundingBox().inflate(8)).get(0).deathStyle());
        // The suggestions list the seven death styles in alphabetical order.
        assertEquals(List.of("[suggest] [arcane, drowning, explosion, fall, fire, melee, projectile]"), t.run("suggest revenantprotocol dev echo "));
    }

    @Test
    void statusReadsTheHistory() {
        TestServer t = TestServer.start();
        // A profile with no deaths still reports melee as its last style.
        assertEquals(List.of("[Dev] Deaths: 0, revenant kills: 0, last style: melee"), t.run("/revenantprotocol dev status"));
        t.run("hurt arrow 40");
        assertEquals("[Dev] Deaths: 1, revenant kills: 0, last style: projectile", t.run("/revenantprotocol dev status").get(0));
    }

    @Test
    void refusedBelowGamemasterAndMalformedReportsAnError() {
        TestServer t = TestServer.start(0);
        // At level 0 the whole command tree is hidden, so parsing fails at position 0 and no kit
        // is given.
        assertEquals(List.of("[command] Unknown or incomplete command at position 0: <--[HERE]"), t.run("/revenantprotocol dev kit"));
        assertEquals(0, count(t, ModItems.EVIDENCE_CHALK.get()));
        TestServer op = TestServer.start();
        // "revenantprotocol dev" is 20 characters long, so an incomplete subcommand fails at
        // position 20, the end of the input.
        assertEquals(List.of("[command] Unknown or incomplete command at position 20: ...otocol dev<--[HERE]"), op.run("/revenantprotocol dev"));
    }
}
