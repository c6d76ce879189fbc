// Stand-in for Minecraft's MeleeAttackGoal (not the game's code): recorded by the goal selector, never run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) {}
}
