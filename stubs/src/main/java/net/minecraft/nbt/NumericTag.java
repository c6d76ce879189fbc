// Stand-in for Minecraft's NumericTag (not the game's code): an immutable byte, int, long or float value (doubles are DoubleTag).
package net.minecraft.nbt;

public record NumericTag(Number box) implements Tag {
	public NumericTag copy() { return this; }
}
