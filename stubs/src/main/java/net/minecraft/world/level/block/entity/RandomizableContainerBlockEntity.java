// Stand-in for Minecraft's RandomizableContainerBlockEntity (not the game's code): a container; none is opened here, so no loot table is kept.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;

public class RandomizableContainerBlockEntity extends BlockEntity {
    public void setLootTable(ResourceKey<LootTable> table, long seed) {}
}
