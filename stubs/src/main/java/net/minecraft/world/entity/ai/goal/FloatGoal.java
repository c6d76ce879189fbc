// Stand-in for Minecraft's FloatGoal (not the game's code): recorded by the goal selector, never run.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal extends Goal {
    public FloatGoal(net.minecraft.world.entity.Mob mob) {}
}
