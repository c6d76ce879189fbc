// Stand-in for Brigadier's SuggestionsBuilder (not the library's code): gathers completions that extend the word typed so far.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
	private final String input;
	private final int start;
	private final List<Suggestion> found = new ArrayList<>();

	public SuggestionsBuilder(String input, int start) { this.input = input; this.start = start; }
	public String getRemaining() { return input.substring(start); }

	public SuggestionsBuilder suggest(String text) {
		String typed = getRemaining();
		if (!text.equals(typed) && text.toLowerCase(Locale.ROOT).startsWith(typed.toLowerCase(Locale.ROOT))) found.add(new Suggestion(text));
		return this;
	}
	public Suggestions build() { return new Suggestions(found); }
	public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
