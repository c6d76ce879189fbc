// Stand-in for Minecraft's dedicated server launcher (not the game's code): loads the mod, starts the server, logs one player in and runs console verbs.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.*;

/**
 * Unlike the game's launcher, no eula or server.properties is read and no network port opens; the
 * player named in the arguments (Dev, op level 2 by default) logs straight in, each stdin line
 * runs as a verb until stop or end of input, a RuntimeException is logged without ending the loop,
 * and the world is saved at the end.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        String name = "Dev"; int opLevel = 2;
        for (int i = 0; i < args.length; i++) if (args[i].equals("--op-level")) opLevel = Integer.parseInt(args[++i]); else name = args[i];
        Path gameDir = Path.of("run");
        ModLoader.load(Dist.DEDICATED_SERVER, gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        ServerPlayer player = server.getPlayerList().login(name, opLevel);
        server.log("Logged in " + name + " (op level " + opLevel + ") at " + player.position() + "; type a verb or 'stop'");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) try { if (!line.isBlank() && !run(server, player, line.stripLeading())) break; } catch (RuntimeException e) { server.log("[error] " + e); }
        server.saveAll();
        server.log("Saved and stopped");
    }
    public static boolean run(MinecraftServer server, ServerPlayer player, String line) throws CommandSyntaxException {
        String[] a = line.trim().split("\\s+");
        ServerLevel level = player.level();
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        switch (a[0]) {
            case "stop" -> { return false; }
            case "tick" -> { for (int i = 0; i < Integer.parseInt(a[1]); i++) server.tickServer(); }
            case "hold" -> { ItemStack stack = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1); player.setItemInHand(InteractionHand.MAIN_HAND, stack); describe(server, stack); }
            case "wear" -> { ItemStack stack = new ItemStack(item(a[1])); player.setItemSlot(stack.getItem().armorType().getSlot(), stack); describe(server, stack); server.log(String.format(Locale.ROOT, "[armor] %.1f toughness %.1f knockback resistance %.2f", player.getAttributeValue(Attributes.ARMOR), player.getAttributeValue(Attributes.ARMOR_TOUGHNESS), player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE))); }
            case "use" -> server.log("[use] " + (player.getCooldowns().isOnCooldown(held) ? "on cooldown" : held.getItem().use(level, player, InteractionHand.MAIN_HAND)));
            case "useon" -> server.log("[useon] " + held.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, pos(a))));
            case "hurt" -> server.log("[hurt] " + player.hurtServer(level, DamageSources.source(a[1], null), Float.parseFloat(a[2])) + ", health " + player.getHealth());
            case "attack" -> {
                LivingEntity target = level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(6), e -> e != player && e.isAlive()).stream().min(Comparator.comparingDouble(player::distanceToSqr)).orElse(null);
                server.log("[attack] " + (target == null ? "nothing within 6 blocks" : target.hurtServer(level, player.damageSources().playerAttack(player), Float.parseFloat(a[1])) ? target + " hit, health " + target.getHealth() : target + " not hurt"));
            }
            case "summon" -> {
                Entity entity = EntityType.byId(id(a[1], s -> EntityType.byId(s).isPresent())).orElseThrow(() -> new IllegalArgumentException("Unknown entity " + a[1])).create(level, EntitySpawnReason.COMMAND);
                Vec3 at = player.position().add(player.getLookAngle().multiply(3, 0, 3));
                entity.snapTo(at.x, player.getY(), at.z, player.getYRot() + 180, 0);
                level.addFreshEntity(entity);
                server.log("[summon] " + entity);
            }
            case "tp" -> { player.teleportTo(a.length > 4 ? server.getLevel(Identifier.parse(a[4])) : level, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])); server.log("[tp] " + player); }
            case "list" -> { for (Entity e : level.getAllEntities()) server.log("[list] " + e + (e instanceof LivingEntity l ? String.format(Locale.ROOT, " health %.1f/%.1f", l.getHealth(), l.getMaxHealth()) + " effects " + l.getActiveEffects() : "") + (e.getRemainingFireTicks() > 0 ? " burning" : "") + (e.isCurrentlyGlowing() ? " glowing" : "") + (e.getDeltaMovement().length() > 0 ? " motion " + e.getDeltaMovement() : "") + (e instanceof Mob m ? " gear " + Arrays.stream(EquipmentSlot.values()).filter(s -> !m.getItemBySlot(s).isEmpty()).map(s -> s.getName() + "=" + m.getItemBySlot(s).getHoverName().getString()).toList() : "")
                    + (e instanceof ServerPlayer p ? " boss bars " + p.bossBars.stream().map(b -> String.format(Locale.ROOT, "%s %.3f", b.getName().getString(), b.getProgress())).toList() : "")); }
            case "inv" -> { List<ItemStack> items = new ArrayList<>(player.getInventory().items); items.addAll(player.getInventory().offhand); for (EquipmentSlot slot : EquipmentSlot.values()) if (slot.isArmor()) items.add(player.getItemBySlot(slot)); server.log("[inv] " + items.stream().filter(i -> !i.isEmpty()).toList()); }
            case "gamemode" -> { player.setGameMode(GameType.valueOf(a[1].toUpperCase(Locale.ROOT))); server.log("[gamemode] " + a[1]); }
            case "block" -> server.log("[block] " + level.getBlockState(pos(a)));
            case "suggest" -> server.getCommands().getDispatcher().getCompletionSuggestions(server.getCommands().getDispatcher().parse(line.substring(8).replaceFirst("^/", ""), new CommandSourceStack(player, player.permissionLevel())))
                    .thenAccept(s -> server.log("[suggest] " + s.getList().stream().map(x -> x.getText()).toList()));
            default -> {
                String error = line.startsWith("/") ? server.getCommands().performPrefixedCommand(player, line) : "unknown verb " + a[0];
                if (error != null) server.log((line.startsWith("/") ? "[command] " : "[error] ") + error);
            }
        }
        return true;
    }
    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }
    private static String id(String id, Predicate<String> known) { return id.contains(":") || !known.test("revenantprotocol:" + id) ? id : "revenantprotocol:" + id; }
    private static Item item(String id) { return Optional.ofNullable(ForgeRegistries.ITEMS.getValue(Identifier.parse(id(id, s -> ForgeRegistries.ITEMS.getValue(Identifier.parse(s)) != null)))).orElseThrow(() -> new IllegalArgumentException("Unknown item " + id)); }
    private static void describe(MinecraftServer server, ItemStack stack) { List<String> lines = new ArrayList<>(); stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, c -> lines.add(c.getString()), TooltipFlag.NORMAL); server.log("[item] " + stack.getCount() + " x " + stack.getHoverName().getString() + (stack.isFoil() ? " (glint)" : "") + " " + lines); }
}
