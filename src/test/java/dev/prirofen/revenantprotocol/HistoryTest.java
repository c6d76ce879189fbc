/*
 * Checks that per-player death history and both kinds of revenant survive a server restart without
 * change. The test builds history for two players, gets a Sovereign into phase 2, and snapshots
 * the profiles and entity NBT. It then compares all of that after TestServer.restart.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.data.RevenantSavedData;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HistoryTest {
    @AfterEach
    void reset() {
        TestServer.resetConfig();
    }

    /**
     * Gathers eleven profile fields into one list so the whole history can be compared with a
     * single equality.
     */
    static List<Object> history(TestServer t, UUID player) {
        RevenantSavedData.Profile p = RevenantSavedData.get(t.server).profile(player);
        return List.of(p.deaths(), p.soulDebt(), p.revenantKills(), p.lastDimension(), p.lastX(), p.lastY(), p.lastZ(), p.lastRevenant(), p.lastSource(), p.lastStyle(), p.lastLoadout());
    }

    @Test
    void historyAndBothRevenantsComeBackAfterARestart() {
        // With an interval of 2, the second death (magic, so arcane) creates a Sovereign holding
        // debt 2.
        TestServer.config("revenants.sovereignDebtInterval", 2);
        TestServer t = TestServer.start();
        t.run("wear oathbound_helmet", "hurt fall 40", "hurt magic 40", "tick 1");
        SovereignRevenantEntity s = t.entities(SovereignRevenantEntity.class).get(0);
        // Health is set to 200 of its 390 maximum, then one tick is run; the phase 2 checked after
        // restart relies on this.
        s.setHealth(200);
        t.run("tick 1");
        ServerPlayer other = t.server.getPlayerList().login("Other", 0);
        // A second player dies by fire, so its profile and revenant must be kept apart from Dev's.
        other.hurtServer(other.level(), DamageSources.source("in_fire", null), 40);
        PersonalRevenantEntity r = t.entities(PersonalRevenantEntity.class).get(0);
        List<Object> dev = history(t, t.player.getUUID()), others = history(t, other.getUUID());
        var sovereignTag = s.save();
        var revenantTag = r.save();

        TestServer t2 = t.restart();
        assertEquals(dev, history(t2, t.player.getUUID()));
        assertEquals(others, history(t2, other.getUUID()));
        SovereignRevenantEntity s2 = t2.entities(SovereignRevenantEntity.class).get(0);
        PersonalRevenantEntity r2 = t2.entities(PersonalRevenantEntity.class).get(0);
        assertTrue(s2.debtorId().get().equals(t.player.getUUID()) && s2.debt() == 2 && s2.verdictStyle() == DeathStyle.ARCANE && s2.phase() == 2);
        assertTrue(r2.isOwnedBy(other.getUUID()) && r2.deathStyle() == DeathStyle.FIRE && r2.ownerName().equals("Other"));
        // The saved NBT of each entity must be identical before and after the restart.
        assertEquals(sovereignTag, s2.save());
        assertEquals(revenantTag, r2.save());
        // The first tick after the restart must not produce a warden.roar sound line.
        assertTrue(t2.run("tick 1").stream().noneMatch(l -> l.contains("warden.roar")));
    }
}
