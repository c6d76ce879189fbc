// Stand-in for Minecraft's EquipmentAsset (not the game's code): a marker for worn-armor asset keys.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
