// Stand-in for Minecraft's RandomLookAroundGoal (not the game's code): recorded by the goal selector, never run.
package net.minecraft.world.entity.ai.goal;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(net.minecraft.world.entity.Mob mob) {}
}
