/*
 * Server-side game hooks that turn deaths into revenants and tie them to per-player saved history.
 * When a player dies, that player's previous revenant is discarded first. Then either a personal
 * revenant wearing copies of the player's gear is spawned or, when the next debt is a multiple of
 * the configured interval, a court is built and a sovereign is spawned there; in both cases the
 * death is recorded in RevenantSavedData. Killing your own personal revenant drops rewards and
 * records the kill, and killing a marked monster may drop a reliquary matching its tier. Hostiles
 * joining a server level are rolled once to become faded revenants. Per-tick hooks drive the
 * Oathbound set effects and the death-style particles.
 */
package dev.prirofen.revenantprotocol.event;

import dev.prirofen.revenantprotocol.command.RevenantCommands;
import dev.prirofen.revenantprotocol.compat.Messages;
import dev.prirofen.revenantprotocol.config.RevenantConfig;
import dev.prirofen.revenantprotocol.data.RevenantSavedData;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.item.OathboundArmorItem;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;
import dev.prirofen.revenantprotocol.revenant.RevenantData;
import dev.prirofen.revenantprotocol.world.SovereignCourt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RevenantEvents {
    /**
     * The six slots copied from a dying player onto the personal revenant. Each slot is also given
     * a zero drop chance, so the copied items are not dropped when the revenant dies.
     */
    private static final EquipmentSlot[] MIRRORED_SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET,
            EquipmentSlot.MAINHAND,
            EquipmentSlot.OFFHAND
    };

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        RevenantCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // A hostile is rolled once: the mark is saved with it, so loading it again never re-rolls.
        if (event.getLevel() instanceof ServerLevel && event.getEntity() instanceof Monster mob
                && !(mob instanceof PersonalRevenantEntity) && !(mob instanceof SovereignRevenantEntity)
                && !mob.getPersistentData().getBooleanOr(RevenantData.SPAWN_CHECKED, false)) {
            mob.getPersistentData().putBoolean(RevenantData.SPAWN_CHECKED, true);
            // With a configured chance of 0.05, a draw of 0.03 passes and 0.07 does not.
            // nextInt(2) yields 0 or 1, so the value passed to makeFaded is 1 or 2.
            if (mob.getRandom().nextDouble() < RevenantConfig.NATURAL_REVENANT_CHANCE.get()) {
                RevenantData.makeFaded(mob, 1 + mob.getRandom().nextInt(2));
            }
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (RevenantConfig.DEATH_REVENANTS.get()) {
                spawnPersonalRevenant(player, event);
            }
            // Returning here means the revenant checks below only ever see non-player deaths,
            // whether or not death revenants are enabled.
            return;
        }

        // Only the owner settles the debt. A personal revenant killed by another player, or by a
        // non-player source, gives no evidence, fragments or kill record.
        if (event.getEntity() instanceof PersonalRevenantEntity revenant
                && event.getSource().getEntity() instanceof ServerPlayer killer
                && revenant.isOwnedBy(killer.getUUID())) {
            revenant.spawnAtLocation(killer.level(), ModItems.RECOVERED_EVIDENCE.get().getDefaultInstance());
            // nextInt(3) gives 0 to 2, so 2 to 4 memory fragments drop at the revenant's position
            // in the killer's level.
            revenant.spawnAtLocation(killer.level(), new ItemStack(ModItems.MEMORY_FRAGMENT.get(), 2 + revenant.getRandom().nextInt(3)));
            RevenantSavedData.get(killer.level().getServer()).recordRevenantKill(killer.getUUID(), true);
            Messages.send(killer, Component.translatable("message.revenantprotocol.debt_settled"));
            killer.level().playSound(null, revenant.blockPosition(), SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 0.9F, 0.6F);
        }

        // A RevenantData revenant killed by a player may drop the reliquary of its tier.
        if (event.getEntity() instanceof Monster mob && RevenantData.isRevenant(mob) && mob.level() instanceof ServerLevel level
                && event.getSource().getEntity() instanceof ServerPlayer
                && mob.getRandom().nextDouble() < RevenantConfig.RELIQUARY_DROP_CHANCE.get()) {
            // Tier 3 maps to the sovereign reliquary and tier 2 to the haunted one. Every other
            // tier value, including 1, falls through to the faded reliquary.
            int tier = RevenantData.tier(mob);
            mob.spawnAtLocation(level, new ItemStack(tier == 3 ? ModItems.SOVEREIGN_RELIQUARY.get()
                    : tier == 2 ? ModItems.HAUNTED_RELIQUARY.get() : ModItems.FADED_RELIQUARY.get()));
        }
    }

    /**
     * Order matters here. The previous revenant's UUID and the debt are read from the profile and
     * that revenant is removed before anything is spawned, and recordDeath runs only after the new
     * entity exists, so its UUID can be stored.
     */
    private static void spawnPersonalRevenant(ServerPlayer player, LivingDeathEvent death) {
        ServerLevel level = player.level();
        RevenantSavedData history = RevenantSavedData.get(player.level().getServer());
        RevenantSavedData.Profile previous = history.profile(player.getUUID());
        removePrevious(player, previous.lastRevenant());

        DeathStyle style = DeathStyle.classify(death.getSource());
        // With an interval of 5 and a stored debt of 4, nextDebt is 5 and 5 % 5 == 0, so this
        // death summons a sovereign instead. A stored debt of 5 gives 6 and a personal revenant.
        int nextDebt = previous.soulDebt() + 1;
        if (nextDebt % RevenantConfig.SOVEREIGN_DEBT_INTERVAL.get() == 0) {
            spawnSovereign(player, death, history, style, nextDebt);
            return;
        }

        PersonalRevenantEntity revenant = ModEntities.PERSONAL_REVENANT.get().create(level, EntitySpawnReason.EVENT);
        // If no instance can be created, nothing spawns and this death is not recorded at all.
        if (revenant == null) {
            return;
        }
        revenant.setDeathRecord(player.getUUID(), player.getGameProfile().name(), style);
        // The revenant is offset 1.5 blocks on both horizontal axes and turned 180 degrees from
        // the player's yaw, so it faces the opposite way to the player.
        revenant.snapTo(player.getX() + 1.5, player.getY(), player.getZ() + 1.5, player.getYRot() + 180, 0);

        List<String> loadout = new ArrayList<>();
        for (EquipmentSlot slot : MIRRORED_SLOTS) {
            // copy() gives the revenant its own stacks, leaving the player's items where they are.
            ItemStack copy = player.getItemBySlot(slot).copy();
            if (!copy.isEmpty()) {
                revenant.setItemSlot(slot, copy);
                // Each loadout entry reads slot name, '=', then the item's display name. The
                // entries are joined with ', ' for the record, or replaced by "empty" when every
                // slot was empty.
                loadout.add(slot.getName() + "=" + copy.getHoverName().getString());
            }
            // The drop chance is cleared for every mirrored slot, including slots that stayed
            // empty.
            revenant.setDropChance(slot, 0.0F);
        }

        int priorDeaths = previous.deaths();
        // Scaling uses the deaths recorded before this one. With 5 prior deaths, health is 64 + 20
        // = 84 and damage is 7 + 2.5 = 9.5. Both caps, 120 health and 14 damage, are reached at 14
        // prior deaths.
        if (revenant.getAttribute(Attributes.MAX_HEALTH) != null) {
            revenant.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Math.min(120.0D, 64.0D + priorDeaths * 4.0D));
        }
        if (revenant.getAttribute(Attributes.ATTACK_DAMAGE) != null) {
            revenant.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Math.min(14.0D, 7.0D + priorDeaths * 0.5D));
        }
        // Current health is set after the base value is raised, so the revenant starts at its
        // scaled maximum rather than its default.
        revenant.setHealth(revenant.getMaxHealth());
        level.addFreshEntity(revenant);

        // The source text is the damage message id, plus ' / ' and the attacker's type name when
        // an entity caused the death, for example a message id followed by " / " and a mob name.
        String source = death.getSource().getMsgId();
        Entity attacker = death.getSource().getEntity();
        if (attacker != null) {
            source += " / " + attacker.getType().getDescription().getString();
        }
        // The returned number fills the death_recorded message as the record number.
        int recordNumber = history.recordDeath(player.getUUID(), level.dimension(), player.blockPosition(), revenant.getUUID(),
                source, style.id(), loadout.isEmpty() ? "empty" : String.join(", ", loadout));
        level.sendParticles(ParticleTypes.SCULK_SOUL, revenant.getX(), revenant.getY() + 1, revenant.getZ(), 85, 0.8, 1.2, 0.8, 0.06);
        level.playSound(null, revenant.blockPosition(), SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.HOSTILE, 1.0F, 0.58F);
        Messages.send(player, Component.translatable("message.revenantprotocol.death_recorded", recordNumber,
                Component.translatable("deathstyle.revenantprotocol." + style.id())));
    }

    /**
     * Reached instead of the personal spawn when the debt lands on the interval. The sovereign
     * copies no gear and gets no death-count scaling here; the debt count and the court anchor go
     * into setVerdict instead.
     */
    private static void spawnSovereign(ServerPlayer player, LivingDeathEvent death, RevenantSavedData history, DeathStyle style, int nextDebt) {
        ServerLevel level = player.level();
        SovereignRevenantEntity sovereign = ModEntities.SOVEREIGN_REVENANT.get().create(level, EntitySpawnReason.EVENT);
        // Returning here also skips recordDeath, so this death is not recorded when no sovereign
        // can be created.
        if (sovereign == null) {
            return;
        }
        // The court is located from the player's death block and then built. build returns the
        // anchor, whose block centre is where the sovereign is placed and which setVerdict also
        // stores.
        BlockPos court = SovereignCourt.locate(level, player.blockPosition());
        BlockPos anchor = SovereignCourt.build(level, court);
        sovereign.setVerdict(player.getUUID(), player.getGameProfile().name(), style, nextDebt, anchor);
        sovereign.snapTo(anchor.getX() + 0.5, anchor.getY(), anchor.getZ() + 0.5, player.getYRot() + 180, 0);
        level.addFreshEntity(sovereign);

        String source = death.getSource().getMsgId();
        Entity attacker = death.getSource().getEntity();
        if (attacker != null) {
            source += " / " + attacker.getType().getDescription().getString();
        }
        // A sovereign death stores the fixed loadout text "sovereign court". The returned value is
        // shown as the debt in the awakening message.
        int debt = history.recordDeath(player.getUUID(), level.dimension(), player.blockPosition(), sovereign.getUUID(),
                source, style.id(), "sovereign court");
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, sovereign.getX(), sovereign.getY() + 1.8, sovereign.getZ(), 160, 1.5, 1.6, 1.5, 0.09);
        level.playSound(null, sovereign.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 2.0F, 0.48F);
        Messages.send(player, Component.translatable("message.revenantprotocol.sovereign_debt_awakened", debt));
    }

    /**
     * The old revenant is looked up in every loaded level, since it may sit in another dimension.
     * Only a personal or sovereign revenant with that UUID is discarded, and one in an unloaded
     * chunk is not found and stays.
     */
    private static void removePrevious(ServerPlayer player, UUID previous) {
        if (previous == null) {
            return;
        }
        for (ServerLevel level : player.level().getServer().getAllLevels()) {
            Entity entity = level.getEntity(previous);
            if (entity instanceof PersonalRevenantEntity || entity instanceof SovereignRevenantEntity) {
                entity.discard();
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Every 20 ticks, a player wearing an Oathbound helmet gets the set check. applyArmorSet
        // itself verifies the other three pieces.
        if (event.getEntity() instanceof ServerPlayer player && player.tickCount % 20 == 0
                && player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof OathboundArmorItem armor) {
            armor.applyArmorSet(player.level(), player);
        }

        // Every 8 ticks, each personal revenant on the server emits four particles chosen by how
        // its player died.
        if (event.getEntity() instanceof PersonalRevenantEntity revenant
                && revenant.level() instanceof ServerLevel level
                && revenant.tickCount % 8 == 0) {
            // The switch has no default, so any new DeathStyle constant needs a case here before
            // this compiles.
            SimpleParticleType particle = switch (revenant.deathStyle()) {
                case FIRE -> ParticleTypes.SMALL_FLAME;
                case EXPLOSION -> ParticleTypes.POOF;
                case PROJECTILE -> ParticleTypes.CRIT;
                case DROWNING -> ParticleTypes.BUBBLE;
                case ARCANE -> ParticleTypes.ENCHANT;
                case FALL -> ParticleTypes.CLOUD;
                case MELEE -> ParticleTypes.ASH;
            };
            level.sendParticles(particle, revenant.getX(), revenant.getY() + 1.0, revenant.getZ(), 4, 0.35, 0.75, 0.35, 0.02);
        }
    }

    private RevenantEvents() {
    }
}
