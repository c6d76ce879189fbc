// Stand-in for Brigadier's CommandDispatcher (not the library's code): a tree of literal and argument nodes; parses a line word by
// word (nodes whose requirement fails are invisible), runs the matched command and completes the last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

	public void register(LiteralArgumentBuilder<S> command) { root.addChild(command.build()); }

	public ParseResults<S> parse(String input, S source) {
		ParseResults<S> result = new ParseResults<>(input, source);
		StringReader reader = new StringReader(input);
		for (CommandNode<S> node = root; ; ) {
			int at = node == root ? 0 : result.stop() + 1;
			if (at >= input.length() || input.charAt(at) == ' ') return result;
			int space = input.indexOf(' ', at);
			CommandNode<S> literal = node.children.get(input.substring(at, space < 0 ? input.length() : space));
			List<CommandNode<S>> candidates = literal != null && literal.type == null && literal.canUse(source) ? List.of(literal)
				: node.children.values().stream().filter(c -> c.type != null && c.canUse(source)).toList();
			CommandNode<S> next = null;
			// The first candidate that parses is taken and never revisited, so a failure further
			// along never falls back to a sibling argument; Brigadier parses each candidate's
			// whole subtree and keeps the best result.
			for (CommandNode<S> candidate : candidates) {
				reader.setCursor(at);
				try {
					Object value = candidate.parse(reader);
					if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
					if (value != null) result.arguments.put(candidate.name, value);
					next = candidate;
					break;
				} catch (CommandSyntaxException e) { result.errors.put(candidate, e); }
			}
			if (next == null) return result;
			result.errors.clear();
			result.nodes.add(next);
			result.spans.add(new int[] {at, reader.getCursor()});
			node = next;
		}
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		ParseResults<S> parse = parse(input, source);
		if (parse.stop() < input.length()) {
			if (parse.errors.size() == 1) throw parse.errors.values().iterator().next();
			if (parse.nodes.isEmpty()) throw new CommandSyntaxException("Unknown or incomplete command", input, 0);
			throw new CommandSyntaxException("Incorrect argument for command", input, Math.min(parse.stop() + 1, input.length()));
		}
		Command<S> command = parse.nodes.isEmpty() ? null : parse.nodes.get(parse.nodes.size() - 1).command;
		if (command == null) throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
		return command.run(new CommandContext<>(parse.source, parse.arguments));
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		String input = parse.input;
		int n = parse.nodes.size(), end = input.length();
		boolean inWord = n > 0 && parse.stop() == end;
		CommandNode<S> parent = n - (inWord ? 2 : 1) >= 0 ? parse.nodes.get(n - (inWord ? 2 : 1)) : root;
		int start = inWord ? parse.spans.get(n - 1)[0] : n == 0 ? 0 : parse.stop() + 1;
		List<Suggestion> found = new ArrayList<>();
		if (start <= end && input.indexOf(' ', start) < 0 && (n == 0 || inWord || input.charAt(parse.stop()) == ' ')) {
			CommandContext<S> context = new CommandContext<>(parse.source, parse.arguments);
			for (CommandNode<S> child : parent.children.values()) {
				if (!child.canUse(parse.source)) continue;
				try { found.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList()); }
				catch (CommandSyntaxException ignored) {}
			}
		}
		return CompletableFuture.completedFuture(new Suggestions(found));
	}
}
