// Minecraft stand-in.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.Map;

public record AttributeSupplier(Map<Attributes, Double> values) {
    /**
     * A missing attribute gives its default here; Minecraft throws instead.
     */
    public double getValue(Attributes attribute) { return values.getOrDefault(attribute, attribute.defaultValue); }

    public static class Builder {
        private final Map<Attributes, Double> values = new EnumMap<>(Attributes.class);

        public Builder add(Attributes attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
