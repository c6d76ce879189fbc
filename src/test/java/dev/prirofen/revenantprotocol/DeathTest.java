/*
 * Checks what a player death produces through the mod's death handling. It covers the mirrored
 * personal revenant that is spawned, the record kept in RevenantSavedData's per-player Profile,
 * how damage types map to death styles, revenant growth per death, and the Sovereign spawned on
 * periodic debts. Config changes are reset after each test so they do not carry into the next one.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.data.RevenantSavedData;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeathTest {
    @AfterEach
    void reset() {
        TestServer.resetConfig();
    }

    /**
     * Reads the saved profile for the test player straight from the server's RevenantSavedData.
     */
    static RevenantSavedData.Profile profile(TestServer t) {
        return RevenantSavedData.get(t.server).profile(t.player.getUUID());
    }

    @Test
    void deathSpawnsAMirroredRevenantAndRecordsIt() {
        TestServer t = TestServer.start();
        t.run("wear oathbound_helmet", "hold memory_blade");
        // Fall damage of 40 is enough to kill a player at 20 health, so each hurt here is one
        // recorded death.
        assertTrue(t.run("hurt fall 40").contains("[Dev] Death #1 recorded: your Fall revenant waits where you fell."));
        PersonalRevenantEntity r = t.entities(PersonalRevenantEntity.class).get(0);
        assertEquals("(2.00, 64.00, 2.00)", r.position().toString());
        assertTrue(r.isOwnedBy(t.player.getUUID()) && r.deathStyle() == DeathStyle.FALL);
        assertTrue(r.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.OATHBOUND_HELMET.get()) && r.getItemBySlot(EquipmentSlot.HEAD) != t.player.getItemBySlot(EquipmentSlot.HEAD));
        // Reading the head entry with a default of 1 means that a result of 0 proves the copied
        // helmet was stored with a zero drop chance.
        assertEquals(0.0F, r.save().getCompoundOrEmpty("DropChances").getFloatOr("head", 1));
        // A first-death revenant has 64 health and 7 attack. At death 6 the third test expects 84
        // and 9.5, which is 4 health and 0.5 attack per death. By death 16 those steps would give
        // 124 and 14.5, but the expected 120 and 14 show the caps.
        assertEquals(List.of(64.0F, 64.0F, 7.0), List.of(r.getHealth(), r.getMaxHealth(), r.getAttributeValue(Attributes.ATTACK_DAMAGE)));
        RevenantSavedData.Profile p = profile(t);
        // The death position (0.5, 65, 0.5) is recorded separately from where the revenant stands,
        // and the loadout lists slot=name pairs.
        assertEquals(List.of(1, 1, "minecraft:overworld", 0.5, 65.0, 0.5, r.getUUID(), "fall", "fall", "head=Oathbound Helmet, mainhand=Memory Blade"),
                List.of(p.deaths(), p.soulDebt(), p.lastDimension(), p.lastX(), p.lastY(), p.lastZ(), p.lastRevenant(), p.lastSource(), p.lastStyle(), p.lastLoadout()));
        // A second death replaces the first revenant: the old one is removed and only one remains.
        t.run("hurt fall 40");
        assertTrue(r.isRemoved());
        assertEquals(1, t.entities(PersonalRevenantEntity.class).size());
    }

    @Test
    void eachDamageTypeGivesItsStyleAndAnAttackerIsNamed() {
        TestServer t = TestServer.start();
        // Each pair is a vanilla damage type id and the style name it should be recorded as.
        String[][] cases = {{"fall", "fall"}, {"in_fire", "fire"}, {"explosion", "explosion"}, {"arrow", "projectile"}, {"drown", "drowning"}, {"magic", "arcane"}, {"generic", "melee"}};
        for (String[] c : cases) {
            t.run("hurt " + c[0] + " 40");
            assertEquals(c[1], profile(t).lastStyle(), c[0]);
        }
        PersonalRevenantEntity r = t.entities(PersonalRevenantEntity.class).get(0);
        // When a revenant deals the killing hit, the source names its type after "mob /", while
        // the style stays melee.
        t.player.hurtServer(t.player.level(), r.damageSources().mobAttack(r), 40);
        assertEquals(List.of("mob / Personal Revenant", "melee"), List.of(profile(t).lastSource(), profile(t).lastStyle()));
    }

    @Test
    void revenantsGrowPerDeathUpToTheirCapsAndEveryFifthDebtIsASovereign() {
        TestServer t = TestServer.start();
        for (int death = 1; death <= 16; death++) {
            t.run("hurt generic 40");
            // A Sovereign is expected after deaths 5, 10 and 15 only, matching the default
            // sovereignDebtInterval of 5.
            assertEquals(death % 5 == 0, !t.entities(SovereignRevenantEntity.class).isEmpty(), "death " + death);
            if (death == 6 || death == 16) {
                PersonalRevenantEntity r = t.entities(PersonalRevenantEntity.class).get(0);
                assertEquals(death == 6 ? List.of(84.0F, 84.0F, 9.5) : List.of(120.0F, 120.0F, 14.0), List.of(r.getHealth(), r.getMaxHealth(), r.getAttributeValue(Attributes.ATTACK_DAMAGE)));
            }
        }
    }

    @Test
    void disabledDeathRevenantsSpawnAndRecordNothing() {
        TestServer.config("revenants.deathRevenants", false);
        TestServer t = TestServer.start();
        // With death revenants switched off, the death only produces a respawn at full health and
        // no recorded death.
        assertEquals(List.of("[respawn] Dev", "[hurt] true, health 20.0"), t.run("hurt fall 40"));
        assertEquals(0, profile(t).deaths());
    }
}
