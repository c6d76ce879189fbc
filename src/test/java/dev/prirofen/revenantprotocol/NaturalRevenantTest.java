/*
 * Checks the conversion of hostile mobs into tiered revenants when they join the world, and their
 * reliquary drops. Conversion is controlled by naturalRevenantChance and drops by
 * reliquaryDropChance. The results are read through RevenantData and the mobs' attributes, names
 * and drops. Restarting with a changed chance shows that a mob is only judged when it first
 * spawns.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.RevenantData;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NaturalRevenantTest {
    @AfterEach
    void reset() { TestServer.resetConfig(); }

    /**
     * Collects every overworld entity of the given type.
     */
    private static <T> List<T> all(TestServer t, Class<T> type) {
        return t.server.overworld().getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void joiningHostileBecomesARevenantThatDropsItsReliquary() {
        TestServer.config("revenants.naturalRevenantChance", 1.0);
        TestServer.config("revenants.reliquaryDropChance", 1.0);
        TestServer t = TestServer.start();
        // The zombie is summoned at the origin and the personal revenant 20 blocks away, then the
        // player returns to the origin so later attacks reach the zombie.
        t.run("summon zombie", "tp 0.5 64 20.5", "summon personal_revenant", "tp 0.5 64 0.5");
        Zombie zombie = all(t, Zombie.class).get(0);
        int tier = RevenantData.tier(zombie);
        assertTrue(tier == 1 || tier == 2);
        assertEquals((tier == 2 ? "Haunted" : "Faded") + " Zombie", zombie.getName().getString());
        // Tier 1 gives a Faded zombie with 33 health, and tier 2 a Haunted one with 52.
        assertEquals(tier == 2 ? 52 : 33, zombie.getMaxHealth(), 1e-4);
        // Attack is 4 plus 2 per tier, so 6 at tier 1 and 8 at tier 2, and only tier 2 glows.
        assertEquals(4 + 2 * tier, zombie.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(tier == 2, zombie.isCurrentlyGlowing());
        assertTrue(zombie.isPersistenceRequired());
        // Of all monsters present, only the converted zombie is expected to count as a revenant.
        assertEquals(1, all(t, Monster.class).stream().filter(RevenantData::isRevenant).count());
        t.run("attack 100");
        Item reliquary = (tier == 2 ? ModItems.HAUNTED_RELIQUARY : ModItems.FADED_RELIQUARY).get();
        // With a drop chance of 1, the reliquary of the zombie's own tier is the only item
        // dropped.
        assertEquals(List.of(reliquary), all(t, ItemEntity.class).stream().map(e -> e.getItem().getItem()).toList());
    }

    @Test
    void chanceZeroStaysPlainAcrossRestartAndDropChanceZeroDropsNothing() {
        TestServer.config("revenants.naturalRevenantChance", 0.0);
        TestServer t = TestServer.start();
        t.run("summon zombie");
        TestServer.config("revenants.naturalRevenantChance", 1.0);
        TestServer.config("revenants.reliquaryDropChance", 0.0);
        // The chance rises to 1 only after the first zombie exists, so after the restart it must
        // still be plain, at tier 0.
        t = t.restart();
        Zombie plain = all(t, Zombie.class).get(0);
        assertEquals(0, RevenantData.tier(plain));
        assertEquals("Zombie", plain.getName().getString());
        t.run("tp 0.5 64 10.5", "summon zombie");
        assertEquals(1, all(t, Zombie.class).stream().filter(RevenantData::isRevenant).count());
        t.run("attack 100");
        // The attack kills only the new revenant zombie, and the plain one remains.
        assertEquals(List.of(plain), all(t, Zombie.class));
        // With a drop chance of 0, the dead revenant leaves no items.
        assertTrue(all(t, ItemEntity.class).isEmpty());
    }
}
