/*
 * Tests the Revenant Sovereign, which a player's soul debt awakens once it reaches the configured
 * interval, set to 2 before each test and reset afterwards. The tests check where it spawns with
 * its court blocks in the overworld and the nether, its intro roar, boss bar and phase-based casts
 * on players in its court, damage scaling by source and attacker, a single final stay and a leash
 * back to its court, and its loot and debt clearing on death. The sounds and hit helpers turn
 * console sound lines and health changes into comparable values.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SovereignTest {
    @BeforeEach
    void everySecondDebt() {
        // Writes the interval into the common config file and reloads the mod, so a second debt is
        // enough to awaken a sovereign.
        TestServer.config("revenants.sovereignDebtInterval", 2);
    }

    @AfterEach
    void reset() {
        // Deleting the file restores the defaults, so later test classes see an interval other
        // than 2.
        TestServer.resetConfig();
    }

    static SovereignRevenantEntity awaken(TestServer t) {
        // Two 40-point hits raise the debt to 2, which awakens the sovereign with this config.
        t.run("hurt fall 40", "hurt fall 40");
        return t.entities(SovereignRevenantEntity.class).get(0);
    }

    /** The volumes of the sounds played by some ticks: 2.20 intro, 1.75 phase, 1.45 chains, 1.40 weighing, 1.80 final verdict. */
    static List<String> sounds(TestServer t, int ticks) {
        // Health is reset to 20 before each window, so earlier casts do not carry into the health
        // checks that follow. Each sound line is cut from after "volume " (7 characters) up to "
        // pitch".
        t.player.setHealth(20);
        return t.run("tick " + ticks).stream().filter(l -> l.startsWith("[sound]")).map(l -> l.substring(l.indexOf("volume ") + 7, l.indexOf(" pitch"))).toList();
    }

    @Test
    void theSecondDebtAwakensASovereignInItsCourtOverworldOrNether() {
        TestServer t = TestServer.start();
        t.run("hurt fall 40");
        assertTrue(t.run("hurt magic 40").contains("[Dev] Your soul debt of 2 has awakened a Revenant Sovereign."));
        SovereignRevenantEntity s = t.entities(SovereignRevenantEntity.class).get(0);
        assertEquals("(28.50, 65.00, -27.50)", s.position().toString());
        // The verdict style follows the last death, by magic, which gives ARCANE.
        assertTrue(s.debtorId().get().equals(t.player.getUUID()) && s.debt() == 2 && s.verdictStyle() == DeathStyle.ARCANE);
        assertTrue(t.player.level().getBlockState(new BlockPos(28, 64, -28)).is(Blocks.SOUL_SOIL));
        // The court has the same brick, barrel and air column at x 13 and x 43.
        for (int x : new int[]{13, 43}) assertEquals(List.of(true, true, true), List.of(
                t.player.level().getBlockState(new BlockPos(x, 66, -19)).is(Blocks.POLISHED_BLACKSTONE_BRICKS),
                t.player.level().getBlockState(new BlockPos(x, 67, -19)).is(Blocks.BARREL),
                t.player.level().getBlockState(new BlockPos(x, 68, -19)).isAir()));
        // No personal revenant is left once the sovereign has awakened.
        assertTrue(t.entities(PersonalRevenantEntity.class).isEmpty());
        // Teleporting before each hit makes both nether deaths happen at the same point, and the
        // court is then built in the nether.
        t.run("tp 5 40 4 minecraft:the_nether", "hurt fall 40", "tp 5 40 4 minecraft:the_nether", "hurt fall 40");
        s = t.entities(SovereignRevenantEntity.class).get(0);
        assertEquals("minecraft:the_nether (-22.50, 33.00, -23.50)", s.level().dimension().identifier() + " " + s.position());
        assertTrue(s.level().getBlockState(new BlockPos(-23, 32, -24)).is(Blocks.SOUL_SOIL));
    }

    @Test
    void itRoarsOnceShowsItsBarAndCastsByPhaseOnPlayersInItsCourt() {
        TestServer t = TestServer.start();
        SovereignRevenantEntity s = awaken(t);
        // The first tick plays only the intro roar.
        assertEquals(List.of("2.20"), sounds(t, 1));
        assertEquals("[Sovereign of Dev's Debt 1.000]", t.run("list").get(0).replaceAll(".*boss bars ", ""));
        // While the player stands outside the court, the chain cast sounds but the player stays at
        // full health.
        assertEquals(List.of("1.45"), sounds(t, 81));
        assertEquals(20.0F, t.player.getHealth());
        t.run("tp 28 65 -24");
        // Max health is 390, as the boss bar check below shows. Health 266 changes nothing, while
        // 265 enters the next phase: the phase sound plays, then a chain cast.
        s.setHealth(266);
        assertEquals(List.of(), sounds(t, 1));
        s.setHealth(265);
        assertEquals(List.of("1.75", "1.45"), sounds(t, 12));
        // The chains took 4.7 health, slowed the player and pulled them toward negative z.
        assertEquals(15.3F, t.player.getHealth(), 1e-4);
        assertTrue(t.player.hasEffect(MobEffects.SLOWNESS) && t.player.getDeltaMovement().z < 0);
        // Boss bar progress is health divided by the 390 maximum.
        assertEquals(s.getHealth() / 390, t.player.bossBars.iterator().next().getProgress());
        assertEquals(List.of("1.40"), sounds(t, 70));
        // The weighing cast gives weakness with amplifier 2.
        assertEquals(2, t.player.getEffect(MobEffects.WEAKNESS).getAmplifier());
        s.setHealth(141);
        assertEquals(List.of(), sounds(t, 1));
        // The same one-point step from 141 to 140 enters the final phase, whose opening cast is
        // the final verdict.
        s.setHealth(140);
        assertEquals(List.of("1.75", "1.80"), sounds(t, 12));
        assertEquals(12.7F, t.player.getHealth(), 1e-4);
        // In the final phase the final verdict and the weighing alternate, one in each 54-tick
        // window.
        assertEquals(List.of("1.80"), sounds(t, 54));
        assertEquals(List.of("1.40"), sounds(t, 54));
        // A sovereign summoned with no debt still roars, but over 100 ticks it casts nothing.
        TestServer u = TestServer.start();
        u.run("summon sovereign_revenant");
        assertEquals(List.of("2.20"), sounds(u, 100));
    }

    @Test
    void projectileAndBystanderCutsFeedOneLedger() {
        TestServer t = TestServer.start();
        SovereignRevenantEntity s = awaken(t);
        ServerPlayer other = t.server.getPlayerList().login("Other", 0);
        // At full health a debtor's arrow deals its full 10. Once health is 265, the same arrow
        // deals 6.2, a factor of 0.62.
        assertEquals(10.0F, hit(s, "arrow", t.player, 10), 1e-4);
        s.setHealth(265);
        assertEquals(6.2F, hit(s, "arrow", t.player, 10), 1e-4);
        // A bystander's melee hit deals 5.5 of 10. A bystander's arrow multiplies both cuts: 10 ×
        // 0.55 × 0.62 = 3.41.
        assertEquals(5.5F, hit(s, "player_attack", other, 10), 1e-4);
        assertEquals(3.41F, hit(s, "arrow", other, 10), 1e-4);
        // The debtor's own melee hit still lands in full.
        assertEquals(10.0F, hit(s, "player_attack", t.player, 10), 1e-4);
        // No mining fatigue after the 10-point hit. A further 1-point hit gives it to the debtor
        // only, and after effects are cleared a 35-point hit does not bring it back.
        assertFalse(t.player.hasEffect(MobEffects.MINING_FATIGUE));
        hit(s, "player_attack", t.player, 1);
        assertTrue(t.player.hasEffect(MobEffects.MINING_FATIGUE) && !other.hasEffect(MobEffects.MINING_FATIGUE));
        t.player.removeAllEffects();
        hit(s, "player_attack", t.player, 35);
        assertFalse(t.player.hasEffect(MobEffects.MINING_FATIGUE));
    }

    /**
     * Returns the health the sovereign lost from one hurtServer call, with a source built from the
     * damage type and attacker.
     */
    static float hit(SovereignRevenantEntity s, String type, Player attacker, float amount) {
        float before = s.getHealth();
        s.hurtServer((net.minecraft.server.level.ServerLevel) s.level(), DamageSources.source(type, attacker), amount);
        return before - s.getHealth();
    }

    @Test
    void finalStayOnceAndTheCourtLeash() {
        TestServer t = TestServer.start();
        SovereignRevenantEntity s = awaken(t);
        // The first drop to 50 health is raised to 104 on the next tick, but a second drop to 50
        // is left alone.
        s.setHealth(50);
        t.run("tick 1");
        assertEquals(104.0F, s.getHealth());
        s.setHealth(50);
        t.run("tick 1");
        assertEquals(50.0F, s.getHealth());
        // At x 64.5, 36 blocks from the court centre at 28.5, it stays put. At 65.5, 37 blocks
        // away, it is sent back to the centre one block higher.
        s.setPos(64.5, 65, -27.5);
        t.run("tick 1");
        assertEquals("(64.50, 65.00, -27.50)", s.position().toString());
        s.setPos(65.5, 65, -27.5);
        t.run("tick 1");
        assertEquals("(28.50, 66.00, -27.50)", s.position().toString());
    }

    @Test
    void killedItDropsItsLootAndClearsTheDebt() {
        TestServer t = TestServer.start();
        awaken(t);
        // The player enters the court and one tick passes before a 400-point attack, more than the
        // 390 maximum.
        t.run("tp 28 65 -24", "tick 1", "attack 400");
        Map<Item, Integer> drops = PersonalRevenantTest.drops(t);
        // Exactly one reliquary, core and reclaimed soul drop, plus 3 to 5 Oath Threads.
        assertEquals(List.of(1, 1, 1), List.of(drops.get(ModItems.SOVEREIGN_RELIQUARY.get()), drops.get(ModItems.SOVEREIGN_CORE.get()), drops.get(ModItems.RECLAIMED_SOUL.get())));
        assertTrue(drops.get(ModItems.OATH_THREAD.get()) >= 3 && drops.get(ModItems.OATH_THREAD.get()) <= 5);
        // The kill clears the debt, counts one revenant kill and removes the boss bar.
        assertEquals(List.of(0, 1), List.of(DeathTest.profile(t).soulDebt(), DeathTest.profile(t).revenantKills()));
        assertTrue(t.player.bossBars.isEmpty());
    }
}
