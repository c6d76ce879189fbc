/*
 * Registers the attribute sets for the two custom revenant entity types on the mod event bus. The
 * game needs these to build their health, damage and other attributes when the entities are
 * created.
 */
package dev.prirofen.revenantprotocol.event;

import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModBusEvents {
    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.PERSONAL_REVENANT.get(), PersonalRevenantEntity.createAttributes().build());
        event.put(ModEntities.SOVEREIGN_REVENANT.get(), SovereignRevenantEntity.createAttributes().build());
    }

    /**
     * Private constructor, because the class only holds its static listener.
     */
    private ModBusEvents() {
    }
}
