// Stand-in for Minecraft's HurtByTargetGoal (not the game's code): recorded by the goal selector, never run.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.*;

public class HurtByTargetGoal extends Goal {
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) {}
}
