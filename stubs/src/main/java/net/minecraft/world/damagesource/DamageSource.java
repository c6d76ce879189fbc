// Stand-in for Minecraft's DamageSource (not the game's code): a damage type and the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.*;
import net.minecraft.world.entity.*;

public record DamageSource(DamageType type, Entity getEntity) {
    public String getMsgId() { return type.msgId(); }
    public boolean is(TagKey<DamageType> tag) { return type.tags().contains(tag); }
}
