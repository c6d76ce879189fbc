/*
 * Runs a timed capture sequence off a static tick counter that advances at the end of each client
 * tick, with fixed counter values triggering each step. Building and moving run on the integrated
 * server through server.execute and set the shared center and target fields. On every later client
 * tick, aim reads target. Two screenshots are taken between these steps, and m_91395_ is called
 * last.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.world.SovereignCourt;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the static clientTick handler on the Forge bus, for the client
 * distribution only.
 */
@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SovereignCourtVisualQaCapture {
    /**
     * Counts only ticks that pass every guard in clientTick and is never reset, so each equality
     * check fires at most once per run.
     */
    private static int ticks;
    /**
     * Stays null until the build task has run on the server; moveToJudgmentKeep returns early
     * while it is null.
     */
    private static BlockPos center;
    /**
     * Written only inside server tasks; aim uses this initial value until the build task runs.
     */
    private static Vec3 target = Vec3.f_82478_;

    // Scripted QA run: builds the court, takes two screenshots and then quits the client.
    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Runs only when the JVM system property prirofen.qa.structure is "true", and only in the
        // END phase, so ticks advances once per client tick.
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.structure")) {
            return;
        }
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91073_ == null || client.m_91092_() == null) {
            return;
        }
        ticks++;
        if (client.f_91080_ != null) {
            client.m_91152_(null);
        }
        if (ticks == 25) {
            build(client);
        }
        if (ticks > 70) {
            aim(client);
        }
        if (ticks == 280) {
            capture(client, "revenant-sovereign-seven-verdict-court-exterior-f2.png");
        }
        // The move relies on center having been set by the task that build scheduled at tick 25.
        if (ticks == 310) {
            moveToJudgmentKeep(client);
        }
        if (ticks == 430) {
            capture(client, "revenant-sovereign-judgment-keep-f2.png");
        }
        if (ticks == 460) {
            client.m_91395_();
        }
    }

    private static void build(Minecraft client) {
        client.f_91066_.f_92062_ = true;
        IntegratedServer server = client.m_91092_();
        LocalPlayer local = client.f_91074_;
        if (server == null || local == null) {
            return;
        }
        UUID playerId = local.m_20148_();
        // The UUID is captured so the task can look up the server's own player; if that lookup
        // gives null, nothing is built and center stays null.
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            player.m_143403_(GameType.SPECTATOR);
            center = new BlockPos(-400, 150, 400);
            SovereignCourt.build(player.m_284548_(), center);
            // With center (-400, 150, 400), the arguments are -357.5, 175.0 and 351.5.
            player.m_6021_(center.m_123341_() + 42.5D, center.m_123342_() + 25.0D, center.m_123343_() - 48.5D);
            player.m_284548_().m_8615_(12800L);
            player.m_284548_().m_8606_(6000, 0, false, false);
            target = Vec3.m_82512_(center.m_6630_(9));
            RevenantProtocol.LOGGER.info("Built Sovereign Court QA at {}", center);
        });
    }

    private static void moveToJudgmentKeep(Minecraft client) {
        IntegratedServer server = client.m_91092_();
        LocalPlayer local = client.f_91074_;
        if (server == null || local == null || center == null) {
            return;
        }
        UUID playerId = local.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            // For the same center, the arguments are -399.5, 157.0 and 391.5.
            player.m_6021_(center.m_123341_() + 0.5D, center.m_123342_() + 7.0D, center.m_123343_() - 8.5D);
            target = Vec3.m_82512_(center.m_7918_(0, 8, 13));
        });
    }

    private static void aim(Minecraft client) {
        if (client.f_91074_ == null) {
            return;
        }
        Vec3 delta = target.m_82546_(client.f_91074_.m_146892_());
        // This is the length of delta in the x–z plane; for example, dx 3 and dz 4 give 5. The
        // factor 57.29578 is 180/π.
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * 57.29578F) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * 57.29578F);
        // Because aim reruns on every tick past 70, a new target takes effect on the next tick.
        client.f_91074_.m_146922_(yaw);
        client.f_91074_.m_5616_(yaw);
        client.f_91074_.m_146926_(pitch);
    }

    private static void capture(Minecraft client, String fileName) {
        // The callback only logs the file name together with the component's text.
        Screenshot.m_92295_(client.f_91069_, fileName, client.m_91385_(),
                component -> RevenantProtocol.LOGGER.info("QA screenshot {}: {}", fileName, component.getString()));
    }

    private SovereignCourtVisualQaCapture() {
    }
}
