// Stand-in for Minecraft's BlockBehaviour (not the game's code): only the block properties with their id.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public abstract class BlockBehaviour {
    public static class Properties {
        private ResourceKey<Block> id;
        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> key) { id = key; return this; }
        public ResourceKey<Block> id() { return id; }
    }
}
