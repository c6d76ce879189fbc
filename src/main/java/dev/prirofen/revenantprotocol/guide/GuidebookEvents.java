/*
 * Gives a player the guide on first login, once per player, and only when this mod is the chosen
 * primary provider, so among sibling mods only one copy of this handler acts. If no guide is
 * already in the main inventory or offhand, one is added or dropped at the player's feet, and the
 * received flag is stored either way.
 */
package dev.prirofen.revenantprotocol.guide;

import dev.prirofen.revenantprotocol.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "revenantprotocol", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuidebookEvents {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!AstorGuidebookItem.isPrimaryProvider("revenantprotocol")) {
            return;
        }

        CompoundTag root = player.getPersistentData();
        // Stored under PlayerPersisted in Forge persistent data; getCompound returns a detached
        // new tag when the key is absent, which is why it is written back at the end.
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        if (persisted.m_128471_(AstorGuidebookItem.RECEIVED_TAG)) {
            return;
        }

        // Checks the main inventory and offhand only; a guide in an armor slot is not seen.
        boolean alreadyOwned = player.m_150109_().f_35974_.stream()
                .anyMatch(AstorGuidebookItem::isGuide)
                || player.m_150109_().f_35976_.stream().anyMatch(AstorGuidebookItem::isGuide);
        if (!alreadyOwned) {
            ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
            // Drops the book at the player when the inventory has no room for it.
            if (!player.m_36356_(guide)) {
                player.m_36176_(guide, false);
            }
        }
        persisted.m_128379_(AstorGuidebookItem.RECEIVED_TAG, true);
        root.m_128365_("PlayerPersisted", persisted);
    }

    private GuidebookEvents() {
    }
}
