// Stand-in for Forge's MinecraftForge (not Forge's code): the game event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.bus.*;

public final class MinecraftForge {
    public static final BusGroup EVENT_BUS = BusGroup.create("forge");
}
