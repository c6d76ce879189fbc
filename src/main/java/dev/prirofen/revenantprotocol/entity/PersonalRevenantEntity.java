/*
 * A hostile mob tied to one player's death: setDeathRecord stores the owner's UUID, name and death
 * style as strings in synced entity data, and the accessors parse them back with fallbacks. On the
 * server, aiStep re-aims at the owner once a second and, when the special cooldown runs out, uses
 * a counterattack picked by the stored death style. hurtServer ignores damage from every entity
 * except the owning player, while damage with no attacking entity still applies. The save and load
 * hooks write and restore the same three values, so ownership and style survive a reload.
 */
package dev.prirofen.revenantprotocol.entity;

import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class PersonalRevenantEntity extends Monster {
	/**
	 * The values are stored as strings so they sync to clients; an empty OWNER means no record has
	 * been set, and ownerId reports that as no owner.
	 */
	private static final EntityDataAccessor<String> OWNER = SynchedEntityData.defineId(PersonalRevenantEntity.class, EntityDataSerializers.STRING);
	private static final EntityDataAccessor<String> OWNER_NAME = SynchedEntityData.defineId(PersonalRevenantEntity.class, EntityDataSerializers.STRING);
	private static final EntityDataAccessor<String> STYLE = SynchedEntityData.defineId(PersonalRevenantEntity.class, EntityDataSerializers.STRING);

	/**
	 * Ticks left before the first special attack; it counts down only while a live target exists
	 * and is reset to 52 after each special.
	 */
	private int specialCooldown = 55;

	public PersonalRevenantEntity(EntityType<? extends PersonalRevenantEntity> type, Level level) {
		super(type, level);
		this.setPersistenceRequired();
		this.xpReward = 35;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 72)
				.add(Attributes.ATTACK_DAMAGE, 8)
				.add(Attributes.ARMOR, 8)
				.add(Attributes.MOVEMENT_SPEED, 0.29)
				.add(Attributes.FOLLOW_RANGE, 64)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.45);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// These defaults are what the accessors return until setDeathRecord or a load runs: no
		// owner, "Unknown", and melee.
		builder.define(OWNER, "");
		builder.define(OWNER_NAME, "Unknown");
		builder.define(STYLE, DeathStyle.MELEE.name());
	}

	/**
	 * The revenant belongs to no player until this is called; owner and style must be non-null
	 * because toString and name are called on them.
	 */
	public void setDeathRecord(UUID owner, String ownerName, DeathStyle style) {
		this.entityData.set(OWNER, owner.toString());
		this.entityData.set(OWNER_NAME, ownerName);
		this.entityData.set(STYLE, style.name());
		this.setCustomName(Component.translatable("entity.revenantprotocol.personal_revenant_named", ownerName));
		this.setCustomNameVisible(true);
	}

	public Optional<UUID> ownerId() {
		try {
			// A blank value means unset, and an unparsable one also gives empty, so isOwnedBy then
			// returns false for every player.
			return this.entityData.get(OWNER).isBlank() ? Optional.empty() : Optional.of(UUID.fromString(this.entityData.get(OWNER)));
		} catch (IllegalArgumentException ignored) {
			return Optional.empty();
		}
	}

	public String ownerName() {
		return this.entityData.get(OWNER_NAME);
	}

	public DeathStyle deathStyle() {
		try {
			// Any unknown style name falls back to MELEE, which also covers a bad value read from
			// a save.
			return DeathStyle.valueOf(this.entityData.get(STYLE));
		} catch (IllegalArgumentException ignored) {
			return DeathStyle.MELEE;
		}
	}

	public boolean isOwnedBy(UUID player) {
		return this.ownerId().filter(player::equals).isPresent();
	}

	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(0, new FloatGoal(this));
		this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.08, false));
		this.goalSelector.addGoal(6, new RandomStrollGoal(this, 0.72));
		this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 20));
		this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
		// This is the only target goal; aiming at the owner happens in aiStep instead.
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (this.level().isClientSide()) {
			return;
		}

		// Once a second, lock onto the owning player if they are alive, in this level and within 64 blocks.
		if (this.tickCount % 20 == 0 && this.level() instanceof ServerLevel serverLevel) {
			this.ownerId()
					.map(serverLevel.getServer().getPlayerList()::getPlayer)
					.filter(LivingEntity::isAlive)
					.filter(player -> player.level() == this.level() && this.distanceToSqr(player) <= 64.0 * 64.0)
					.ifPresent(this::setTarget);
		}

		LivingEntity target = this.getTarget();
		// The pre-decrement runs only when a live target exists, so the countdown pauses without
		// one; starting from 55, the first special fires on the 55th such tick and then every 52.
		if (target == null || !target.isAlive() || --this.specialCooldown > 0) {
			return;
		}

		// Special attack mirrors the way the owner died.
		this.specialCooldown = 52;
		switch (this.deathStyle()) {
			case PROJECTILE -> this.fireMemoryArrow(target);
			case FIRE -> {
				target.igniteForSeconds(5);
				this.playSound(SoundEvents.FIRECHARGE_USE, 1.0F, 0.7F);
			}
			case EXPLOSION -> {
				if (this.level() instanceof ServerLevel serverLevel) {
					target.hurtServer(serverLevel, this.damageSources().magic(), 5.0F);
					serverLevel.sendParticles(ParticleTypes.POOF, target.getX(), target.getY() + 1.0, target.getZ(), 35, 0.8, 0.8, 0.8, 0.12);
				}
				this.level().playSound(null, this.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 0.85F, 1.2F);
			}
			// FALL moves the revenant itself, adding 0.68 to its upward velocity rather than
			// affecting the target.
			case FALL -> this.setDeltaMovement(this.getDeltaMovement().add(0.0, 0.68, 0.0));
			// Amplifier 1 is Slowness II, and 90 ticks last 4.5 seconds.
			case DROWNING -> target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 90, 1));
			case ARCANE -> {
				target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 90, 1));
				this.heal(4.0F);
			}
			case MELEE -> this.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 80, 0));
			default -> {
			}
		}
	}

	private void fireMemoryArrow(LivingEntity target) {
		Arrow arrow = new Arrow(this.level(), this, Items.ARROW.getDefaultInstance(), null);
		arrow.setBaseDamage(5.0);
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		// The height difference is measured from the arrow's spawn position, not from the
		// revenant's feet.
		double dy = target.getEyeY() - arrow.getY();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// The aim is raised by 3% of the horizontal distance to offset arrow drop; for example, a
		// target 20 blocks away raises dy by 0.6.
		arrow.shoot(dx, dy + horizontal * 0.03, dz, 1.9F, 2.0F);
		this.level().addFreshEntity(arrow);
		this.playSound(SoundEvents.SKELETON_SHOOT, 1.0F, 0.72F);
	}

	// Only the owning player, or damage without an attacking entity, can hurt the revenant.
	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// A player who is not the owner deals no damage.
		if (source.getEntity() instanceof Player player && !this.isOwnedBy(player.getUUID())) {
			return false;
		}
		// Any other attacking entity is also refused, so only environmental damage with no
		// attacker and the owner's attacks reach the parent class.
		if (source.getEntity() != null && !(source.getEntity() instanceof Player)) {
			return false;
		}
		return super.hurtServer(level, source, amount);
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		super.addAdditionalSaveData(output);
		// The Owner key is left out when there is no valid owner, so a reload leaves OWNER at its
		// empty default.
		this.ownerId().ifPresent(uuid -> output.putString("Owner", uuid.toString()));
		output.putString("OwnerName", this.ownerName());
		// The style is saved in lowercase, and readAdditionalSaveData upper-cases it again before
		// deathStyle calls valueOf.
		output.putString("DeathStyle", this.deathStyle().name().toLowerCase(Locale.ROOT));
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		input.getString("Owner").ifPresent(value -> {
			try {
				// Parsing and reprinting the UUID checks the saved string; an invalid one clears
				// the owner instead of failing the load.
				this.entityData.set(OWNER, UUID.fromString(value).toString());
			} catch (IllegalArgumentException ignored) {
				this.entityData.set(OWNER, "");
			}
		});
		this.entityData.set(OWNER_NAME, input.getStringOr("OwnerName", "Unknown"));
		// A missing key becomes "melee", which upper-cases to MELEE.
		this.entityData.set(STYLE, input.getStringOr("DeathStyle", "melee").toUpperCase(Locale.ROOT));
	}
}
