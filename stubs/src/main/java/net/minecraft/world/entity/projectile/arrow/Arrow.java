// Stand-in for Minecraft's Arrow (not the game's code): an arrow entity with its owner, damage and launch motion; no flight.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Entity {
    private Entity owner;
    private double baseDamage = 2.0;
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity owner, ItemStack pickup, ItemStack weapon) { this(EntityType.ARROW, level); this.owner = owner; setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ()); }
    public Entity getOwner() { return owner; }
    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double damage) { baseDamage = damage; }
    public void shoot(double dx, double dy, double dz, float velocity, float inaccuracy) { setDeltaMovement(new Vec3(dx, dy, dz).normalize().scale(velocity)); }
}
