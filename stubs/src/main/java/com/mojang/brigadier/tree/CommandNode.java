// Stand-in for Brigadier's CommandNode (not the library's code): a literal word or a typed argument with optional suggestions; requirement, command and named children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class CommandNode<S> {
	public final String name;
	public final ArgumentType<?> type;
	private final SuggestionProvider<S> suggestions;
	private final Predicate<S> requirement;
	public Command<S> command;
	public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

	public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions, Predicate<S> requirement, Command<S> command) { this.name = name; this.type = type; this.suggestions = suggestions; this.requirement = requirement; this.command = command; }
	public boolean canUse(S source) { return requirement.test(source); }
	/**
	 * A literal only moves the cursor past its own length and does not check the text. It relies
	 * on parse having matched the whole word to the name first. Brigadier's literal node checks
	 * the text and the following space itself, and throws on a mismatch.
	 */
	public Object parse(StringReader reader) throws CommandSyntaxException { if (type != null) return type.parse(reader); reader.setCursor(reader.getCursor() + name.length()); return null; }
	public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException { return type == null ? builder.suggest(name).buildFuture() : suggestions == null ? builder.buildFuture() : suggestions.getSuggestions(context, builder); }
	public void addChild(CommandNode<S> node) { CommandNode<S> old = children.putIfAbsent(node.name, node); if (old == null) return; if (node.command != null) old.command = node.command; node.children.values().forEach(old::addChild); }
}
