// Stand-in for Minecraft's CreativeModeTab (not the game's code): a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;

public record CreativeModeTab(Component getDisplayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
    public static Builder builder() { return new Builder(); }
    public ItemStack getIconItem() { return icon.get(); }
    /**
     * The generator runs again on every call, with empty parameters, unlike Minecraft, which fills
     * a tab's list once when its contents are built.
     */
    public List<ItemStack> getDisplayItems() { List<ItemStack> items = new ArrayList<>(); generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item))); return items; }
    public record ItemDisplayParameters() {}
    public interface Output { void accept(Item item); }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
    public static final class Builder {
        private Component title = Component.literal("");
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (parameters, output) -> {};
        public Builder title(Component value) { title = value; return this; }
        public Builder icon(Supplier<ItemStack> value) { icon = value; return this; }
        public Builder displayItems(DisplayItemsGenerator value) { generator = value; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title, icon, generator); }
    }
}
