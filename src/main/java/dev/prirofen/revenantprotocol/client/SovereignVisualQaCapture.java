/*
 * Stages a one-off scripted scene on the integrated server and takes two screenshots of the boss,
 * all timed by a tick counter in clientTick. At tick 20 buildScene builds a stage and spawns the
 * boss on the server thread, storing it in the shared sovereign field. From tick 35 to 235
 * aimCamera turns the local player toward the client copy of that boss. Screenshots fire at ticks
 * 125 and 225, the boss's health and the world time change at 155 between them, and the client
 * stops at 255.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only capture run that stays idle unless the JVM is started with
 * -Dprirofen.qa.capture=true. Its static state is never reset, so the scene and screenshots happen
 * once per client launch.
 */
@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SovereignVisualQaCapture {
    /**
     * Counts only END-phase ticks that pass the property and null checks, so the schedule starts
     * once a world is loaded rather than at launch.
     */
    private static int ticks;
    /**
     * Set first thing in buildScene, so a build is not retried even if that call returned early.
     */
    private static boolean sceneBuilt;
    /**
     * Holds the server-side entity from buildScene and stays null until that server task has
     * spawned it, which later steps check for.
     */
    private static SovereignRevenantEntity sovereign;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END
                || !Boolean.getBoolean("prirofen.qa.capture")) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.m_91092_() == null) {
            return;
        }
        ticks++;
        if (ticks == 20 && !sceneBuilt) {
            buildScene(minecraft);
        }
        if (ticks >= 35 && ticks <= 235) {
            aimCamera(minecraft);
        }
        if (ticks == 125) {
            capture(minecraft, "revenant-sovereign-neutral.png");
        }
        // Runs on the server thread through execute, dropping the boss to 30 percent of its
        // maximum health and setting day time 18000 for the second screenshot.
        if (ticks == 155 && sovereign != null) {
            minecraft.m_91092_().execute(() -> {
                sovereign.m_21153_(sovereign.m_21233_() * 0.30F);
                if (sovereign.m_9236_() instanceof ServerLevel level) {
                    level.m_8615_(18_000L);
                }
            });
        }
        if (ticks == 225) {
            capture(minecraft, "revenant-sovereign-final-verdict.png");
        }
        if (ticks == 255) {
            minecraft.m_91395_();
        }
    }

    private static void buildScene(Minecraft minecraft) {
        sceneBuilt = true;
        // Hides the GUI so the screenshots show only the world.
        minecraft.f_91066_.f_92062_ = true;
        IntegratedServer server = minecraft.m_91092_();
        if (server == null || minecraft.f_91074_ == null) {
            return;
        }
        UUID playerId = minecraft.f_91074_.m_20148_();
        server.execute(() -> {
            // Looks the player up again by UUID on the server thread, since the client player
            // object is not the server's.
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            player.m_143403_(GameType.CREATIVE);
            ServerLevel level = player.m_284548_();
            BlockPos base = new BlockPos(0, 140, 0);
            base = buildQaStage(level, base);
            // Discards every boss of this type within 64 blocks of the stage, so a rerun in the
            // same world keeps only the new one.
            level.m_45976_(SovereignRevenantEntity.class, new AABB(base).m_82400_(64.0))
                    .forEach(Entity::m_146870_);
            // Puts the player 9.5 blocks toward +z and 2 up from the center, facing yaw 180
            // (toward -z) with pitch -7 (slightly up), so the boss is in view before aimCamera
            // starts.
            player.m_6021_(base.m_123341_() + 0.5, base.m_123342_() + 2.0, base.m_123343_() + 9.5);
            player.m_146922_(180.0F);
            player.m_5616_(180.0F);
            player.m_146926_(-7.0F);
            // Day time 12000 and 6000 ticks of clear weather, no rain or thunder, for the first
            // screenshot.
            level.m_8615_(12_000L);
            level.m_8606_(6_000, 0, false, false);
            sovereign = ModEntities.SOVEREIGN_REVENANT.get().m_20615_(level);
            if (sovereign == null) {
                return;
            }
            BlockPos bossPos = base.m_7494_();
            sovereign.setVerdict(player.m_20148_(), "PriroFen", DeathStyle.ARCANE, 5, bossPos);
            sovereign.m_7678_(bossPos.m_123341_() + 0.5, bossPos.m_123342_(), bossPos.m_123343_() + 0.5, 0.0F, 0.0F);
            // The boss stands one block above the floor center with its AI off, so it stays put
            // for both shots.
            sovereign.m_21557_(true);
            level.m_7967_(sovereign);
        });
    }

    /**
     * Clears a box around the center, lays a patterned floor, a rail and two
     * lantern-topped pillars, and returns the center.
     */
    private static BlockPos buildQaStage(ServerLevel level, BlockPos center) {
        // Clears x -18..18, y 0..18, z -12..18 around the center; the y 0 layer is then
        // overwritten by the floor.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-18, 0, -12), center.m_7918_(18, 18, 18))) {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
        for (int x = -18; x <= 18; x++) {
            for (int z = -12; z <= 18; z++) {
                // Uses the first block wherever |x|+|z| is a multiple of 6, giving diamond rings:
                // (3, 3) sums to 6 and gets it, while (1, 2) sums to 3 and gets the other block.
                var floor = (Math.abs(x) + Math.abs(z)) % 6 == 0
                        ? Blocks.f_50735_ : Blocks.f_152559_;
                level.m_46597_(center.m_7918_(x, 0, z), floor.m_49966_());
            }
        }
        for (int x = -16; x <= 16; x++) {
            level.m_46597_(center.m_7918_(x, 1, -6), Blocks.f_50350_.m_49966_());
        }
        for (int side : new int[] {-1, 1}) {
            int x = side * 11;
            for (int y = 1; y <= 10; y++) {
                level.m_46597_(center.m_7918_(x, y, -2), Blocks.f_152593_.m_49966_());
            }
            level.m_46597_(center.m_7918_(x, 11, -2), Blocks.f_50682_.m_49966_());
        }
        return center;
    }

    private static void capture(Minecraft minecraft, String fileName) {
        Screenshot.m_92295_(minecraft.f_91069_, fileName, minecraft.m_91385_(),
                message -> RevenantProtocol.LOGGER.info("QA screenshot {}: {}", fileName, message.getString()));
    }

    private static void aimCamera(Minecraft minecraft) {
        if (sovereign == null || minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }
        // The stored entity is the server copy, so its numeric id finds the matching client
        // entity; that lookup stays null until the client has received it.
        Entity clientBoss = minecraft.f_91073_.m_6815_(sovereign.m_19879_());
        if (clientBoss == null) {
            return;
        }
        Vec3 eye = minecraft.f_91074_.m_146892_();
        Vec3 target = clientBoss.m_20182_().m_82520_(0.0D, clientBoss.m_20206_() * 0.58D, 0.0D);
        Vec3 delta = target.m_82546_(eye);
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        // atan2 times 180/π gives degrees, and subtracting 90 converts to Minecraft yaw; a boss
        // straight toward -z gives atan2(-9, 0) = -90°, so yaw is -180, the same as 180.
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * 57.2957763671875D) - 90.0F;
        // Negated because negative pitch looks up: a target 2 blocks above the eye at 9 blocks
        // horizontal gives about -12.5°.
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * 57.2957763671875D);
        minecraft.f_91074_.m_146922_(yaw);
        minecraft.f_91074_.m_5616_(yaw);
        minecraft.f_91074_.m_146926_(pitch);
    }

    private SovereignVisualQaCapture() {
    }
}
