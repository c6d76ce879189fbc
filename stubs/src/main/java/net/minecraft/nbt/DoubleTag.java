// Stand-in for Minecraft's DoubleTag (not the game's code): an immutable double value.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
    public DoubleTag copy() { return this; }
    public Number box() { return value; }
    public String toString() { return value + "d"; }
}
