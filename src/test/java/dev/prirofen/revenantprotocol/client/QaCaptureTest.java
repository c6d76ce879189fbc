/*
 * Runs whole clients with one QA system property switched on, which builds a scene, places the
 * player, takes screenshots and stops the client. A static client tick listener records the tick
 * at which each screenshot file first appears. Each test calls run once, then checks the tick the
 * client stopped at, the screenshot ticks, placed blocks and entities, and where the player is
 * looking. The last test runs with no property and checks that nothing was built.
 */
package dev.prirofen.revenantprotocol.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

/** Each capture counts its ticks in statics that are never reset, so each runs once per JVM: one client run per test. */
class QaCaptureTest {
    /** Screenshot file name to the client tick it first appeared at. */
    private static final Map<String, Integer> shots = new TreeMap<>();

    static {
        // Registered once when the class loads, the listener scans the screenshots directory at
        // the end of every client tick. putIfAbsent keeps the first tick each file was seen, and a
        // missing directory gives null and is skipped.
        MinecraftForge.EVENT_BUS.addListener(TickEvent.ClientTickEvent.class, event -> {
            File[] files = new File(Minecraft.m_91087_().gameDirectory, "screenshots").listFiles();
            if (event.phase == TickEvent.Phase.END && files != null) for (File file : files) shots.putIfAbsent(file.getName(), Minecraft.m_91087_().ticks);
        });
    }

    /**
     * Set by run and read by the assertions that follow it.
     */
    private Minecraft client;
    private ServerLevel level;
    private ServerPlayer player;

    /** Runs a client with the switch on until it stops (or 600 ticks) and returns the tick it stopped at. */
    private int run(String property) {
        // The property is set before the client starts and cleared in finally, so a failing run
        // does not switch on the same capture for later tests.
        if (property != null) System.setProperty(property, "true");
        try {
            // Clearing the shared map means each test sees only the screenshots of its own run.
            shots.clear();
            client = ClientRenderTest.client();
            level = client.m_91092_().overworld();
            player = client.m_91092_().getPlayerList().getPlayers().get(0);
            // Runs at most 600 ticks and returns the tick at which the client stopped.
            return client.run(600);
        } finally {
            if (property != null) System.clearProperty(property);
        }
    }

    private boolean solid(int x, int y, int z) {
        // Any block that is not air counts as solid here.
        return !level.getBlockState(new BlockPos(x, y, z)).isAir();
    }

    private void assertAimedAt(Vec3 target) {
        // The look vector must be within 0.01 of the unit vector from the eye to the target.
        assertTrue(player.getLookAngle().subtract(target.subtract(player.getEyePosition()).normalize()).length() < 0.01);
    }

    @Test
    void sovereignCaptureShootsNeutralThenFinalVerdict() throws Exception {
        // The sovereign capture stops at tick 255, after screenshots at ticks 125 and 225, with an
        // 854-pixel-wide image.
        assertEquals(255, run("prirofen.qa.capture"));
        assertEquals(Map.of("revenant-sovereign-final-verdict.png", 225, "revenant-sovereign-neutral.png", 125), shots);
        assertEquals(854, ImageIO.read(new File(client.gameDirectory, "screenshots/revenant-sovereign-neutral.png")).getWidth());
        assertTrue(solid(0, 140, 0) && solid(11, 151, -2) && solid(5, 141, -6));
        SovereignRevenantEntity sovereign = level.getEntitiesOfClass(SovereignRevenantEntity.class, player.getBoundingBox().inflate(20)).get(0);
        assertEquals("(0.50, 141.00, 0.50)", sovereign.position().toString());
        assertEquals(player.getUUID(), sovereign.debtorId().orElseThrow());
        // The first submit of the last frame is the sovereign drawn in phase 3.
        assertEquals(3, ((SovereignRevenantRenderState) client.frame.submits.get(0).state()).phase);
        // The camera aims at 58 percent of the sovereign's bounding box height above its feet.
        assertAimedAt(sovereign.position().add(0, sovereign.getBbHeight() * 0.58, 0));
    }

    @Test
    void personalCaptureShootsArcaneThenFireScene() {
        assertEquals(220, run("sampleuser.qa.personal"));
        assertEquals(Map.of("personal-revenant-front-production-f2.png", 95, "personal-revenant-memory-shard-production-f2.png", 195), shots);
        assertTrue(solid(0, 140, 0) && solid(9, 147, -3) && solid(-9, 148, -3));
        PersonalRevenantEntity revenant = level.getEntitiesOfClass(PersonalRevenantEntity.class, player.getBoundingBox().inflate(20)).get(0);
        assertEquals("(0.50, 141.00, 0.50)", revenant.position().toString());
        assertEquals(DeathStyle.FIRE, revenant.deathStyle());
        // The player is placed away from the revenant and aimed 1.45 blocks above its feet.
        assertEquals("(-4.80, 142.50, 8.20)", player.position().toString());
        assertAimedAt(revenant.position().add(0, 1.45, 0));
    }

    @Test
    void armorCaptureShootsTheStandAndFrames() {
        assertEquals(165, run("sampleuser.qa.armor"));
        // The armor capture takes one screenshot at tick 135 and stops at 165.
        assertEquals(Map.of("oathbound-armor-production-f2.png", 135), shots);
        assertTrue(solid(0, 150, 0) && solid(7, 156, -2));
        ArmorStand stand = level.getEntitiesOfClass(ArmorStand.class, player.getBoundingBox().inflate(20)).get(0);
        var armor = List.of(ModItems.OATHBOUND_HELMET.get(), ModItems.OATHBOUND_CHESTPLATE.get(), ModItems.OATHBOUND_LEGGINGS.get(), ModItems.OATHBOUND_BOOTS.get());
        // The stand wears the four Oathbound pieces head to feet, and the item frames hold the
        // same four in the same order.
        assertEquals(armor, List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET).stream().map(s -> stand.getItemBySlot(s).getItem()).toList());
        assertEquals(armor, level.getEntitiesOfClass(ItemFrame.class, player.getBoundingBox().inflate(20)).stream().map(f -> f.getItem().getItem()).toList());
        assertAimedAt(new Vec3(0.5, 153.6, 0.5));
    }

    @Test
    void structureCaptureBuildsTheCourtAndShootsTwoViews() {
        // The structure capture shoots the exterior at tick 280 and the keep at 430, leaving the
        // player as a spectator aimed into the court.
        assertEquals(460, run("prirofen.qa.structure"));
        assertEquals(Map.of("revenant-sovereign-judgment-keep-f2.png", 430, "revenant-sovereign-seven-verdict-court-exterior-f2.png", 280), shots);
        assertTrue(solid(-400, 150, 400));
        assertEquals("(-399.50, 157.00, 391.50)", player.position().toString());
        assertTrue(player.isSpectator());
        assertAimedAt(new Vec3(-399.5, 158.5, 413.5));
    }

    @Test
    void withNoSwitchTheClientRunsItsTicksAndNothingChanges() {
        // Without a property the client uses all 600 ticks, takes no screenshots, builds none of
        // the scene blocks, spawns nothing but the player and leaves it at its start in a normal
        // game mode.
        assertEquals(600, run(null));
        assertEquals(Map.of(), shots);
        assertFalse(solid(0, 140, 0) || solid(0, 150, 0) || solid(-400, 150, 400) || client.options.f_92062_);
        assertEquals(List.<Entity>of(player), level.getAllEntities());
        assertEquals("(0.50, 64.00, 0.50)", player.position().toString());
        assertFalse(player.isCreative() || player.isSpectator());
    }
}
