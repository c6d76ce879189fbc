/*
 * Registers the two revenant entity types under the mod namespace through a deferred register,
 * which register attaches to the mod bus. Both types are fire-immune, monster-category mobs built
 * from their entity constructors. They differ only in hitbox size and client tracking range.
 */
package dev.prirofen.revenantprotocol.registry;

import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "revenantprotocol");

    /**
     * The hitbox is 0.72 blocks wide and 2.08 blocks tall, and clients track the entity within 12
     * chunks. The resource key passed to build must match the name it is registered under.
     */
    public static final RegistryObject<EntityType<PersonalRevenantEntity>> PERSONAL_REVENANT = ENTITIES.register(
            "personal_revenant",
            () -> EntityType.Builder.of(PersonalRevenantEntity::new, MobCategory.MONSTER)
                    .sized(0.72F, 2.08F)
                    .fireImmune()
                    .clientTrackingRange(12)
                    .build(ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("revenantprotocol", "personal_revenant")
                    ))
    );

    /**
     * This type gets a larger hitbox of 1.45 by 3.65 blocks and a 16-chunk tracking range.
     */
    public static final RegistryObject<EntityType<SovereignRevenantEntity>> SOVEREIGN_REVENANT = ENTITIES.register(
            "sovereign_revenant",
            () -> EntityType.Builder.of(SovereignRevenantEntity::new, MobCategory.MONSTER)
                    .sized(1.45F, 3.65F)
                    .fireImmune()
                    .clientTrackingRange(16)
                    .build(ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("revenantprotocol", "sovereign_revenant")
                    ))
    );

    /**
     * Without this call, neither entity type exists at runtime.
     */
    public static void register(BusGroup bus) {
        ENTITIES.register(bus);
    }

    private ModEntities() {
    }
}
