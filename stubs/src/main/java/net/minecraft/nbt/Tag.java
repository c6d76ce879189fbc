// Stand-in for Minecraft's Tag (not the game's code): a value stored in NBT data.
package net.minecraft.nbt;

public interface Tag {
	Tag copy();
}
