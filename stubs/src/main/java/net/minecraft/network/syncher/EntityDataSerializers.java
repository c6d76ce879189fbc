// Stand-in for Minecraft's EntityDataSerializers (not the game's code): names the synced value kinds.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializers STRING = new EntityDataSerializers(), INT = new EntityDataSerializers();
}
