// Stand-in for Minecraft's dedicated server launcher (not the game's code): loads the mod, starts the server, logs one player in and runs console verbs.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    public static void main(String[] args) throws Exception {
        String name = "Dev";
        int opLevel = 2;
        for (int i = 0; i < args.length; i++) if (args[i].equals("--op-level")) opLevel = Integer.parseInt(args[++i]); else name = args[i];
        Path gameDir = Path.of("run");
        ModLoader.load(Dist.DEDICATED_SERVER, gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        ServerPlayer player = server.getPlayerList().login(name, opLevel);
        server.log("Logged in " + name + " (op level " + opLevel + ") at " + player.position() + "; type a verb or 'stop'");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try { if (!run(server, player, line.stripLeading())) break; }
            catch (RuntimeException e) { server.log("[error] " + e); }
        }
        server.saveAll();
        server.log("Saved and stopped");
    }

    public static boolean run(MinecraftServer server, ServerPlayer player, String line) throws CommandSyntaxException {
        String[] a = line.trim().split("\\s+");
        ServerLevel level = player.level();
        switch (a[0]) {
            case "stop" -> { return false; }
            case "tick" -> { for (int i = 0; i < Integer.parseInt(a[1]); i++) server.tickServer(); }
            case "hold" -> { ItemStack stack = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1); player.setItemInHand(InteractionHand.MAIN_HAND, stack); describe(server, stack); }
            case "wear" -> { ItemStack stack = new ItemStack(item(a[1])); player.setItemSlot(stack.getItem().armorType().getSlot(), stack); describe(server, stack); server.log(String.format(Locale.ROOT, "[armor] %.1f toughness %.1f knockback resistance %.2f", player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR), player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR_TOUGHNESS), player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.KNOCKBACK_RESISTANCE))); }
            case "use" -> {
                ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                if (player.getCooldowns().isOnCooldown(stack)) server.log("[use] on cooldown");
                else server.log("[use] " + stack.getItem().use(level, player, InteractionHand.MAIN_HAND));
            }
            case "useon" -> server.log("[useon] " + player.getItemInHand(InteractionHand.MAIN_HAND).getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])))));
            case "hurt" -> server.log("[hurt] " + player.hurtServer(level, DamageSources.source(a[1], null), Float.parseFloat(a[2])) + ", health " + player.getHealth());
            case "attack" -> {
                LivingEntity target = level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(6), e -> e != player && e.isAlive()).stream().min(Comparator.comparingDouble(player::distanceToSqr)).orElse(null);
                if (target == null) server.log("[attack] nothing within 6 blocks");
                else { boolean hit = target.hurtServer(level, player.damageSources().playerAttack(player), Float.parseFloat(a[1])); server.log("[attack] " + target + (hit ? " hit, health " + target.getHealth() : " not hurt")); }
            }
            case "summon" -> {
                EntityType<?> type = EntityType.byId(a[1].contains(":") ? a[1] : EntityType.byId("revenantprotocol:" + a[1]).isPresent() ? "revenantprotocol:" + a[1] : a[1]).orElseThrow(() -> new IllegalArgumentException("Unknown entity " + a[1]));
                Entity entity = type.create(level, EntitySpawnReason.COMMAND);
                Vec3 at = player.position().add(player.getLookAngle().multiply(3, 0, 3));
                entity.snapTo(at.x, player.getY(), at.z, player.getYRot() + 180, 0);
                level.addFreshEntity(entity);
                server.log("[summon] " + entity);
            }
            case "tp" -> { ServerLevel target = a.length > 4 ? server.getLevel(Identifier.parse(a[4])) : level; player.teleportTo(target, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])); server.log("[tp] " + player); }
            case "list" -> { for (Entity e : level.getAllEntities()) server.log("[list] " + e + (e instanceof LivingEntity l ? String.format(Locale.ROOT, " health %.1f/%.1f", l.getHealth(), l.getMaxHealth()) + " effects " + l.getActiveEffects() : "") + (e.getRemainingFireTicks() > 0 ? " burning" : "") + (e.isCurrentlyGlowing() ? " glowing" : "") + (e.getDeltaMovement().length() > 0 ? " motion " + e.getDeltaMovement() : "") + (e instanceof net.minecraft.world.entity.Mob m ? " gear " + java.util.Arrays.stream(EquipmentSlot.values()).filter(s -> !m.getItemBySlot(s).isEmpty()).map(s -> s.getName() + "=" + m.getItemBySlot(s).getHoverName().getString()).toList() : "")
                    + (e instanceof ServerPlayer p ? " boss bars " + p.bossBars.stream().map(b -> String.format(Locale.ROOT, "%s %.3f", b.getName().getString(), b.getProgress())).toList() : "")); }
            case "inv" -> { List<ItemStack> items = new ArrayList<>(player.getInventory().items); items.addAll(player.getInventory().offhand); for (EquipmentSlot slot : EquipmentSlot.values()) if (slot.isArmor()) items.add(player.getItemBySlot(slot)); server.log("[inv] " + items.stream().filter(i -> !i.isEmpty()).toList()); }
            case "gamemode" -> { player.setGameMode(net.minecraft.world.level.GameType.valueOf(a[1].toUpperCase(Locale.ROOT))); server.log("[gamemode] " + a[1]); }
            case "block" -> server.log("[block] " + level.getBlockState(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]))));
            case "suggest" -> server.getCommands().getDispatcher().getCompletionSuggestions(server.getCommands().getDispatcher().parse(line.substring(8).replaceFirst("^/", ""), new CommandSourceStack(player, player.permissionLevel())))
                    .thenAccept(s -> server.log("[suggest] " + s.getList().stream().map(x -> x.getText()).toList()));
            default -> {
                if (!line.startsWith("/")) { server.log("[error] unknown verb " + a[0]); break; }
                String error = server.getCommands().performPrefixedCommand(player, line);
                if (error != null) server.log("[command] " + error);
            }
        }
        return true;
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(Identifier.parse(id.contains(":") ? id : ForgeRegistries.ITEMS.getValue(Identifier.fromNamespaceAndPath("revenantprotocol", id)) != null ? "revenantprotocol:" + id : id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    private static void describe(MinecraftServer server, ItemStack stack) {
        List<String> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, c -> lines.add(c.getString()), TooltipFlag.NORMAL);
        server.log("[item] " + stack.getCount() + " x " + stack.getHoverName().getString() + (stack.isFoil() ? " (glint)" : "") + " " + lines);
    }

    private Main() {}
}
