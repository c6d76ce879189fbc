// Stand-in for Minecraft's Arrow (not the game's code): an arrow entity with its owner and launch motion; no flight, so no hit.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Arrow extends Entity {
    private Entity owner;
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity owner, ItemStack pickup, ItemStack weapon) { this(EntityType.ARROW, level); this.owner = owner; setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ()); }
    public Entity getOwner() { return owner; }
    public void setBaseDamage(double damage) {}
    public void shoot(double dx, double dy, double dz, float velocity, float inaccuracy) { setDeltaMovement(new Vec3(dx, dy, dz).normalize().scale(velocity)); }
}
