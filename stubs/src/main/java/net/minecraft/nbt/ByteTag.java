// Stand-in for Minecraft's ByteTag (not the game's code): an immutable byte value.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    public ByteTag copy() { return this; }
    public Number box() { return value; }
    public String toString() { return value + "b"; }
}
