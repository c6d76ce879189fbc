// Stand-in for Minecraft's Mob (not the game's code): target, persistence, drop chances and goal lists; goals are recorded, not run.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected int xpReward;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private final Navigation navigation = new Navigation();
    private LivingEntity target;
    private boolean persistenceRequired, noAi;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }
    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16); }
    protected void registerGoals() {}
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public boolean removeWhenFarAway(double distance) { return true; }
    public void setNoAi(boolean value) { noAi = value; }
    public Navigation getNavigation() { return navigation; }
    protected void customServerAiStep(ServerLevel level) {}
    public boolean doHurtTarget(ServerLevel level, Entity target) { swing(InteractionHand.MAIN_HAND); return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
    @Override public void tick() { super.tick(); if (!noAi && isAlive() && level() instanceof ServerLevel level) customServerAiStep(level); }
    /**
     * recentlyHit is ignored here; in Minecraft gear with a chance below 1 drops only when a
     * player made the kill, and such items come out damaged.
     */
    @Override protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) { for (EquipmentSlot slot : EquipmentSlot.values()) if (!getItemBySlot(slot).isEmpty() && random.nextFloat() < dropChances.getOrDefault(slot, 0.085F)) spawnAtLocation(level, getItemBySlot(slot)); }
    @Override protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); output.putBoolean("PersistenceRequired", persistenceRequired); output.putBoolean("NoAI", noAi); CompoundTag chances = new CompoundTag(); dropChances.forEach((slot, chance) -> chances.putFloat(slot.getName(), chance)); output.tag().put("DropChances", chances); }
    @Override protected void readAdditionalSaveData(ValueInput input) { super.readAdditionalSaveData(input); persistenceRequired = input.getBooleanOr("PersistenceRequired", false); noAi = input.getBooleanOr("NoAI", false); CompoundTag chances = input.tag().getCompoundOrEmpty("DropChances"); for (EquipmentSlot slot : EquipmentSlot.values()) if (chances.contains(slot.getName())) setDropChance(slot, chances.getFloatOr(slot.getName(), 0.085F)); }
    public void m_21557_(boolean value) { setNoAi(value); }
    /**
     * stop does nothing here; in Minecraft it clears the mob's current path.
     */
    public static final class Navigation { public void stop() {} }
}
