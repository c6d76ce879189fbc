// Stand-in for Minecraft's ClickEvent (not the game's code): an action and its value on a piece of text.
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {
	public enum Action { CHANGE_PAGE }
}
