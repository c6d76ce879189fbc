// Stand-in for Minecraft's Screen (not the game's code): an open screen; nothing is drawn.
package net.minecraft.client.gui.screens;

public class Screen {}
