// Stand-in for Minecraft's Block (not the game's code): a block id with whether it is a full face, replaceable or a container.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

public class Block {
    private final String id;
    final boolean full, replaceable, container;
    private final BlockState state = new BlockState(this);
    Block(String id, boolean full, boolean replaceable, boolean container) { this.id = id; this.full = full; this.replaceable = replaceable; this.container = container; }
    public BlockState defaultBlockState() { return state; }
    public BlockState m_49966_() { return defaultBlockState(); }
    public boolean isFull() { return full; }
    public boolean isReplaceable() { return replaceable; }
    public boolean isContainer() { return container; }
    @Override public String toString() { return "minecraft:" + id; }
}
