/*
 * Registers client-side rendering for the two revenant entity types, on the mod event bus and only
 * on the client distribution. Each model's LAYER key is bound to its createLayer factory. Each
 * entity type from ModEntities is then bound to its renderer constructor, which reads those layers
 * when a renderer is built. The class only holds static handlers and cannot be instantiated.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    @SubscribeEvent
    public static void layerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ProductionPersonalRevenantModel.LAYER, ProductionPersonalRevenantModel::createLayer);
        event.registerLayerDefinition(SovereignRevenantModel.LAYER, SovereignRevenantModel::createLayer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.PERSONAL_REVENANT.get(), PersonalRevenantRenderer::new);
        event.registerEntityRenderer(ModEntities.SOVEREIGN_REVENANT.get(), SovereignRevenantRenderer::new);
    }

    private ClientModEvents() {
    }
}
