/*
 * Tests client rendering of both revenant entities and the Blockbench model loader. A client is
 * started in its own directory, mobs are spawned without AI, and after each client tick the
 * frame's submits are filtered by render state type to compare model scale, glow colour, light and
 * the pose of named parts of the "rig" bone against formulas over age and phase. The loader test
 * bakes a small model file and checks origins, texture offsets, rotations and the error for a
 * missing file.
 */
package dev.prirofen.revenantprotocol.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.TestServer;
import dev.prirofen.revenantprotocol.compat.BbModelLayerLoader;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector.Submit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
    /** A client from its own start on a fresh game dir (after the shared server boot, so CLIENT subscribers come late). */
    static Minecraft client() {
        // Each call creates a new temporary directory under the shared game directory, so clients
        // never share files, and printed server lines are dropped.
        try {
            Minecraft client = Main.start(Files.createTempDirectory(TestServer.GAME_DIR, "client"));
            client.m_91092_().printer = line -> { };
            return client;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static <T extends Mob> T spawn(Minecraft client, net.minecraft.world.entity.EntityType<T> type, double z) {
        // The mob is placed at x 0.5 and y 64 on the given z with no AI, so only the renderer's
        // animation changes its pose between frames.
        T mob = type.create(client.m_91092_().overworld(), EntitySpawnReason.COMMAND);
        mob.snapTo(0.5, 64, z, 0, 0);
        mob.setNoAi(true);
        client.m_91092_().overworld().addFreshEntity(mob);
        return mob;
    }

    /** The base submit and the glow submit of the one entity rendered with this state type. */
    private static List<Submit> submits(Minecraft client, Class<?> state) {
        // Keeps the frame's submits whose render state is of the given class, in submit order, so
        // index 0 is the base pass and index 1 the glow pass.
        return client.frame.submits.stream().filter(s -> state.isInstance(s.state())).toList();
    }

    private static ModelPart part(Submit submit, String name) {
        // Every named part is looked up under the root's "rig" child; asking for "rig" itself
        // returns that child.
        ModelPart rig = submit.model().root().getChild("rig");
        return name.equals("rig") ? rig : rig.getChild(name);
    }

    @Test
    void bothRevenantsRenderWithPhaseScaleGlowAndAnimation() {
        Minecraft client = client();
        SovereignRevenantEntity sovereign = spawn(client, ModEntities.SOVEREIGN_REVENANT.get(), 8.5);
        PersonalRevenantEntity personal = spawn(client, ModEntities.PERSONAL_REVENANT.get(), 4.5);
        personal.setDeathRecord(client.player.getUUID(), "Dev", DeathStyle.ARCANE);
        for (int phase : new int[] {1, 3}) {
            // Phase 1 is set by full health and phase 3 by 30 percent of max health.
            sovereign.setHealth(phase == 1 ? sovereign.getMaxHealth() : sovereign.getMaxHealth() * 0.3F);
            int scalesHidden = 0, chainsHidden = 0;
            // Over 16 ticks, the broken scales and the ledger chains are each hidden on exactly 4
            // ticks in phase 1 and never in phase 3.
            for (int i = 0; i < 16; i++) {
                client.tick();
                List<Submit> pass = submits(client, SovereignRevenantRenderState.class);
                float age = pass.get(0).state().ageInTicks;
                // The scale grows by 0.035 per phase above 1, giving 1.0 in phase 1 and 1.07 in
                // phase 3.
                assertEquals(1.0F + (phase - 1) * 0.035F, pass.get(0).scale()[0]);
                assertEquals(phase == 3 ? 0xFFFFFFFF : 0xE6FFFFFF, pass.get(1).color());
                assertEquals(15728880, pass.get(1).light());
                // The crown turns at 0.015 + 0.006 × phase radians per tick of age: 0.021 in phase
                // 1 and 0.033 in phase 3.
                assertEquals(age * (0.015F + phase * 0.006F), part(pass.get(0), "soul_crown").yRot);
                scalesHidden += part(pass.get(0), "broken_scales").visible ? 0 : 1;
                chainsHidden += part(pass.get(0), "ledger_chains").visible ? 0 : 1;
            }
            assertEquals(phase == 1 ? 4 : 0, scalesHidden);
            assertEquals(phase == 1 ? 4 : 0, chainsHidden);
        }
        // At rest the seal hand sits at -0.12. Two ticks after a swing it has rotated below -1.5
        // and the rig has moved back past z -0.5.
        assertEquals(-0.12F, part(submits(client, SovereignRevenantRenderState.class).get(0), "claim_seal_hand").xRot);
        sovereign.swing(InteractionHand.MAIN_HAND);
        client.tick();
        client.tick();
        Submit swing = submits(client, SovereignRevenantRenderState.class).get(0);
        assertTrue(part(swing, "claim_seal_hand").xRot < -1.5F && part(swing, "rig").z < -0.5F);

        List<Submit> pass = submits(client, PersonalRevenantRenderState.class);
        assertTrue(pass.get(0).model() instanceof ProductionPersonalRevenantModel);
        // The personal revenant's glow pass uses its emissive texture.
        assertEquals("revenantprotocol:textures/entity/personal_revenant_emissive.png", pass.get(1).renderType().texture().toString());
        assertEquals(0xE6FFFFFF, pass.get(1).color());
        assertEquals(15728880, pass.get(1).light());
        float age = pass.get(0).state().ageInTicks;
        // The rig bobs by sin(age × 0.11) × 0.25, checked on two consecutive ticks so the value
        // must follow age.
        assertEquals((float) Math.sin(age * 0.11F) * 0.25F, part(pass.get(0), "rig").y);
        client.tick();
        assertEquals((float) Math.sin((age + 1) * 0.11F) * 0.25F, part(submits(client, PersonalRevenantRenderState.class).get(0), "rig").y);
    }

    @Test
    void bbModelLoaderBuildsTheRigByItsRules() {
        // Loads the test model from the classpath next to this class, with a 512 by 512 texture
        // size.
        ModelPart root = BbModelLayerLoader.load(ClientRenderTest.class, "loader.bbmodel", 512, 512).bakeRoot();
        ModelPart rig = root.getChild("rig");
        ModelPart arm = rig.getChild("left_arm_01");
        assertEquals(List.of(2F, -6F, -1F), List.of(rig.x, rig.y, rig.z));
        assertEquals(List.of(3F, -6F, 2F), List.of(arm.x, arm.y, arm.z));
        ModelPart.Cube core = rig.getChild("cube_0_core").cubes.get(0);
        // The core cube keeps its texture offset of 13, 0 and its corner at -2, -2, -1, relative
        // to its part.
        assertEquals(List.of(13, 0, -2F, -2F, -1F), List.of(core.texU(), core.texV(), core.x(), core.y(), core.z()));
        // Blockbench angles in degrees, Y up: X and Z turn the other way once Y points down.
        ModelPart corePart = rig.getChild("cube_0_core");
        // The expected values are radians: for example -0.17453 is -10 degrees and 0.5236 is 30
        // degrees.
        assertArrayEquals(new float[]{-0.17453F, 0.34907F, -0.5236F, -0.2618F, 0F, 0.5236F},
                new float[]{arm.xRot, arm.yRot, arm.zRot, corePart.xRot, corePart.yRot, corePart.zRot}, 1e-5F);
        // A texture offset of 511 sits at the very edge of the 512-wide texture.
        assertEquals(List.of(511, 7), List.of(arm.getChild("cube_0_hand_").cubes.get(0).texU(), arm.getChild("cube_0_hand_").cubes.get(0).texV()));
        // getChild throws when no such child exists, so this line asserts that the second hand
        // cube is present.
        arm.getChild("cube_1_hand_");
        // Six parts in all, counting the root.
        assertEquals(6, root.getAllParts().size());
        // A missing file throws IllegalStateException, and the cause's message starts with
        // "Missing production model".
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> BbModelLayerLoader.load(ClientRenderTest.class, "/assets/revenantprotocol/models/entity/none.bbmodel", 512, 512));
        assertTrue(missing.getCause().getMessage().startsWith("Missing production model"));
    }
}
