// Stand-in for Brigadier's StringReader (not the library's code): a cursor over the command line for argument types.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) { this.string = string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public boolean canRead() { return cursor < string.length(); }
	public char peek() { return string.charAt(cursor); }
	public CommandSyntaxException error(String message) { return new CommandSyntaxException(message, string, cursor); }
	public String readUnquotedString() { int start = cursor; while (canRead() && (Character.isLetterOrDigit(peek()) && peek() < 128 || "_-.+".indexOf(peek()) >= 0)) cursor++; return string.substring(start, cursor); }
}
