// Stand-in for Minecraft's StringTag (not the game's code): an immutable string value.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
	public static StringTag valueOf(String value) { return new StringTag(value); }
	public static StringTag m_129297_(String value) { return valueOf(value); }
	public StringTag copy() { return this; }
}
