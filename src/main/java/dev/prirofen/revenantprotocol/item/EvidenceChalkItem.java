/*
 * Lets a player mark the scene of their last recorded death. Used on a block in the same dimension
 * within 8 blocks of that spot, it lays a small snow outline with a redstone mark and is consumed;
 * otherwise it fails with a message.
 */
package dev.prirofen.revenantprotocol.item;

import dev.prirofen.revenantprotocol.data.RevenantSavedData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class EvidenceChalkItem extends Item {
    public EvidenceChalkItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Client-side calls have no ServerPlayer and simply pass, so every check and block change
        // happens on the server.
        if (!(context.getPlayer() instanceof ServerPlayer player)) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        RevenantSavedData.Profile record = RevenantSavedData.get(player.level().getServer()).profile(player.getUUID());
        // The block one below the recorded position is compared, since a click lands on the ground
        // under the death spot. 64 is 8 squared, so an offset of 6 and 5 (36 + 25 = 61) is
        // accepted and 7 and 5 (74) is not; the vertical offset counts too.
        BlockPos death = BlockPos.containing(record.lastX(), record.lastY() - 1.0, record.lastZ());
        // The dimension is compared as its identifier string against the stored text.
        boolean correctDimension = record.lastDimension().equals(level.dimension().identifier().toString());
        if (!record.hasLastMark() || !correctDimension || death.distSqr(context.getClickedPos()) > 64.0) {
            player.sendSystemMessage(Component.translatable("message.revenantprotocol.chalk_wrong_scene")
                    .withStyle(ChatFormatting.GRAY));
            return InteractionResult.FAIL;
        }

        // Pale outline of snow layers, with a red mark at one end
        BlockPos origin = context.getClickedPos().above();
        // These are seven cells in the horizontal plane one block above the click. The cell at (0,
        // -1) is left for the redstone mark.
        int[][] pale = {{0, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {-1, 1}};
        for (int[] point : pale) {
            // Only replaceable cells are filled, so existing solid blocks are kept. Flag 3
            // notifies neighbours and sends the change to clients.
            if (level.getBlockState(origin.offset(point[0], 0, point[1])).canBeReplaced()) {
                level.setBlock(origin.offset(point[0], 0, point[1]), Blocks.SNOW.defaultBlockState(), 3);
            }
        }
        if (level.getBlockState(origin.offset(0, 0, -1)).canBeReplaced()) {
            level.setBlock(origin.offset(0, 0, -1), Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        }
        level.playSound(null, origin, SoundEvents.SAND_PLACE, SoundSource.PLAYERS, 0.8F, 1.45F);
        // Creative players keep the chalk.
        if (!player.getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        player.sendSystemMessage(Component.translatable("message.revenantprotocol.scene_marked").withStyle(ChatFormatting.WHITE));
        return InteractionResult.CONSUME;
    }
}
