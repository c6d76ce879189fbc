// Stand-in for Brigadier's ArgumentCommandNode (not the library's code): a node whose word is read by an argument type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
	private final ArgumentType<T> type;
	private final SuggestionProvider<S> suggestions;

	public ArgumentCommandNode(String name, ArgumentType<T> type, SuggestionProvider<S> suggestions, Predicate<S> requirement, Command<S> command) { super(name, requirement, command); this.type = type; this.suggestions = suggestions; }
	@Override public T parse(StringReader reader) throws CommandSyntaxException { return type.parse(reader); }
	@Override public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException { return suggestions == null ? builder.buildFuture() : suggestions.getSuggestions(context, builder); }
}
