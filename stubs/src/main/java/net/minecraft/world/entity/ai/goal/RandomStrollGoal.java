// Stand-in for Minecraft's RandomStrollGoal (not the game's code): recorded by the goal selector, never run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speed) {}
}
