/*
 * Client tick fixture that, when the JVM system property sampleuser.qa.personal is true, stages
 * one personal revenant in a built arena and saves two screenshots from mirrored viewpoints.
 * clientTick counts END-phase ticks once a player, a level and an integrated server exist. It
 * builds at tick 20 and aims on every tick after 35. It captures at 95 and runs a server task at
 * 125 that restyles, turns and relights the scene. A second capture follows at 195 and a final
 * client call at 220. The revenant lives in a static field that build fills on the server thread.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Integrated-client fixture for personal-revenant visual QA captures. */
@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class PersonalVisualQaCapture {
    /**
     * Never reset, so each scheduled step fires at most once per JVM run.
     */
    private static int ticks;
    /**
     * Holds the server-side object created in build, so aim looks up the client level's entity by
     * its m_19879_ value rather than reading this one directly.
     */
    private static PersonalRevenantEntity revenant;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("sampleuser.qa.personal")) {
            return;
        }
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91073_ == null || client.m_91092_() == null) {
            return;
        }
        // Written on every qualifying tick, not once, so the option stays false for the whole run.
        client.f_91066_.f_92126_ = false;
        ticks++;
        if (ticks > 30 && client.f_91080_ != null) {
            client.m_91152_(null);
        }
        if (ticks == 20) build(client);
        if (ticks > 35) aim(client);
        if (ticks == 95) capture(client, "personal-revenant-front-production-f2.png");
        // Skipped when build produced no entity. orElseThrow would throw on the server thread if
        // no owner were set; build sets the owner from the player's uuid.
        if (ticks == 125 && revenant != null) {
            client.m_91092_().execute(() -> {
                revenant.setDeathRecord(revenant.ownerId().orElseThrow(), "SampleUser", DeathStyle.FIRE);
                revenant.m_146922_(30.0F);
                revenant.m_5616_(30.0F);
                revenant.m_5618_(30.0F);
                if (revenant.m_9236_() instanceof ServerLevel level) {
                    // 17 800 replaces the 11 500 set in build, for the second shot.
                    level.m_8615_(17_800L);
                    ServerPlayer owner = level.m_7654_().m_6846_()
                        .m_11259_(revenant.ownerId().orElseThrow());
                    // The position (-4.8, 142.5, 8.2) mirrors build's (4.8, 142.5, 8.2) across x =
                    // 0, so the second shot sees the revenant, now turned from -30 to 30, from the
                    // other side. Nothing moves if the owner is not online.
                    if (owner != null) owner.m_6021_(-4.8, 142.5, 8.2);
                }
            });
        }
        if (ticks == 195) capture(client, "personal-revenant-memory-shard-production-f2.png");
        if (ticks == 220) client.m_91395_();
    }

    private static void build(Minecraft client) {
        client.f_91066_.f_92062_ = true;
        IntegratedServer server = client.m_91092_();
        LocalPlayer source = client.f_91074_;
        if (server == null || source == null) return;
        UUID playerId = source.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) return;
            player.m_143403_(GameType.CREATIVE);
            BlockPos base = new BlockPos(0, 140, 0);
            ServerLevel level = player.m_284548_();
            // Only personal and sovereign revenants within 64 of base are passed to m_146870_;
            // other entities stay.
            level.m_45976_(PersonalRevenantEntity.class, new AABB(base).m_82400_(64.0))
                .forEach(Entity::m_146870_);
            level.m_45976_(SovereignRevenantEntity.class, new AABB(base).m_82400_(64.0))
                .forEach(Entity::m_146870_);
            // The box from (-16, 0, -12) to (16, 14, 16) around base is overwritten with one block
            // state before the floor and pillars go in.
            for (BlockPos pos : BlockPos.m_121940_(base.m_7918_(-16, 0, -12), base.m_7918_(16, 14, 16))) {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
            for (int x = -16; x <= 16; x++) {
                for (int z = -12; z <= 16; z++) {
                    // Positions where |x| + |z| is a multiple of 7, such as (3, 4) or (0, -7), get
                    // the first block; the rest get the second.
                    Block floor = (Math.abs(x) + Math.abs(z)) % 7 == 0
                        ? Blocks.f_50723_ : Blocks.f_152559_;
                    level.m_46597_(base.m_7918_(x, 0, z), floor.m_49966_());
                }
            }
            // Two 7-high columns at x = -9 and x = 9 with z = -3, each capped at y = 8 by a
            // different block.
            for (int side : new int[] {-1, 1}) {
                int x = side * 9;
                for (int y = 1; y <= 7; y++) {
                    level.m_46597_(base.m_7918_(x, y, -3), Blocks.f_152593_.m_49966_());
                }
                level.m_46597_(base.m_7918_(x, 8, -3), Blocks.f_50682_.m_49966_());
            }
            player.m_6021_(base.m_123341_() + 4.8, base.m_123342_() + 2.5, base.m_123343_() + 8.2);
            level.m_8615_(11_500L);
            level.m_8606_(6000, 0, false, false);

            // m_20615_ may return null. In that case nothing is placed, and aim and the tick-125
            // task skip their work.
            revenant = ModEntities.PERSONAL_REVENANT.get().m_20615_(level);
            if (revenant == null) return;
            revenant.setDeathRecord(playerId, "SampleUser", DeathStyle.ARCANE);
            // The revenant is placed at (0.5, 141, 0.5) with yaw -30, about 4.3 blocks in x and
            // 7.7 in z from the player.
            revenant.m_7678_(base.m_123341_() + 0.5, base.m_123342_() + 1.0,
                base.m_123343_() + 0.5, -30.0F, 0.0F);
            revenant.m_21557_(true);
            revenant.m_20331_(true);
            level.m_7967_(revenant);
        });
    }

    private static void aim(Minecraft client) {
        if (revenant == null || client.f_91074_ == null || client.f_91073_ == null) return;
        // Returns on every tick until the client level holds an entity under the server object's
        // m_19879_ value.
        Entity entity = client.f_91073_.m_6815_(revenant.m_19879_());
        if (entity == null) return;
        Vec3 eye = client.f_91074_.m_146892_();
        // The target is 1.45 above the entity's position. A target 1 below the eye and 1 away
        // horizontally gives -45 degrees, which is negated to a pitch of 45.
        Vec3 target = entity.m_20182_().m_82520_(0.0, 1.45, 0.0);
        Vec3 delta = target.m_82546_(eye);
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * 57.2957763671875) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * 57.2957763671875);
        client.f_91074_.m_146922_(yaw);
        client.f_91074_.m_5616_(yaw);
        client.f_91074_.m_146926_(pitch);
    }

    private static void capture(Minecraft client, String fileName) {
        Screenshot.m_92295_(client.f_91069_, fileName, client.m_91385_(),
            message -> RevenantProtocol.LOGGER.info("QA screenshot {}: {}", fileName, message.getString()));
    }

    private PersonalVisualQaCapture() {
    }
}
