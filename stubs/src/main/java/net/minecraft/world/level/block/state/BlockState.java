// Stand-in for Minecraft's BlockState (not the game's code): a block with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public record BlockState(Block getBlock) {
    public boolean is(Block block) { return getBlock == block; }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public boolean canBeReplaced() { return getBlock.isReplaceable(); }
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return getBlock.isFull(); }
    @Override public String toString() { return getBlock.toString(); }
}
