/*
 * Registers a /revenantprotocol dev command tree limited to gamemaster permission, with four
 * subcommands that each need a player as the source. kit hands out mod items. scene builds an oath
 * arena and teleports the player. echo spawns a personal revenant with the player's gear and a
 * chosen death style. status prints the player's saved profile. Handlers return 1 on success.
 */
package dev.prirofen.revenantprotocol.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.prirofen.revenantprotocol.data.RevenantSavedData;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;
import dev.prirofen.revenantprotocol.world.OathArena;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class RevenantCommands {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Because getPlayerOrException is used, each subcommand fails with a command error when
		// run from a source that is not a player.
		LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("revenantprotocol").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
		root.then(Commands.literal("dev")
			.then(Commands.literal("kit").executes(context -> kit(context.getSource().getPlayerOrException())))
			.then(Commands.literal("scene").executes(context -> scene(context.getSource().getPlayerOrException())))
			.then(Commands.literal("echo").then(Commands.argument("style", StringArgumentType.word()).suggests((context, builder) -> {
				// Offers every DeathStyle id as a suggestion, but the argument accepts any single
				// word; echo parses it separately.
				for (DeathStyle value : DeathStyle.values()) builder.suggest(value.id());
				return builder.buildFuture();
			}).executes(context -> echo(context.getSource().getPlayerOrException(), StringArgumentType.getString(context, "style")))))
			.then(Commands.literal("status").executes(context -> status(context.getSource().getPlayerOrException()))));
		dispatcher.register(root);
	}

	/**
	 * Gives one compass, one ledger, 16 chalk, 16 memory fragments and one recovered evidence.
	 */
	private static int kit(ServerPlayer player) {
		for (var item : new Item[] {
			ModItems.GRAVE_COMPASS.get(), ModItems.MORTUARY_LEDGER.get()
		}) give(player, item.getDefaultInstance());
		give(player, new ItemStack(ModItems.EVIDENCE_CHALK.get(), 16));
		give(player, new ItemStack(ModItems.MEMORY_FRAGMENT.get(), 16));
		give(player, ModItems.RECOVERED_EVIDENCE.get().getDefaultInstance());
		player.sendSystemMessage(Component.translatable("message.revenantprotocol.dev_kit"));
		return 1;
	}

	private static int scene(ServerPlayer player) {
		BlockPos center = OathArena.build(player.level(), player.blockPosition());
		// Puts the player 2 blocks above the arena center and 12 blocks along +z, centered on the
		// block.
		player.teleportTo(center.getX() + 0.5, center.getY() + 2.0, center.getZ() + 12.5);
		player.sendSystemMessage(Component.translatable("message.revenantprotocol.dev_arena"));
		return 1;
	}

	private static int echo(ServerPlayer player, String requested) {
		ServerLevel level = player.level();
		PersonalRevenantEntity mob = ModEntities.PERSONAL_REVENANT.get().create(level, EntitySpawnReason.COMMAND);
		// If create returns null, nothing is spawned and the command reports 0.
		if (mob == null) return 0;
		DeathStyle style;
		try {
			// Matching is against enum constant names ignoring case, so "melee" gives MELEE; any
			// unknown word falls back to MELEE.
			style = DeathStyle.valueOf(requested.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException ignored) {
			style = DeathStyle.MELEE;
		}
		mob.setDeathRecord(player.getUUID(), player.getGameProfile().name(), style);
		// Copies all six equipment slots so the echo wears the player's gear. copy() keeps the mob
		// from sharing the player's stacks, and a drop chance of 0 stops killing the mob from
		// duplicating the gear.
		for (EquipmentSlot slot : new EquipmentSlot[] {
			EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
			EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND
		}) {
			mob.setItemSlot(slot, player.getItemBySlot(slot).copy());
			mob.setDropChance(slot, 0.0F);
		}
		// The vertical part of the look vector is dropped, so the spawn point is up to 6 blocks
		// ahead horizontally. It comes closer as the player looks up or down. Yaw plus 180 turns
		// the mob to face the player.
		Vec3 pos = player.position().add(player.getLookAngle().multiply(6.0, 0.0, 6.0));
		mob.snapTo(pos.x, player.getY(), pos.z, player.getYRot() + 180.0F, 0.0F);
		level.addFreshEntity(mob);
		player.sendSystemMessage(Component.translatable("message.revenantprotocol.dev_spawn", mob.getDisplayName()));
		return 1;
	}

	private static int status(ServerPlayer player) {
		// The profile is looked up by the player's UUID in server-wide saved data.
		var profile = RevenantSavedData.get(player.level().getServer()).profile(player.getUUID());
		player.sendSystemMessage(Component.translatable("message.revenantprotocol.status", profile.deaths(), profile.revenantKills(), profile.lastStyle()));
		return 1;
	}

	private static void give(ServerPlayer player, ItemStack stack) {
		// If the inventory cannot take the whole stack, what is left is dropped near the player.
		if (!player.addItem(stack)) player.drop(stack, false);
	}

	private RevenantCommands() {}
}
