/*
 * Client tick fixture that, when the JVM system property sampleuser.qa.armor is true, stages a
 * fixed scene around the four Oathbound armor items and saves one screenshot. clientTick counts
 * END-phase ticks once a player, a level and an integrated server all exist. It runs a fixed
 * schedule: build at tick 25, aim on every tick after 45, capture at 135 and a final client call
 * at 165. build queues its world edits on the server thread and stores center, which aim reads on
 * the client thread. Until that task has run, center is null and aim does nothing.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.registry.ModItems;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class OathboundArmorVisualQaCapture {
    /**
     * Never reset, so each scheduled step fires at most once per JVM run. It advances only on
     * ticks that pass both checks in clientTick.
     */
    private static int ticks;
    /**
     * Written on the server thread inside build's task and read by aim on the client thread.
     */
    private static BlockPos center;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END
            || !Boolean.getBoolean("sampleuser.qa.armor")) {
            return;
        }
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91073_ == null || client.m_91092_() == null) {
            return;
        }
        ticks++;
        if (ticks == 25) {
            build(client);
        }
        // Aiming repeats on every tick rather than once, so the view still points at the target
        // after the server task moves the player.
        if (ticks > 45) {
            aim(client);
        }
        if (ticks == 135) {
            capture(client, "oathbound-armor-production-f2.png");
        }
        if (ticks == 165) {
            client.m_91395_();
        }
    }

    private static void build(Minecraft client) {
        client.f_91066_.f_92062_ = true;
        IntegratedServer server = client.m_91092_();
        LocalPlayer source = client.f_91074_;
        if (server == null || source == null) {
            return;
        }
        UUID playerId = source.m_20148_();
        // World edits run on the integrated server's thread. The player is looked up there again
        // by uuid, and the task returns if that player is gone.
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            player.m_143403_(GameType.CREATIVE);
            center = new BlockPos(0, 150, 0);
            ServerLevel level = player.m_284548_();
            // Every position in the box from (-10, 0, -5) to (10, 8, 11) around center is
            // overwritten with one block state before the floor, wall and frames are placed.
            for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-10, 0, -5),
                    center.m_7918_(10, 8, 11))) {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
            // Floor positions where |x| + |z| is a multiple of 6, such as (2, 4) or (-6, 0), get
            // the first block of the conditional; all others get the second.
            for (int x = -10; x <= 10; x++) {
                for (int z = -5; z <= 11; z++) {
                    level.m_46597_(center.m_7918_(x, 0, z),
                        ((Math.abs(x) + Math.abs(z)) % 6 == 0
                            ? Blocks.f_152593_
                            : Blocks.f_50734_).m_49966_());
                }
            }
            // A 15-wide, 6-high wall at z = -2 sits one block behind the frame row at z = -1.
            for (int x = -7; x <= 7; x++) {
                for (int y = 1; y <= 6; y++) {
                    level.m_46597_(center.m_7918_(x, y, -2),
                        Blocks.f_152559_.m_49966_());
                }
            }
            // Single blocks at x = -5 and x = 5 on the frame row flank the four frames at x = -3,
            // -1, 1 and 3.
            for (int x : new int[] {-5, 5}) {
                level.m_46597_(center.m_7918_(x, 5, -1),
                    Blocks.f_50682_.m_49966_());
            }
            // Every non-player entity inside the box grown by 24 around center is passed to
            // m_146870_ before the new stand and frames are added.
            level.m_6249_((Entity) null, new AABB(center).m_82400_(24.0),
                entity -> !(entity instanceof Player)).forEach(Entity::m_146870_);

            // With center at (0, 150, 0), the stand goes to (0.5, 151, 0.4) in front of the wall
            // and wears one of each armor item.
            ArmorStand specimen = new ArmorStand(level, center.m_123341_() + 0.5,
                center.m_123342_() + 1.0, center.m_123343_() + 0.4);
            specimen.m_31678_(true);
            specimen.m_31675_(true);
            specimen.m_20242_(true);
            specimen.m_6593_(Component.m_237113_("Oathbound Set"));
            specimen.m_20340_(true);
            specimen.m_8061_(EquipmentSlot.HEAD,
                new ItemStack(ModItems.OATHBOUND_HELMET.get()));
            specimen.m_8061_(EquipmentSlot.CHEST,
                new ItemStack(ModItems.OATHBOUND_CHESTPLATE.get()));
            specimen.m_8061_(EquipmentSlot.LEGS,
                new ItemStack(ModItems.OATHBOUND_LEGGINGS.get()));
            specimen.m_8061_(EquipmentSlot.FEET,
                new ItemStack(ModItems.OATHBOUND_BOOTS.get()));
            level.m_7967_(specimen);

            Item[] parts = {ModItems.OATHBOUND_HELMET.get(),
                ModItems.OATHBOUND_CHESTPLATE.get(),
                ModItems.OATHBOUND_LEGGINGS.get(),
                ModItems.OATHBOUND_BOOTS.get()};
            // Each frame takes the item at the same index, so the helmet hangs at x = -3 and the
            // boots at x = 3, all facing SOUTH toward the player's side.
            int[] xs = {-3, -1, 1, 3};
            for (int i = 0; i < parts.length; i++) {
                ItemFrame frame = new ItemFrame(level,
                    center.m_7918_(xs[i], 5, -1), Direction.SOUTH);
                frame.m_31789_(new ItemStack(parts[i]), false);
                frame.m_20331_(true);
                frame.m_20242_(true);
                level.m_7967_(frame);
            }
            // The player ends at (0.5, 152.7, 7.0), about seven blocks from the stand on the +z
            // side.
            player.m_6021_(center.m_123341_() + 0.5, center.m_123342_() + 2.7,
                center.m_123343_() + 7.0);
            level.m_8615_(6000L);
            level.m_8606_(6000, 0, false, false);
        });
    }

    private static void aim(Minecraft client) {
        if (center == null || client.f_91074_ == null) {
            return;
        }
        // The target is 3.1 above the vector built from center. Yaw comes from the X and Z parts
        // of the eye-to-target vector, and pitch comes from Y against the horizontal length.
        Vec3 target = Vec3.m_82512_(center).m_82520_(0.0, 3.1, 0.0);
        Vec3 delta = target.m_82546_(client.f_91074_.m_146892_());
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_
            + delta.f_82481_ * delta.f_82481_);
        // 57.2957... converts radians to degrees. A target straight along +Z gives arctangent(1,
        // 0) = 90 degrees, so yaw = 0. A target 1 below and 1 away gives pitch = 45, looking down.
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_)
            * 57.2957763671875) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal)
            * 57.2957763671875);
        client.f_91074_.m_146922_(yaw);
        client.f_91074_.m_5616_(yaw);
        client.f_91074_.m_146926_(pitch);
    }

    /**
     * The callback only logs the message the screenshot call returns, together with the file name.
     */
    private static void capture(Minecraft client, String fileName) {
        Screenshot.m_92295_(client.f_91069_, fileName, client.m_91385_(),
            message -> RevenantProtocol.LOGGER.info("QA screenshot {}: {}",
                fileName, message.getString()));
    }

    private OathboundArmorVisualQaCapture() { }
}
