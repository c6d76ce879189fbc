// Stand-in for Minecraft's AttributeInstance (not the game's code): a base value plus equipment bonuses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double base;
    public double bonus;
    public AttributeInstance(Attribute attribute, double base) { this.attribute = attribute; this.base = base; }
    public Attribute getAttribute() { return attribute; }
    public double getBaseValue() { return base; }
    public void setBaseValue(double value) { base = value; }
    public double getValue() { return base + bonus; }
}
