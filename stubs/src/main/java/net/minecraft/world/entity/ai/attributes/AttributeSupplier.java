// Stand-in for Minecraft's AttributeSupplier (not the game's code): the attributes a type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public record AttributeSupplier(Map<Attribute, Double> values) {
    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        public Builder add(Attribute attribute) { return add(attribute, attribute.defaultValue()); }
        public Builder add(Attribute attribute, double value) { values.put(attribute, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
