/*
 * Prints the player's last recorded death on use: cause, death style, dimension and coordinates,
 * and the recorded loadout text. All of it is read from the saved per-player profile. With no
 * recorded death, it reports an empty ledger and returns FAIL.
 */
package dev.prirofen.revenantprotocol.item;

import dev.prirofen.revenantprotocol.data.RevenantSavedData;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class MortuaryLedgerItem extends Item {
    public MortuaryLedgerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The client returns SUCCESS without reading anything, because the saved data is only
        // reached through the server.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        RevenantSavedData.Profile record = RevenantSavedData.get(serverPlayer.level().getServer()).profile(player.getUUID());
        // hasLastMark guards every field printed below, so a player with no death yet gets only
        // the empty message.
        if (!record.hasLastMark()) {
            player.sendSystemMessage(Component.translatable("message.revenantprotocol.ledger_empty")
                    .withStyle(ChatFormatting.GRAY));
            return InteractionResult.FAIL;
        }

        player.sendSystemMessage(Component.translatable("message.revenantprotocol.ledger_header")
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        player.sendSystemMessage(Component.translatable("message.revenantprotocol.ledger_cause",
                record.lastSource()).withStyle(ChatFormatting.GRAY));
        // The stored style id is turned into the same deathstyle translation key that is used when
        // a death is announced.
        player.sendSystemMessage(Component.translatable("message.revenantprotocol.ledger_style",
                Component.translatable("deathstyle.revenantprotocol." + record.lastStyle())
                        .withStyle(ChatFormatting.RED)));
        // The int cast truncates toward zero, so an x of -3.7 shows as -3 rather than the block
        // coordinate -4.
        player.sendSystemMessage(Component.translatable("message.revenantprotocol.ledger_location",
                record.lastDimension(), (int) record.lastX(), (int) record.lastY(), (int) record.lastZ())
                .withStyle(ChatFormatting.GRAY));
        player.sendSystemMessage(Component.translatable("message.revenantprotocol.ledger_loadout",
                record.lastLoadout()).withStyle(ChatFormatting.DARK_GRAY));
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        // The tooltip is one fixed translated line and does not read the stack's data.
        lines.accept(Component.translatable("tooltip.revenantprotocol.mortuary_ledger").withStyle(ChatFormatting.GRAY));
    }
}
