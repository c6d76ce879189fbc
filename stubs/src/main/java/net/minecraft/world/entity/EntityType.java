// Stand-in for Minecraft's EntityType (not the game's code): a factory with size, id and the attributes registered for it.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.arrow.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
    public static final Map<Identifier, EntityType<?>> BY_ID = new LinkedHashMap<>();
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6F, 1.8F, Player.createAttributes());
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 0.6F, 1.95F, Zombie.createAttributes());
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25F, 0.25F, null);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, 0.5F, 0.5F, null);
    public static final EntityType<ArmorStand> ARMOR_STAND = vanilla("armor_stand", ArmorStand::new, 0.5F, 1.975F, null);
    public static final EntityType<ItemFrame> ITEM_FRAME = vanilla("item_frame", ItemFrame::new, 0.5F, 0.5F, null);
    private final EntityFactory<T> factory;
    private final float width, height;
    private final Identifier id;
    private AttributeSupplier attributes;
    private EntityType(EntityFactory<T> factory, float width, float height, Identifier id, AttributeSupplier attributes) { this.factory = factory; this.width = width; this.height = height; this.id = id; this.attributes = attributes; BY_ID.put(id, this); }
    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float width, float height, AttributeSupplier attributes) { return new EntityType<>(factory, width, height, Identifier.parse(name), attributes); }
    public static Optional<EntityType<?>> byId(String id) { return Optional.ofNullable(BY_ID.get(Identifier.parse(id))); }
    public Identifier id() { return id; }
    public float width() { return width; }
    public float height() { return height; }
    public AttributeSupplier attributes() { return attributes; }
    public void setAttributes(AttributeSupplier supplier) { attributes = supplier; }
    public Component getDescription() { return Component.translatable("entity." + id.getNamespace() + "." + id.getPath()); }
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }
    public T m_20615_(Level level) { return create(level, EntitySpawnReason.COMMAND); }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped here; in Minecraft the built type keeps it.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * This and clientTrackingRange are ignored here; Minecraft's builder records both on the
         * type it builds.
         */
        public Builder<T> fireImmune() { return this; }
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height, key.identifier(), null); }
    }
}
