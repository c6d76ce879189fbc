// Stand-in for Minecraft's LivingEntity (not the game's code): health, attributes, effects and equipment; damage kills and fires the death event.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, attackAnim, oAttackAnim;
    private int swingTime = -1;
    public float yBodyRot, yHeadRot;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); (type.attributes() != null ? type.attributes() : createLivingAttributes().build()).values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v))); health = getMaxHealth(); }
    public static AttributeSupplier.Builder createLivingAttributes() { return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED); }
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
    /**
     * Only the base value and armor-slot item bonuses are summed here; Minecraft also applies the
     * attribute's modifiers, such as those from effects.
     */
    public double getAttributeValue(Attribute attribute) { AttributeInstance instance = attributes.get(attribute); if (instance == null) return 0; double value = instance.getBaseValue(); for (EquipmentSlot slot : EquipmentSlot.values()) if (slot.isArmor()) value += getItemBySlot(slot).getItem().armorBonus(slot, attribute); return value; }
    public float getHealth() { return health; }
    public void setHealth(float value) { health = Math.max(0, Math.min(getMaxHealth(), value)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public boolean isInvulnerableTo(DamageSource source) { return isInvulnerable(); }
    /**
     * The full amount is subtracted here, with no armor reduction or short invulnerability after a
     * hit, both of which lower or block damage in Minecraft.
     */
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { if (!isAlive() || isInvulnerableTo(source)) return false; health = Math.max(0, health - amount); if (health <= 0) die(source); return true; }
    public void die(DamageSource source) { MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)); if (level() instanceof ServerLevel level) dropCustomDeathLoot(level, source, source.getEntity() instanceof Player); afterDeath(); }
    /**
     * Removal is immediate here; in Minecraft a dead living entity stays for a short death
     * animation before it is removed.
     */
    protected void afterDeath() { discard(); }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    public boolean addEffect(MobEffectInstance effect) { MobEffectInstance old = effects.get(effect.getEffect()); if (old != null && (old.getAmplifier() > effect.getAmplifier() || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false; effects.put(effect.getEffect(), effect); return true; }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
    public void removeAllEffects() { effects.clear(); }
    @Override public boolean isCurrentlyGlowing() { return super.isCurrentlyGlowing() || hasEffect(MobEffects.GLOWING); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public void swing(InteractionHand hand) { swingTime = 0; }
    public float getAttackAnim(float partialTick) { return oAttackAnim + (attackAnim - oAttackAnim) * partialTick; }
    @Override public void setYHeadRot(float value) { yHeadRot = value; }
    @Override public void setYBodyRot(float value) { yBodyRot = value; }
    public void aiStep() {}
    @Override public void tick() { super.tick(); MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)); effects.values().removeIf(effect -> !effect.tick()); aiStep(); oAttackAnim = attackAnim; if (swingTime >= 0) { swingTime++; attackAnim = swingTime / 6.0F; if (swingTime >= 6) { swingTime = -1; attackAnim = 0; } } }
    @Override protected void addAdditionalSaveData(ValueOutput output) { output.putFloat("Health", health); CompoundTag bases = new CompoundTag(), gear = new CompoundTag(); attributes.forEach((a, i) -> bases.putDouble(a.name(), i.getBaseValue())); output.tag().put("Attributes", bases); equipment.forEach((slot, stack) -> { if (!stack.isEmpty()) gear.put(slot.getName(), stack.save()); }); output.tag().put("Equipment", gear); }
    @Override protected void readAdditionalSaveData(ValueInput input) { CompoundTag bases = input.tag().getCompoundOrEmpty("Attributes"), gear = input.tag().getCompoundOrEmpty("Equipment"); attributes.forEach((a, i) -> i.setBaseValue(bases.getDoubleOr(a.name(), i.getBaseValue()))); for (EquipmentSlot slot : EquipmentSlot.values()) gear.getCompound(slot.getName()).ifPresent(t -> setItemSlot(slot, ItemStack.parse(t))); health = input.getFloatOr("Health", getMaxHealth()); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { setItemSlot(slot, stack); }
    public void m_21153_(float value) { setHealth(value); }
    public float m_21233_() { return getMaxHealth(); }
    public ItemStack m_21120_(InteractionHand hand) { return getItemInHand(hand); }
}
