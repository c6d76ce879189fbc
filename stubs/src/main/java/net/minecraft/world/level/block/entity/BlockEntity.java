// Stand-in for Minecraft's BlockEntity (not the game's code): the extra part of a block; none keeps state here.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {}
