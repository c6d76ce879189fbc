// Stand-in for Brigadier's ParseResults (not the library's code): the nodes a line matched, their spans, arguments and errors.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

public class ParseResults<S> {
	final String input;
	final S source;
	final List<CommandNode<S>> nodes = new ArrayList<>();
	final List<int[]> spans = new ArrayList<>();
	final Map<String, Object> arguments = new LinkedHashMap<>();
	final Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();

	ParseResults(String input, S source) { this.input = input; this.source = source; }
	int stop() { return spans.isEmpty() ? 0 : spans.get(spans.size() - 1)[1]; }
}
