// Stand-in for Minecraft's EquipmentSlot (not the game's code): the six equipment slots.
package net.minecraft.world.entity;

import java.util.*;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;
    public boolean isArmor() { return ordinal() > 1; }
    public String getName() { return name().toLowerCase(Locale.ROOT); }
}
