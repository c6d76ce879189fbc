// Stand-in for Minecraft's Entity (not the game's code): position, rotation, names, synced data and saving; no physics.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    protected final Random random = new Random();
    protected final SynchedEntityData entityData;
    private final DamageSources damageSources = new DamageSources();
    private CompoundTag persistentData = new CompoundTag();
    public int tickCount;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Component customName;
    private boolean invulnerable, glowingTag, removed;
    private int remainingFireTicks;
    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; SynchedEntityData.Builder builder = new SynchedEntityData.Builder(); defineSynchedData(builder); entityData = builder.build(); }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public Random getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getEyeY() { return y + getBbHeight() * 0.85; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float value) { yRot = value; }
    public void setXRot(float value) { xRot = value; }
    public void setYHeadRot(float value) {}
    public void setYBodyRot(float value) {}
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); setXRot(xRot); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getLookAngle() { double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot); return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)); }
    public float getBbWidth() { return type.width(); }
    public float getBbHeight() { return type.height(); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2.0; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void push(double dx, double dy, double dz) { deltaMovement = deltaMovement.add(dx, dy, dz); }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; if (level != null) level.removeEntity(this); }
    public CompoundTag getPersistentData() { return persistentData; }
    public void setCustomName(Component name) { customName = name; }
    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    /**
     * Ignored here; in Minecraft the flag is kept in synced data and decides whether the name tag
     * shows.
     */
    public void setCustomNameVisible(boolean visible) {}
    public Component getName() { return hasCustomName() ? customName : type.getDescription(); }
    public Component getDisplayName() { return getName(); }
    public void setGlowingTag(boolean glowing) { glowingTag = glowing; }
    public boolean isCurrentlyGlowing() { return glowingTag; }
    /**
     * The flag is dropped here; in Minecraft it goes into the synced data, and isNoGravity reads
     * it back.
     */
    public void setNoGravity(boolean value) {}
    public void setInvulnerable(boolean value) { invulnerable = value; }
    public boolean isInvulnerable() { return invulnerable; }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void clearFire() { remainingFireTicks = 0; }
    public DamageSources damageSources() { return damageSources; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    /**
     * Always uses the hostile category here; Minecraft plays at the entity's position in the
     * entity's own sound source, neutral for a plain entity, and skips silent entities.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, blockPosition(), sound, SoundSource.HOSTILE, volume, pitch); }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) { if (stack.isEmpty()) return null; ItemEntity item = new ItemEntity(level, x, y, z, stack); level.addFreshEntity(item); return item; }
    public void startSeenByPlayer(ServerPlayer player) {}
    public void stopSeenByPlayer(ServerPlayer player) {}
    /**
     * Fire only counts down here; in Minecraft a burning entity takes fire damage while the ticks
     * last.
     */
    public void tick() { tickCount++; if (remainingFireTicks > 0) remainingFireTicks--; }
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag(); ListTag pos = new ListTag();
        for (double v : new double[] {x, y, z}) pos.add(new DoubleTag(v));
        // These keys are this stub's own: Minecraft stores the UUID as an int array, yaw and pitch
        // in a Rotation list, and also saves Motion, which is lost here.
        tag.putString("id", type.id().toString()); tag.putString("UUID", uuid.toString()); tag.put("Pos", pos); tag.putFloat("Yaw", yRot); tag.putFloat("Pitch", xRot); tag.putInt("Fire", remainingFireTicks); tag.putInt("Age", tickCount);
        if (customName != null) tag.putString("CustomName", Component.Serializer.toJson(customName));
        tag.putBoolean("Invulnerable", invulnerable); tag.putBoolean("Glowing", glowingTag); tag.put("ForgeData", persistentData.copy());
        addAdditionalSaveData(new ValueOutput(tag));
        return tag;
    }
    public void load(CompoundTag tag) {
        uuid = UUID.fromString(tag.getStringOr("UUID", uuid.toString()));
        ListTag pos = tag.getListOrEmpty("Pos"); if (pos.size() == 3) setPos(((DoubleTag) pos.get(0)).value(), ((DoubleTag) pos.get(1)).value(), ((DoubleTag) pos.get(2)).value());
        yRot = tag.getFloatOr("Yaw", 0); xRot = tag.getFloatOr("Pitch", 0); remainingFireTicks = tag.getIntOr("Fire", 0); tickCount = tag.getIntOr("Age", 0);
        customName = tag.getString("CustomName").map(Component.Serializer::fromJson).orElse(null);
        invulnerable = tag.getBooleanOr("Invulnerable", false); glowingTag = tag.getBooleanOr("Glowing", false); persistentData = tag.getCompoundOrEmpty("ForgeData").copy();
        readAdditionalSaveData(new ValueInput(tag));
    }
    public static Optional<Entity> create(CompoundTag tag, Level level) { return EntityType.byId(tag.getStringOr("id", "")).map(type -> { Entity entity = type.create(level, EntitySpawnReason.LOAD); entity.load(tag); return entity; }); }
    @Override public String toString() { return String.format(Locale.ROOT, "#%d %s '%s' at %s", id, type.id(), getName().getString(), position()); }
    public void m_146870_() { discard(); }
    public void m_20242_(boolean value) { setNoGravity(value); }
    public void m_6593_(Component name) { setCustomName(name); }
    public void m_20340_(boolean visible) { setCustomNameVisible(visible); }
    public void m_20331_(boolean value) { setInvulnerable(value); }
    public void m_6021_(double x, double y, double z) { teleportTo(x, y, z); }
    public UUID m_20148_() { return getUUID(); }
    public void m_146922_(float value) { setYRot(value); }
    public void m_146926_(float value) { setXRot(value); }
    public void m_5616_(float value) { setYHeadRot(value); }
    public void m_5618_(float value) { setYBodyRot(value); }
    public Level m_9236_() { return level(); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { snapTo(x, y, z, yRot, xRot); }
    public int m_19879_() { return getId(); }
    public Vec3 m_20182_() { return position(); }
    public float m_20206_() { return getBbHeight(); }
    public Vec3 m_146892_() { return getEyePosition(); }
}
