// Stand-in for Minecraft's Options (not the game's code): the two GUI flags the mod sets (f_92062_ hides the GUI); nothing reads them.
package net.minecraft.client;

public class Options {
	public boolean f_92062_, f_92126_;
}
