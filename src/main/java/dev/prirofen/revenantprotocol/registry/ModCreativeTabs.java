/*
 * Registers the mod's single creative tab, which lists the items in ModItems.CREATIVE_ORDER in
 * list order and uses the claim sigil as its icon.
 */
package dev.prirofen.revenantprotocol.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "revenantprotocol");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("creativetab.revenantprotocol.main"))
            .icon(() -> ModItems.CLAIM_SIGIL.get().getDefaultInstance())
            .displayItems((parameters, output) -> ModItems.CREATIVE_ORDER.forEach(item -> output.accept(item.get())))
            .build());

    /**
     * Must be called with the mod bus during setup, otherwise the tab is never registered.
     */
    public static void register(BusGroup bus) {
        TABS.register(bus);
    }

    private ModCreativeTabs() {
    }
}
