// Stand-in for Minecraft's Goal (not the game's code): AI goals are recorded, not run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
