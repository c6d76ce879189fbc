// Stand-in for Forge's ForgeRegistries (not Forge's code): the registries the mod fills.
package net.minecraftforge.registries;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

/**
 * Holds only these four registries; Forge's class holds many more, such as blocks.
 */
public final class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.ITEM);
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registries.ENTITY_TYPE);
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(ResourceKey.<SoundEvent>createRegistryKey(Identifier.parse("sound_event")));
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.CREATIVE_MODE_TAB);
    @SuppressWarnings("unchecked") static <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) { return (ForgeRegistry<T>) ForgeRegistry.BY_KEY.get(key); }
}
