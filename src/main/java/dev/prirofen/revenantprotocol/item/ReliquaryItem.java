/*
 * Implements the openable reliquary item, whose tier picks the loot table it rolls. On server-side
 * use it rolls that table with the player as origin and luck source. If the player's dry streak
 * has reached the pity threshold and nothing rare dropped, it adds an oath thread. It then gives
 * or drops every reward, records the outcome in the saved history, consumes one item outside
 * creative mode, and plays particles, a sound and a chat message. Client-side use only returns
 * success.
 */
package dev.prirofen.revenantprotocol.item;

import dev.prirofen.revenantprotocol.config.RevenantConfig;
import dev.prirofen.revenantprotocol.data.RevenantSavedData;
import dev.prirofen.revenantprotocol.registry.ModItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class ReliquaryItem extends Item {
    private final ReliquaryTier tier;

    public ReliquaryItem(ReliquaryTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public ReliquaryTier tier() {
        return tier;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // All rolling and history changes happen on the server side alone.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        ServerLevel serverLevel = serverPlayer.level();
        RevenantSavedData history = RevenantSavedData.get(serverPlayer.level().getServer());
        // The streak is read before this opening is recorded, hence the minus one. With a
        // threshold of 10 and a streak of 9, this tenth opening triggers pity.
        boolean pity = history.profile(player.getUUID()).dryStreak() >= RevenantConfig.PITY_THRESHOLD.get() - 1;
        // Each tier needs a loot table at gameplay/reliquary/<tier id> in the mod namespace.
        Identifier id = Identifier.fromNamespaceAndPath("revenantprotocol", "gameplay/reliquary/" + tier.id());
        LootTable table = serverLevel.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
        // The table is rolled with the chest parameter set, and the player's luck feeds any
        // quality-weighted entries.
        LootParams params = new LootParams.Builder(serverLevel)
                .withParameter(LootContextParams.ORIGIN, player.position())
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withLuck(player.getLuck())
                .create(LootContextParamSets.CHEST);
        List<ItemStack> rewards = table.getRandomItems(params);
        boolean rare = rewards.stream().anyMatch(ReliquaryItem::isRareReward);

        // Pity adds a thread only when the roll held nothing rare, and that thread then marks the
        // opening as rare for the history.
        if (pity && !rare) {
            rewards.add(ModItems.OATH_THREAD.get().getDefaultInstance());
            rare = true;
        }

        for (ItemStack reward : rewards) {
            // Whatever addItem could not fit into the inventory is dropped at the player.
            if (!serverPlayer.addItem(reward)) {
                serverPlayer.drop(reward, false);
            }
        }

        // The final rare flag is recorded, including a rare result that came from pity.
        history.recordReliquary(player.getUUID(), rare);
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        serverLevel.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0, player.getZ(), 32, 0.6, 0.7, 0.6, 0.08);
        serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY() + 1.0, player.getZ(), 40, 0.8, 0.8, 0.8, 0.12);
        serverLevel.playSound(null, player.blockPosition(), SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.PLAYERS, 1.0F,
                tier == ReliquaryTier.SOVEREIGN ? 0.65F : 1.2F);
        // The pity message is used whenever the threshold was met, even if the roll already held a
        // rare item. The count includes any added thread.
        player.sendSystemMessage(Component.translatable(
                pity ? "message.revenantprotocol.reliquary_pity" : "message.revenantprotocol.reliquary_opened",
                rewards.size()
        ).withStyle(tier.color()));

        return InteractionResult.CONSUME;
    }

    /**
     * Rare means one of these four mod items, including a sovereign reliquary itself.
     */
    private static boolean isRareReward(ItemStack stack) {
        return stack.is(ModItems.OATH_THREAD.get())
                || stack.is(ModItems.SOVEREIGN_CORE.get())
                || stack.is(ModItems.RECLAIMED_SOUL.get())
                || stack.is(ModItems.SOVEREIGN_RELIQUARY.get());
    }

    /**
     * Every tier except faded always glints, while faded falls back to the default rule, for
     * example glinting when enchanted.
     */
    @Override
    public boolean isFoil(ItemStack stack) {
        return tier != ReliquaryTier.FADED || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> tooltip,
            TooltipFlag flag
    ) {
        tooltip.accept(Component.translatable("tooltip.revenantprotocol.reliquary." + tier.id()).withStyle(tier.color()));
        tooltip.accept(Component.translatable("tooltip.revenantprotocol.reliquary.open").withStyle(ChatFormatting.GRAY));
    }
}
