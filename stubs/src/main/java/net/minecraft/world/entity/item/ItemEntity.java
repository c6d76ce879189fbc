// Stand-in for Minecraft's ItemEntity (not the game's code): a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.EMPTY;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); this.stack = stack; }
    public ItemStack getItem() { return stack; }
    /**
     * Minecraft names this entity after the item alone, without the count prefix.
     */
    @Override public Component getName() { return Component.literal(stack.getCount() + " x " + stack.getHoverName().getString()); }
    @Override protected void addAdditionalSaveData(ValueOutput output) { output.tag().put("Item", stack.save()); }
    @Override protected void readAdditionalSaveData(ValueInput input) { stack = ItemStack.parse(input.tag().getCompoundOrEmpty("Item")); }
}
