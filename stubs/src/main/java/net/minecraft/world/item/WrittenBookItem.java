// Stand-in for Minecraft's WrittenBookItem (not the game's code): using it opens the book for the player.
package net.minecraft.world.item;

import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class WrittenBookItem extends Item {
    public WrittenBookItem(Properties properties) { super(properties); }
    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) { if (player instanceof ServerPlayer serverPlayer) serverPlayer.openItemGui(player.getItemInHand(hand), hand); return InteractionResult.SUCCESS; }
}
