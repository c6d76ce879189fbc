// Stand-in for Brigadier's SuggestionsBuilder (not the library's code): gathers completions that extend the word typed so far.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
	private final String remaining;
	private final List<Suggestion> found = new ArrayList<>();

	public SuggestionsBuilder(String input, int start) { remaining = input.substring(start); }
	public SuggestionsBuilder suggest(String text) { if (!text.equals(remaining) && text.toLowerCase(Locale.ROOT).startsWith(remaining.toLowerCase(Locale.ROOT))) found.add(new Suggestion(text)); return this; }
	public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(found)); }
}
