// Stand-in for Minecraft's LookAtPlayerGoal (not the game's code): recorded by the goal selector, never run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance) {}
}
