// Stand-in for Forge's EntityJoinLevelEvent (not Forge's code): posted when an entity is added to a level.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public record EntityJoinLevelEvent(Entity getEntity, Level getLevel) {}
