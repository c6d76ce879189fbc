// Stand-in for Minecraft's DoubleTag (not the game's code): an immutable double value.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
	public DoubleTag copy() { return this; }
}
