// Stand-in for Minecraft's Abilities (not the game's code): whether the player builds instantly (creative).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
