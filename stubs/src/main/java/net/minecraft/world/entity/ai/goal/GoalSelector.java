// Stand-in for Minecraft's GoalSelector (not the game's code): keeps the goals by priority; runs none.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    public final List<String> goals = new ArrayList<>();
    public void addGoal(int priority, Goal goal) { goals.add(priority + ":" + goal.getClass().getSimpleName()); }
}
