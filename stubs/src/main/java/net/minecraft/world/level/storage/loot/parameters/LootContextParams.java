// Stand-in for Minecraft's LootContextParams (not the game's code): the parameters the mod passes.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public final class LootContextParams {
    public static final LootContextParam<Vec3> ORIGIN = new LootContextParam<>("origin");
    public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>("this_entity");
}
