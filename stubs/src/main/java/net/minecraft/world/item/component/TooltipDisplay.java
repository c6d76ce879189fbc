// Stand-in for Minecraft's TooltipDisplay (not the game's code).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
