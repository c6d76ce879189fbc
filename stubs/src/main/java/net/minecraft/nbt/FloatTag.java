// Stand-in for Minecraft's FloatTag (not the game's code): an immutable float value.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
    public FloatTag copy() { return this; }
    public Number box() { return value; }
    public String toString() { return value + "f"; }
}
