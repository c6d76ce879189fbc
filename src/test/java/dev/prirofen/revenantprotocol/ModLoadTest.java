/*
 * Checks that the mod loads and registers its content, and that its entity attribute defaults,
 * creative tab and generated common config behave as expected. Registry checks count keys in the
 * revenantprotocol namespace. The config check reads the generated TOML, then edits values through
 * TestServer.config.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.config.RevenantConfig;
import dev.prirofen.revenantprotocol.registry.ModCreativeTabs;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Counts only the ids whose namespace is revenantprotocol, ignoring vanilla and other entries.
     */
    private static long count(Iterable<? extends net.minecraft.resources.Identifier> ids) {
        long n = 0;
        for (var id : ids) if (id.getNamespace().equals("revenantprotocol")) n++;
        return n;
    }

    @AfterEach
    void reset() {
        TestServer.resetConfig();
    }

    @Test
    void modRegistersItsContentAndStops() {
        TestServer t = TestServer.start();
        // The mod is expected to register 21 items, 2 entity types, 4 sound events and 1 creative
        // tab.
        assertEquals(21, count(ForgeRegistries.ITEMS.getKeys()));
        assertEquals(2, count(ForgeRegistries.ENTITY_TYPES.getKeys()));
        assertEquals(4, count(ForgeRegistries.SOUND_EVENTS.getKeys()));
        assertEquals(1, count(ForgeRegistries.CREATIVE_MODE_TABS.getKeys()));
        t.run("stop");
        t.server.saveAll();
        // After the stop command and a full save, the player's data file is written under
        // playerdata and named by UUID.
        assertTrue(Files.exists(t.server.getWorldPath().resolve("playerdata/" + t.player.getUUID() + ".dat")));
    }

    @Test
    void revenantsGetTheirAttributes() {
        TestServer t = TestServer.start();
        // A revenant created directly has its registered attribute defaults of 72 and 390 max
        // health, unlike the 64 that a first-death revenant gets.
        assertEquals(72.0F, ModEntities.PERSONAL_REVENANT.get().create(t.player.level(), EntitySpawnReason.COMMAND).getMaxHealth());
        assertEquals(390.0F, ModEntities.SOVEREIGN_REVENANT.get().create(t.player.level(), EntitySpawnReason.COMMAND).getMaxHealth());
    }

    @Test
    void creativeTabListsTheFiveToolsInOrder() {
        TestServer.start();
        var tab = ModCreativeTabs.MAIN.get();
        // The tab shows exactly these five tools, in this order, and uses the Claim Sigil as its
        // icon.
        assertEquals(List.of(ModItems.GRAVE_COMPASS.get(), ModItems.MORTUARY_LEDGER.get(), ModItems.EVIDENCE_CHALK.get(),
                ModItems.RECOVERED_EVIDENCE.get(), ModItems.MEMORY_FRAGMENT.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(ModItems.CLAIM_SIGIL.get(), tab.getIconItem().getItem());
        assertEquals("Revenant Protocol", tab.getDisplayName().getString());
    }

    @Test
    void configFileIsCreatedEditedAndCorrected() throws Exception {
        Path file = TestServer.GAME_DIR.resolve("config/revenantprotocol-common.toml");
        String created = Files.readString(file);
        // The generated file has both sections, the default interval of 5 and that setting's
        // comment.
        assertTrue(created.contains("[revenants]") && created.contains("[equipment]") && created.contains("sovereignDebtInterval = 5")
                && created.contains("#Every Nth unpaid death creates a Revenant Sovereign."));
        TestServer.config("revenants.sovereignDebtInterval", 3);
        assertEquals(3, RevenantConfig.SOVEREIGN_DEBT_INTERVAL.get());
        TestServer.config("equipment.oathRadius", 99);
        // A value of 99 for oathRadius is corrected to 9, both in the loaded value and in the
        // rewritten file.
        assertEquals(9, RevenantConfig.OATH_RADIUS.get());
        assertTrue(Files.readString(file).contains("oathRadius = 9"));
    }
}
