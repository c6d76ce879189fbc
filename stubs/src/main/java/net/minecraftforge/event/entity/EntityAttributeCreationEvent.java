// Stand-in for Forge's EntityAttributeCreationEvent (not Forge's code): mod-bus event giving entity types their attributes.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public class EntityAttributeCreationEvent {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { type.setAttributes(supplier); }
}
