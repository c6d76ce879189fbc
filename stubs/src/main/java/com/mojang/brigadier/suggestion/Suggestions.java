// Stand-in for Brigadier's Suggestions (not the library's code): completions for one word, sorted and without repeats.
package com.mojang.brigadier.suggestion;

import java.util.*;

public class Suggestions {
	private final List<Suggestion> list;

	public Suggestions(Collection<Suggestion> suggestions) { TreeMap<String, Suggestion> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); for (Suggestion s : suggestions) sorted.putIfAbsent(s.getText(), s); list = List.copyOf(sorted.values()); }
	public List<Suggestion> getList() { return list; }
}
