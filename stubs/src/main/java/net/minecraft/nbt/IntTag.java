// Stand-in for Minecraft's IntTag (not the game's code): an immutable int value.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public IntTag copy() { return this; }
    public Number box() { return value; }
    public String toString() { return value + ""; }
}
