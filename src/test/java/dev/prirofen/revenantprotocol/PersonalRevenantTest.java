/*
 * Tests the personal revenant that appears after the player takes a 40-point hit through the
 * console "hurt" command. The tests cover an owner kill settling a debt, which attackers may
 * damage it, how long it waits before locking on to its owner, and when its style-specific special
 * move lands. Each test starts a fresh TestServer and reads results from printed console lines,
 * live entities and the owner's saved profile through DeathTest.profile. The drops helper is also
 * used by SovereignTest.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

class PersonalRevenantTest {
    /**
     * Gathers every item entity in all levels into a map from item to total count; Integer::sum
     * merges stacks of the same item, so stacks of 2 and 1 memory fragments give 3. An item that
     * never dropped maps to null, not 0.
     */
    static Map<Item, Integer> drops(TestServer t) {
        return t.entities(ItemEntity.class).stream().collect(Collectors.toMap(e -> e.getItem().getItem(), e -> e.getItem().getCount(), Integer::sum));
    }

    @Test
    void ownerKillingTheRevenantSettlesADebt() {
        TestServer t = TestServer.start();
        // One 40-point fall hit is enough to leave a revenant, which the 100-point attack on the
        // next line kills.
        t.run("hurt fall 40");
        List<String> out = t.run("attack 100");
        assertTrue(out.contains("[Dev] You put your own revenant to rest. One debt is settled."));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[sound] minecraft:item.totem.use players")));
        Map<Item, Integer> drops = drops(t);
        // Evidence always drops once, while the fragment roll is random, so only its range of 2 to
        // 4 is checked.
        assertEquals(1, drops.get(ModItems.RECOVERED_EVIDENCE.get()));
        assertTrue(drops.get(ModItems.MEMORY_FRAGMENT.get()) >= 2 && drops.get(ModItems.MEMORY_FRAGMENT.get()) <= 4);
        // An owner kill lowers soul debt back to 0, counts one revenant kill and clears the
        // recorded last revenant.
        assertEquals(List.of(0, 1), List.of(DeathTest.profile(t).soulDebt(), DeathTest.profile(t).revenantKills()));
        assertNull(DeathTest.profile(t).lastRevenant());
    }

    @Test
    void onlyItsOwnerOrNoAttackerCanHurtItAndOnlyTheOwnerIsPaid() {
        TestServer t = TestServer.start();
        t.run("hurt fall 40");
        ServerLevel level = t.player.level();
        PersonalRevenantEntity r = t.entities(PersonalRevenantEntity.class).get(0);
        ServerPlayer other = t.server.getPlayerList().login("Other", 0);
        Zombie zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.COMMAND);
        // Hits from another player or from a mob return false. Only the two hits with no attacker
        // or from the owner land, so 54 reflects just those two 5-point hits.
        assertFalse(r.hurtServer(level, other.damageSources().playerAttack(other), 5));
        assertFalse(r.hurtServer(level, zombie.damageSources().mobAttack(zombie), 5));
        assertTrue(r.hurtServer(level, DamageSources.source("fall", null), 5));
        assertTrue(r.hurtServer(level, t.player.damageSources().playerAttack(t.player), 5));
        assertEquals(54.0F, r.getHealth());
        // A kill from a source with no attacker removes the revenant without loot and leaves the
        // debt at 1, unlike the owner kill in the first test.
        assertTrue(r.hurtServer(level, DamageSources.source("in_fire", null), 100));
        assertTrue(r.isRemoved() && drops(t).isEmpty());
        assertEquals(1, DeathTest.profile(t).soulDebt());
    }

    @Test
    void itLocksOnItsOwnerWithin64BlocksAndSendsAmbientParticles() {
        TestServer t = TestServer.start();
        // From x 72 the revenant must stay without a target for 40 ticks. After moving to x 60,
        // the target appears on the 20th tick and not the 19th, which pins the lock-on delay
        // exactly.
        t.run("hurt fall 40", "tp 72 64 2");
        PersonalRevenantEntity r = t.entities(PersonalRevenantEntity.class).get(0);
        t.run("tick 40");
        assertNull(r.getTarget());
        t.run("tp 60 64 2", "tick 19");
        assertNull(r.getTarget());
        t.run("tick 1");
        assertEquals(t.player, r.getTarget());
        // Over the next 16 ticks exactly two "cloud x4" particle lines are printed.
        assertEquals(2, t.run("tick 16").stream().filter(l -> l.startsWith("[particles] cloud x4")).count());
    }

    @Test
    void eachStyleSpecialLands55TicksAfterLockOnThenEvery52() {
        // One fresh server for each damage type, so each run's revenant has the death style its
        // hit produced, and landed reads that style back.
        for (String type : new String[] {"arrow", "in_fire", "explosion", "fall", "drown", "magic", "generic"}) {
            TestServer t = TestServer.start();
            t.run("hurt " + type + " 40");
            PersonalRevenantEntity r = t.entities(PersonalRevenantEntity.class).get(0);
            // Health starts at 50 so that the ARCANE check in landed can see it rise to exactly
            // 54.
            r.setHealth(50);
            // Nothing has landed after 73 ticks and the special shows on the 74th, for every
            // style.
            t.run("tick 73");
            assertFalse(landed(t, r), type);
            t.run("tick 1");
            assertTrue(landed(t, r), type);
        }
        TestServer t = TestServer.start();
        // The projectile style's second arrow appears on tick 126, not 125, which is 74 + 52: the
        // first special plus one repeat interval.
        t.run("hurt arrow 40", "tick 125");
        assertEquals(1, t.entities(Arrow.class).size());
        t.run("tick 1");
        assertEquals(2, t.entities(Arrow.class).size());
    }

    /**
     * Maps each death style to a visible result of its special: a revenant-owned arrow faster than
     * 1 block per tick, the player on fire, player health at exactly 15, a revenant leap with y
     * velocity 0.68, slowness on the player, weakness plus the revenant healed to 54, or strength
     * on the revenant. The float checks are exact equality.
     */
    private static boolean landed(TestServer t, PersonalRevenantEntity r) {
        ServerPlayer p = t.player;
        return switch (r.deathStyle()) {
            case PROJECTILE -> t.entities(Arrow.class).stream().anyMatch(a -> a.getOwner() == r && a.getDeltaMovement().length() > 1);
            case FIRE -> p.getRemainingFireTicks() > 0;
            case EXPLOSION -> p.getHealth() == 15.0F;
            case FALL -> r.getDeltaMovement().y == 0.68;
            case DROWNING -> p.hasEffect(MobEffects.SLOWNESS);
            case ARCANE -> p.hasEffect(MobEffects.WEAKNESS) && r.getHealth() == 54.0F;
            case MELEE -> r.hasEffect(MobEffects.STRENGTH);
        };
    }
}
