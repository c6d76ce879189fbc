/*
 * Checks the behaviour of the mod's tools and armour through scripted TestServer commands. The
 * Mortuary Ledger reads back the last death. Evidence Chalk marks only that death's scene. The
 * Oath Bell binds revenants within a box around the player. The Oathbound set gives its bonus only
 * with all four pieces. Each test starts a fresh server, and config changes are reset afterwards.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ItemsTest {
    @AfterEach
    void reset() { TestServer.resetConfig(); }

    @Test
    void ledgerReadsTheLastDeathTruncatedTowardZero() {
        TestServer t = TestServer.start();
        List<String> empty = t.run("hold mortuary_ledger", "use");
        // The first output line is the item's tooltip, and an empty ledger makes the use fail.
        assertTrue(empty.get(0).endsWith("[Reads out your last recorded death.]"));
        assertTrue(empty.containsAll(List.of("[Dev] The ledger has no death recorded yet.", "[use] FAIL")));
        t.run("tp -3.7 64 -3.7", "hold grave_compass", "hurt fall 40", "hold mortuary_ledger");
        // Dying at x and z -3.7 is reported as -3 rather than -4, so the coordinates are truncated
        // toward zero and not floored.
        assertTrue(t.run("use").containsAll(List.of("[Dev] Mortuary Ledger", "[Dev] Cause: fall", "[Dev] Style: Fall",
                "[Dev] Location: minecraft:overworld at -3, 65, -3", "[Dev] Loadout: mainhand=Grave Compass", "[use] CONSUME")));
    }

    @Test
    void chalkMarksOnlyTheLastDeathScene() {
        TestServer t = TestServer.start();
        ServerLevel level = t.server.overworld();
        // Before any death, no block counts as the scene.
        assertTrue(t.run("hold evidence_chalk 3", "useon 0 63 0").contains("[Dev] This is not the scene of your last death."));
        t.run("tp -3.7 64 -3.7", "hurt fall 40", "hold evidence_chalk 3");
        // A block that is not under the last death position fails.
        assertTrue(t.run("useon 5 63 -4").contains("[useon] FAIL"));
        // The right x and z in the nether still fail, so the dimension must match as well.
        assertTrue(t.run("tp -3.5 64 -3.5 minecraft:the_nether", "useon -4 63 -4").contains("[useon] FAIL"));
        assertTrue(t.player.level().getBlockState(new BlockPos(-4, 64, -4)).isAir());
        t.run("tp 0.5 64 0.5 minecraft:overworld");
        assertTrue(level.getBlockState(new BlockPos(-4, 64, -4)).isAir());
        // Stone is placed east of the scene to show that marking does not overwrite occupied
        // blocks.
        level.setBlock(new BlockPos(-3, 64, -4), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(t.run("useon -4 63 -4").contains("[Dev] The scene is marked."));
        BlockPos o = new BlockPos(-4, 64, -4);
        // These five offsets around the marked block are expected to be snow after marking.
        for (int[] p : new int[][] {{0, 0}, {-1, 0}, {0, 1}, {1, 1}, {-1, 1}}) assertEquals(Blocks.SNOW, level.getBlockState(o.offset(p[0], 0, p[1])).getBlock());
        assertEquals(Blocks.STONE, level.getBlockState(o.offset(1, 0, 0)).getBlock());
        // The block to the north is expected to be redstone wire, not snow.
        assertEquals(Blocks.REDSTONE_WIRE, level.getBlockState(o.offset(0, 0, -1)).getBlock());
        // One chalk is used up in survival (3 to 2), but none is used in creative mode.
        assertEquals(2, t.player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        t.run("gamemode creative", "useon -4 63 -4");
        assertEquals(2, t.player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    @Test
    void bellBindsRevenantsInItsBoxOnly() {
        // With a chance of 1, every zombie summoned while this holds becomes a revenant, and only
        // revenants can be bound.
        TestServer.config("revenants.naturalRevenantChance", 1.0);
        TestServer t = TestServer.start();
        List<String> miss = t.run("hold oath_bell", "use");
        ItemStack bell = t.player.getItemInHand(InteractionHand.MAIN_HAND);
        assertTrue(miss.contains("[Dev] The bell binds 0 revenants."));
        assertEquals(0, bell.getDamageValue());
        // A use that binds nothing still costs no durability but sets a 20-tick cooldown.
        assertEquals(20, t.player.getCooldowns().remaining(bell.getItem()));
        // (8.5, 8.5) lies 11 blocks off but inside the box grown by 9; (11.5, 0.5) lies outside it.
        t.run("tick 20", "tp 8.5 64 5.5", "summon zombie", "tp 11.5 64 -2.5", "summon zombie");
        // Dropping the chance to 0 keeps the next zombie plain, to show that a plain mob inside
        // range is ignored.
        TestServer.config("revenants.naturalRevenantChance", 0.0);
        List<String> hit = t.run("tp 0.5 64 -2.5", "summon zombie", "tp 0.5 64 0.5", "use", "use");
        assertTrue(hit.containsAll(List.of("[Dev] The bell binds 1 revenants.", "[use] on cooldown")));
        assertEquals(1, bell.getDamageValue());
        // A successful bind costs 1 durability and sets a 180-tick cooldown, so the immediate
        // second use is refused.
        assertEquals(180, t.player.getCooldowns().remaining(bell.getItem()));
        List<Zombie> zombies = t.server.overworld().getAllEntities().stream().filter(Zombie.class::isInstance).map(Zombie.class::cast).toList();
        // The first summoned zombie, the revenant within range, is the one bound.
        Zombie bound = zombies.get(0);
        assertEquals(10, bound.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(4, bound.getEffect(MobEffects.MINING_FATIGUE).getAmplifier());
        // Glowing lasts 120 ticks, the same count kept in the revenantprotocol_oath_ticks
        // persistent value.
        assertEquals(120, bound.getEffect(MobEffects.GLOWING).getDuration());
        assertEquals(120, bound.getPersistentData().getIntOr("revenantprotocol_oath_ticks", 0));
        // The out-of-range revenant and the plain zombie get no effects.
        assertTrue(zombies.get(1).getActiveEffects().isEmpty() && zombies.get(2).getActiveEffects().isEmpty());
    }

    @Test
    void oathboundSetNeedsAllFourPieces() {
        TestServer t = TestServer.start();
        t.run("wear oathbound_helmet", "wear oathbound_chestplate", "wear oathbound_leggings", "tick 40");
        assertFalse(t.player.hasEffect(MobEffects.SPEED));
        // Three pieces give 17 armour but no set effects.
        assertEquals(17, t.player.getAttributeValue(Attributes.ARMOR));
        t.run("wear oathbound_boots", "tick 20");
        assertEquals(1, t.player.getEffect(MobEffects.SPEED).getAmplifier());
        assertTrue(t.player.hasEffect(MobEffects.HASTE) && t.player.hasEffect(MobEffects.RESISTANCE));
        // The fourth piece raises armour to 20 and adds Speed II, Haste and Resistance.
        assertEquals(20, t.player.getAttributeValue(Attributes.ARMOR));
        assertEquals(14, t.player.getAttributeValue(Attributes.ARMOR_TOUGHNESS), 1e-6);
        assertEquals(0.4, t.player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
    }
}
