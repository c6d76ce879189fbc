// Stand-in for Forge's FMLJavaModLoadingContext (not Forge's code): hands the mod its mod bus group.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.*;

public final class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final BusGroup modBus = BusGroup.create("mod");
    public static FMLJavaModLoadingContext get() { return INSTANCE; }
    public BusGroup getModBusGroup() { return modBus; }
}
