// Stand-in for Minecraft's AttributeInstance (not the game's code): a base value; the owner adds its equipment bonuses.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;
    public AttributeInstance(double base) { this.base = base; }
    public double getBaseValue() { return base; }
    public void setBaseValue(double value) { base = value; }
}
