// Stand-in for Brigadier's ArgumentBuilder (not the library's code): name, argument type, suggestions, children, requirement and command of a node to build.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

/**
 * Unlike Brigadier's ArgumentBuilder, this stub has no redirect, fork or forward, so every node it
 * builds just holds its children and command.
 */
@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private final String name;
	private final ArgumentType<?> type;
	SuggestionProvider<S> suggestions;
	private Predicate<S> requirement = s -> true;
	private Command<S> command;

	ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
	public T then(ArgumentBuilder<S, ?> child) { children.add(child); return (T) this; }
	public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
	public T executes(Command<S> command) { this.command = command; return (T) this; }
	public CommandNode<S> build() { CommandNode<S> node = new CommandNode<>(name, type, suggestions, requirement, command); for (ArgumentBuilder<S, ?> child : children) node.addChild(child.build()); return node; }
}
