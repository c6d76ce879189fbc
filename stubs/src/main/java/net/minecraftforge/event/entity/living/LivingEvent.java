// Stand-in for Forge's LivingEvent (not Forge's code): events about a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;

public class LivingEvent {
    private final LivingEntity entity;
    public LivingEvent(LivingEntity entity) { this.entity = entity; }
    public LivingEntity getEntity() { return entity; }
    public static class LivingTickEvent extends LivingEvent { public LivingTickEvent(LivingEntity entity) { super(entity); } }
}
