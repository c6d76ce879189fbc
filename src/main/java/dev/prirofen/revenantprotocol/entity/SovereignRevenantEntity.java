/*
 * Runs a boss monster bound to one debtor player, with the debtor's identity, name, death style
 * and debt held in synced entity data and set through setVerdict. Each server AI tick refreshes
 * the boss bar, pulls the debtor in as target, keeps the boss near its court anchor, and then runs
 * one-time events and a cooldown-driven rotation of area abilities chosen by health phase.
 * Incoming damage is scaled by phase and by whether the attacker is the debtor, and the damage
 * dealt feeds a ledger that punishes attackers. On death it drops loot and records the kill for
 * the debtor, and its fight state is saved and restored so a reload resumes mid-fight.
 */
package dev.prirofen.revenantprotocol.entity;

import dev.prirofen.revenantprotocol.data.RevenantSavedData;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public final class SovereignRevenantEntity extends Monster {
    /**
     * Stored as UUID text; empty means no debtor, and debtorId turns empty or malformed text into
     * an empty Optional.
     */
    private static final EntityDataAccessor<String> DEBTOR = SynchedEntityData.defineId(SovereignRevenantEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<String> DEBTOR_NAME = SynchedEntityData.defineId(SovereignRevenantEntity.class, EntityDataSerializers.STRING);
    /**
     * Holds a DeathStyle constant name in upper case; verdictStyle falls back to MELEE if the text
     * matches no constant.
     */
    private static final EntityDataAccessor<String> VERDICT_STYLE = SynchedEntityData.defineId(SovereignRevenantEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Integer> DEBT = SynchedEntityData.defineId(SovereignRevenantEntity.class, EntityDataSerializers.INT);
    /**
     * The boss bar is shown only to players tracking this entity (see startSeenByPlayer) and its
     * progress is refreshed every AI tick.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(getUUID(), Component.translatable("bossbar.revenantprotocol.sovereign"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10);
    /**
     * Ticks until the next sentence ability; the starting value delays the first one by 82 ticks
     * after a target exists.
     */
    private int abilityCooldown = 82;
    /**
     * Highest phase reached so far; it only rises, so each phase-change effect fires at most once,
     * even after healing.
     */
    private int lastPhase = 1;
    /**
     * Counts abilities cast, and the ability rotation in phases 2 and 3 is chosen from it.
     */
    private int sentenceIndex;
    /**
     * Running total of post-reduction damage taken; it resets each time it reaches 36.
     */
    private float damageLedger;
    private boolean introductionPlayed;
    private boolean finalStayUsed;
    /**
     * Point the boss is held near; when null it is filled with the current position on the next AI
     * tick.
     */
    @Nullable private BlockPos courtAnchor;

    /**
     * Persistence is required and removeWhenFarAway returns false, so the boss is never despawned
     * by distance.
     */
    public SovereignRevenantEntity(EntityType<? extends SovereignRevenantEntity> type, Level level) { super(type, level); xpReward = 185; setPersistenceRequired(); }
    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 390.0).add(Attributes.ATTACK_DAMAGE, 15.0).add(Attributes.ARMOR, 20.0).add(Attributes.ARMOR_TOUGHNESS, 8.0).add(Attributes.MOVEMENT_SPEED, 0.275).add(Attributes.FOLLOW_RANGE, 58.0).add(Attributes.KNOCKBACK_RESISTANCE, 0.86); }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); builder.define(DEBTOR, ""); builder.define(DEBTOR_NAME, "Unknown"); builder.define(VERDICT_STYLE, DeathStyle.MELEE.name()); builder.define(DEBT, 1); }
    /**
     * Debt is clamped to at least 1, so ability damage formulas always get a positive debt; the
     * anchor is stored as an immutable copy.
     */
    public void setVerdict(UUID debtor, String debtorName, DeathStyle style, int debt, BlockPos anchor) { entityData.set(DEBTOR, debtor.toString()); entityData.set(DEBTOR_NAME, debtorName); entityData.set(VERDICT_STYLE, style.name()); entityData.set(DEBT, Math.max(1, debt)); courtAnchor = anchor.immutable(); setCustomName(Component.translatable("entity.revenantprotocol.sovereign_revenant_named", debtorName)); setCustomNameVisible(true); bossEvent.setName(getDisplayName()); }
    public Optional<UUID> debtorId() { try { return entityData.get(DEBTOR).isBlank() ? Optional.empty() : Optional.of(UUID.fromString(entityData.get(DEBTOR))); } catch (IllegalArgumentException ignored) { return Optional.empty(); } }
    public int debt() { return entityData.get(DEBT); }
    public DeathStyle verdictStyle() { try { return DeathStyle.valueOf(entityData.get(VERDICT_STYLE)); } catch (IllegalArgumentException ignored) { return DeathStyle.MELEE; } }
    /**
     * With the 390 max health, phase 1 holds above 265.2 health, phase 2 above 140.4, and phase 3
     * below that; the max(1) guard avoids dividing by zero.
     */
    public int phase() { float ratio = getHealth() / Math.max(1.0F, getMaxHealth()); return ratio > 0.68F ? 1 : ratio > 0.36F ? 2 : 3; }

    @Override protected void registerGoals() { goalSelector.addGoal(0, new FloatGoal(this)); goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.06, false)); goalSelector.addGoal(6, new RandomStrollGoal(this, 0.62)); goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 24.0F)); goalSelector.addGoal(8, new RandomLookAroundGoal(this)); targetSelector.addGoal(1, new HurtByTargetGoal(this)); }
    @Override public boolean doHurtTarget(ServerLevel serverLevel, Entity target) { boolean hit = super.doHurtTarget(serverLevel, target); if (hit && target instanceof LivingEntity living) { living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 70, phase() - 1)); living.addEffect(new MobEffectInstance(MobEffects.GLOWING, 55, 0)); playSound(SoundEvents.WITHER_SKELETON_HURT, 1.15F, 0.62F + random.nextFloat() * 0.12F); } return hit; }
    /**
     * Projectiles in phase 2 or later take a 0.62 factor, and players other than a known debtor
     * take 0.55; both stack, so 10 projectile damage from a stranger becomes 3.41. No reduction
     * applies to players when there is no debtor. The hit is never below 0.5, but the ledger adds
     * the unfloored amount, and the attacker whose hit pushes the total to 36 gets Mining Fatigue.
     */
    @Override public boolean hurtServer(ServerLevel serverLevel, DamageSource source, float amount) { if (source.is(DamageTypeTags.IS_PROJECTILE) && phase() >= 2) amount *= 0.62F; if (source.getEntity() instanceof Player player && debtorId().filter(id -> !id.equals(player.getUUID())).isPresent()) amount *= 0.55F; boolean hurt = super.hurtServer(serverLevel, source, Math.max(0.5F, amount)); if (hurt && source.getEntity() instanceof LivingEntity attacker) { damageLedger += amount; if (damageLedger >= 36.0F) { damageLedger = 0.0F; attacker.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 80, 2)); serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, attacker.getX(), attacker.getY() + 1.0, attacker.getZ(), 42, 0.55, 0.9, 0.55, 0.08); } } return hurt; }

    @Override protected void customServerAiStep(ServerLevel level) {
        // Order matters: the anchor must exist before enforceCourt, and the debtor is bound as
        // target before the ability check reads getTarget.
        super.customServerAiStep(level); if (courtAnchor == null) courtAnchor = blockPosition(); bossEvent.setProgress(getHealth() / getMaxHealth()); bindDebtor(level); enforceCourt();
        // introductionPlayed is saved, so the roar and flames play once per boss, not once per
        // load.
        if (!introductionPlayed) { introductionPlayed = true; level.playSound(null, blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 2.2F, 0.58F); level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, getX(), getY() + 2.0, getZ(), 145, 1.7, 1.5, 1.7, 0.08); }
        // Health can skip from phase 1 to 3 in one hit; only the phase 3 effect then plays. The
        // cooldown drops to 12 so a sentence follows soon after the change.
        int phase = phase(); if (phase > lastPhase) { lastPhase = phase; abilityCooldown = 12; level.playSound(null, blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 1.75F, phase == 2 ? 0.72F : 0.48F); courtRing(level, phase == 2 ? ParticleTypes.SOUL : ParticleTypes.SCULK_SOUL, phase == 2 ? 10.0 : 13.0, phase == 2 ? 90 : 130); }
        // A one-time heal at or below 14% health (54.6 of 390): 54 health is added but capped at
        // 27% (105.3), so 50 health becomes 104.
        if (phase == 3 && !finalStayUsed && getHealth() <= getMaxHealth() * 0.14F) { finalStayUsed = true; setHealth(Math.min(getMaxHealth() * 0.27F, getHealth() + 54.0F)); level.playSound(null, blockPosition(), SoundEvents.TOTEM_USE, SoundSource.HOSTILE, 2.0F, 0.45F); level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, getX(), getY() + 1.8, getZ(), 120, 1.4, 1.3, 1.4, 0.16); }
        // The counter is decremented every tick even with no target, so after a long idle stretch
        // the next sentence fires on the first tick a target appears. Cooldowns reset to 86, 70 or
        // 54 ticks for phases 1 to 3. In phase 3, index 6 casts weighSouls while 4 and 5 cast
        // finalVerdict.
        if (--abilityCooldown <= 0 && getTarget() != null) { abilityCooldown = Math.max(42, 102 - phase * 16); sentenceIndex++; if (phase == 1) chainSentence(level); else if (phase == 2) { if ((sentenceIndex & 1) == 0) chainSentence(level); else weighSouls(level); } else { if (sentenceIndex % 3 == 0) weighSouls(level); else finalVerdict(level); } }
    }

    /**
     * Runs once a second; the debtor replaces any current target only if alive, not creative or
     * spectator, in this level and within 64 blocks.
     */
    private void bindDebtor(ServerLevel level) { if (tickCount % 20 != 0) return; debtorId().map(level.getServer().getPlayerList()::getPlayer).filter(player -> player.isAlive() && !player.isCreative() && !player.isSpectator()).filter(player -> player.level() == level && distanceToSqr(player) <= 64.0 * 64.0).ifPresent(this::setTarget); }
    /**
     * Pulls each player toward the boss with strength 0.56 to 0.72 by phase. Damage is 4 plus 0.35
     * per debt, with the bonus capped at 4, so debt 10 deals 7.5 and any debt of 12 or more deals
     * 8.
     */
    private void chainSentence(ServerLevel level) { var center = position(); for (ServerPlayer player : courtPlayers(level, 13.0)) { var pull = center.subtract(player.position()).normalize().scale(0.48 + phase() * 0.08); player.push(pull.x, 0.18, pull.z); player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 85, 2)); player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 85, 0)); player.hurtServer(level, damageSources().mobAttack(this), 4.0F + Math.min(4.0F, debt() * 0.35F)); } level.playSound(null, blockPosition(), SoundEvents.WITHER_SKELETON_HURT, SoundSource.HOSTILE, 1.45F, 0.52F); courtRing(level, ParticleTypes.SCULK_SOUL, 13.0, 96); }
    /**
     * Players above 62% health are weakened; those at or below it are given Speed instead, after
     * the style-specific trauma is applied.
     */
    private void weighSouls(ServerLevel level) { for (ServerPlayer player : courtPlayers(level, 17.0)) { applyRecordedTrauma(level, player); float ratio = player.getHealth() / Math.max(1.0F, player.getMaxHealth()); if (ratio > 0.62F) player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 115, 2)); else player.addEffect(new MobEffectInstance(MobEffects.SPEED, 70, 0)); level.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.0, player.getZ(), 48, 0.7, 0.9, 0.7, 0.12); } level.playSound(null, blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 1.4F, 0.86F); }
    /**
     * Magic damage is 6 plus 0.65 per debt, capped at 12, so debt 5 deals 9.25 and debt 10 or more
     * deals 12; players are then pushed outward.
     */
    private void finalVerdict(ServerLevel level) { for (ServerPlayer player : courtPlayers(level, 20.0)) { player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 95, 0)); player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 2)); player.hurtServer(level, damageSources().magic(), Math.min(12.0F, 6.0F + debt() * 0.65F)); var away = player.position().subtract(position()).normalize().scale(0.9); player.push(away.x, 0.34, away.z); } courtRing(level, ParticleTypes.SOUL_FIRE_FLAME, 17.0, 144); level.playSound(null, blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 1.8F, 0.42F); }
    /**
     * Each recorded death style maps to one effect replayed on the player.
     */
    private void applyRecordedTrauma(ServerLevel level, ServerPlayer player) { switch (verdictStyle()) { case PROJECTILE -> player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 2)); case FIRE -> player.igniteForSeconds(5.0F); case EXPLOSION -> player.hurtServer(level, damageSources().magic(), 6.0F); case FALL -> player.push(0.0, 0.75, 0.0); case DROWNING -> player.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 110, 2)); case ARCANE -> player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 110, 0)); case MELEE -> player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 105, 1)); default -> { } } }
    /**
     * Uses an axis-aligned box grown by the radius, so players within that range vertically and at
     * the box corners are included.
     */
    private List<ServerPlayer> courtPlayers(ServerLevel level, double radius) { return level.getEntitiesOfClass(ServerPlayer.class, getBoundingBox().inflate(radius), player -> !player.isCreative() && !player.isSpectator()); }
    /**
     * Places count particles evenly on a circle, so 96 particles are spaced 3.75 degrees apart at
     * the given radius just above the boss's feet.
     */
    private void courtRing(ServerLevel level, ParticleOptions particle, double radius, int count) { for (int i = 0; i < count; i++) { double angle = (Math.PI * 2.0) * i / count; level.sendParticles(particle, getX() + Math.cos(angle) * radius, getY() + 0.32, getZ() + Math.sin(angle) * radius, 1, 0.0, 0.04, 0.0, 0.0); } }
    /**
     * Beyond 36 blocks from the anchor, the boss is teleported to the anchor block's center one
     * block up, and its path is cleared so it does not walk straight back out.
     */
    private void enforceCourt() { if (courtAnchor != null && courtAnchor.distSqr(blockPosition()) > 36.0 * 36.0) { teleportTo(courtAnchor.getX() + 0.5, courtAnchor.getY() + 1.0, courtAnchor.getZ() + 0.5); getNavigation().stop(); } }

    @Override protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        // Drops three single items plus 3 to 5 oath threads, and records the kill in server saved
        // data only when a debtor id is known.
        super.dropCustomDeathLoot(level, source, recentlyHit); spawnAtLocation(level, ModItems.SOVEREIGN_RELIQUARY.get().getDefaultInstance()); spawnAtLocation(level, ModItems.SOVEREIGN_CORE.get().getDefaultInstance()); spawnAtLocation(level, ModItems.RECLAIMED_SOUL.get().getDefaultInstance()); spawnAtLocation(level, new ItemStack(ModItems.OATH_THREAD.get(), 3 + random.nextInt(3))); debtorId().ifPresent(id -> RevenantSavedData.get(level.getServer()).recordSovereignKill(id)); level.playSound(null, blockPosition(), SoundEvents.TOTEM_USE, SoundSource.HOSTILE, 2.0F, 0.72F);
    }
    @Override public void startSeenByPlayer(ServerPlayer player) { super.startSeenByPlayer(player); bossEvent.addPlayer(player); }
    @Override public void stopSeenByPlayer(ServerPlayer player) { super.stopSeenByPlayer(player); bossEvent.removePlayer(player); }
    /**
     * A verdict gives the boss a custom name, and this display name is the one shown on the boss
     * bar.
     */
    @Override public Component getDisplayName() { return hasCustomName() ? getCustomName() : Component.translatable("entity.revenantprotocol.sovereign_revenant"); }
    @Override public boolean removeWhenFarAway(double distance) { return false; }
    /**
     * The verdict style is written in lower case; the read side upper-cases it back before
     * valueOf.
     */
    @Override protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); debtorId().ifPresent(id -> output.putString("Debtor", id.toString())); output.putString("DebtorName", entityData.get(DEBTOR_NAME)); output.putString("VerdictStyle", verdictStyle().name().toLowerCase(Locale.ROOT)); output.putInt("Debt", debt()); if (courtAnchor != null) output.putLong("CourtAnchor", courtAnchor.asLong()); output.putInt("AbilityCooldown", abilityCooldown); output.putInt("LastPhase", lastPhase); output.putInt("SentenceIndex", sentenceIndex); output.putBoolean("IntroductionPlayed", introductionPlayed); output.putBoolean("FinalStayUsed", finalStayUsed); }
    /**
     * Defaults mirror defineSynchedData, and debt and cooldown are clamped to at least 1. A saved
     * anchor of 0 is treated as no anchor, so the next tick uses the current position. The boss
     * bar name is refreshed because the custom name is restored by the superclass.
     */
    @Override protected void readAdditionalSaveData(ValueInput input) { super.readAdditionalSaveData(input); entityData.set(DEBTOR, input.getStringOr("Debtor", "")); entityData.set(DEBTOR_NAME, input.getStringOr("DebtorName", "Unknown")); entityData.set(VERDICT_STYLE, input.getStringOr("VerdictStyle", "melee").toUpperCase(Locale.ROOT)); entityData.set(DEBT, Math.max(1, input.getIntOr("Debt", 1))); long savedAnchor = input.getLongOr("CourtAnchor", 0L); if (savedAnchor != 0L) courtAnchor = BlockPos.of(savedAnchor); abilityCooldown = Math.max(1, input.getIntOr("AbilityCooldown", 1)); lastPhase = Math.max(1, input.getIntOr("LastPhase", 1)); sentenceIndex = input.getIntOr("SentenceIndex", 0); introductionPlayed = input.getBooleanOr("IntroductionPlayed", false); finalStayUsed = input.getBooleanOr("FinalStayUsed", false); bossEvent.setName(getDisplayName()); }
}
