// Stand-in for Minecraft's ItemFrame (not the game's code): a frame on a block face holding one stack.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) { super(type, level); }
    public ItemFrame(Level level, BlockPos pos, Direction facing) { this(EntityType.ITEM_FRAME, level); setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5); }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack, boolean update) { item = stack.copy(); }
    public void m_31789_(ItemStack stack, boolean update) { setItem(stack, update); }
}
