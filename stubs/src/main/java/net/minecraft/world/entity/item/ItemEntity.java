// Stand-in for Minecraft's ItemEntity (not the game's code): a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.EMPTY;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); this.stack = stack; }
    public ItemStack getItem() { return stack; }
    @Override public Component getName() { return Component.literal(stack.getCount() + " x " + stack.getHoverName().getString()); }
    @Override protected void addAdditionalSaveData(ValueOutput output) { output.tag().put("Item", stack.save()); }
    @Override protected void readAdditionalSaveData(ValueInput input) { stack = ItemStack.parse(input.tag().getCompoundOrEmpty("Item")); }
}
