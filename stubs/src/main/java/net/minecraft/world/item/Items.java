// Stand-in for Minecraft's Items (not the game's code): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public final class Items {
    public static final Item AIR = vanilla("air"), ARROW = vanilla("arrow");
    private static Item vanilla(String name) { Identifier id = Identifier.parse(name); Item item = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))); ForgeRegistries.ITEMS.register(id, item); return item; }
}
