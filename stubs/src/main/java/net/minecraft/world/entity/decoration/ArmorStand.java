// Stand-in for Minecraft's ArmorStand (not the game's code): a living display entity wearing equipment.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ArmorStand extends LivingEntity {
    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }
    public ArmorStand(Level level, double x, double y, double z) { this(EntityType.ARMOR_STAND, level); setPos(x, y, z); }
    public void setNoBasePlate(boolean value) {}
    public void setShowArms(boolean value) {}
    public void m_31678_(boolean value) { setNoBasePlate(value); }
    public void m_31675_(boolean value) { setShowArms(value); }
}
