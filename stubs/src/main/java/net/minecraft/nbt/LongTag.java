// Stand-in for Minecraft's LongTag (not the game's code): an immutable long value.
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
    public LongTag copy() { return this; }
    public Number box() { return value; }
    public String toString() { return value + "L"; }
}
