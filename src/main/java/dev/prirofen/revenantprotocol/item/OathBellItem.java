/*
 * A bell that binds nearby revenants. pulse finds living marked monsters in a box around the
 * player, applies heavy slowness, mining fatigue and glowing to each, and stores an oath tick
 * count in their persistent data. It then plays particles and a bell sound and returns how many it
 * hit. Using the bell costs durability and a long cooldown only when something was hit; an empty
 * pulse costs only a short cooldown.
 */
package dev.prirofen.revenantprotocol.item;

import dev.prirofen.revenantprotocol.config.RevenantConfig;
import dev.prirofen.revenantprotocol.revenant.RevenantData;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class OathBellItem extends Item {
    public OathBellItem(Properties properties) {
        super(properties);
    }

    /**
     * pulse is static and needs only a ServerPlayer, a radius and a duration, not the item.
     * inflate grows the player's bounding box by the radius on every axis, so the search area is a
     * box, not a sphere.
     */
    public static int pulse(ServerPlayer player, int radius, int duration) {
        ServerLevel level = player.level();
        List<Monster> targets = level.getEntitiesOfClass(Monster.class, player.getBoundingBox().inflate(radius),
                candidate -> candidate.isAlive() && RevenantData.isRevenant(candidate));
        for (Monster target : targets) {
            // Amplifier 10 is Slowness XI and amplifier 4 is Mining Fatigue V. The flags make them
            // non-ambient with particles and an icon, while glowing hides its particles.
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, duration, 10, false, true, true));
            target.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, duration, 4, false, true, true));
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, duration, 0, false, false, true));
            // The stored tick count equals the effect duration, and a second pulse overwrites it.
            target.getPersistentData().putInt("revenantprotocol_oath_ticks", duration);
        }
        // The particle spread scales with the radius. At radius 10, the sculk souls spread 4.5
        // blocks and the souls 3.5 blocks horizontally.
        level.sendParticles(ParticleTypes.SCULK_SOUL, player.getX(), player.getY() + 1.0, player.getZ(),
                90, radius * 0.45, 1.4, radius * 0.45, 0.08);
        level.sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1.0, player.getZ(),
                60, radius * 0.35, 1.0, radius * 0.35, 0.35);
        level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 1.0F, 0.55F);
        return targets.size();
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client returns SUCCESS with no effect, so the pulse runs only on the server.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        // 120 ticks gives each effect six seconds.
        int affected = pulse(serverPlayer, RevenantConfig.OATH_RADIUS.get(), 120);
        // A miss costs only a 20-tick cooldown and no durability, and it returns SUCCESS rather
        // than CONSUME.
        if (affected == 0) {
            player.getCooldowns().addCooldown(stack, 20);
            player.sendSystemMessage(Component.translatable("message.revenantprotocol.oath_bell", 0)
                    .withStyle(ChatFormatting.GRAY));
            return InteractionResult.SUCCESS;
        }

        // Durability and the 180-tick (nine-second) cooldown are spent only when at least one
        // revenant was hit.
        stack.hurtAndBreak(1, serverPlayer, hand);
        player.getCooldowns().addCooldown(stack, 180);
        player.sendSystemMessage(Component.translatable("message.revenantprotocol.oath_bell", affected)
                .withStyle(ChatFormatting.AQUA));
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.revenantprotocol.oath_bell").withStyle(ChatFormatting.AQUA));
    }
}
