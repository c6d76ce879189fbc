/*
 * Tests opening reliquary items by using the held stack. Rewards are rolled from the tier's table
 * into the inventory, or dropped when it is full, and one item is consumed outside creative mode.
 * Each open updates the player's RevenantSavedData profile, which counts opens and tracks a dry
 * streak. Once the streak is long enough, a pity roll adds an Oath Thread.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.data.RevenantSavedData;
import dev.prirofen.revenantprotocol.registry.ModItems;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ReliquaryTest {
    /**
     * The four items whose presence among the rewards keeps the dry streak from growing, as
     * checked against the profile below.
     */
    private static boolean rare(ItemStack s) {
        return s.is(ModItems.OATH_THREAD.get()) || s.is(ModItems.SOVEREIGN_CORE.get()) || s.is(ModItems.RECLAIMED_SOUL.get()) || s.is(ModItems.SOVEREIGN_RELIQUARY.get());
    }

    @Test
    void openingRollsTheTierTableIntoTheInventory() {
        TestServer t = TestServer.start();
        // The first printed line describes the held stack of two, with its glint and tier tooltip.
        List<String> out = t.run("hold haunted_reliquary 2", "use");
        assertTrue(out.get(0).endsWith("x Haunted Reliquary (glint) [Haunted tier, Use to open.]"));
        // Rewards are every non-empty inventory stack that is not a haunted reliquary.
        List<ItemStack> rewards = t.player.getInventory().items.stream().filter(s -> !s.isEmpty() && !s.is(ModItems.HAUNTED_RELIQUARY.get())).toList();
        Set<Item> table = Set.of(ModItems.MEMORY_FRAGMENT.get(), ModItems.GRAVE_IRON.get(), ModItems.BOUND_MEMORY.get(), ModItems.OATH_THREAD.get(),
                ModItems.RECLAIMED_SOUL.get(), ModItems.SOVEREIGN_CORE.get(), ModItems.SOVEREIGN_RELIQUARY.get());
        assertTrue(!rewards.isEmpty() && rewards.stream().allMatch(s -> table.contains(s.getItem())));
        // The announcement must name 2, 3 or 4 rewards, matching the single character class in the
        // pattern.
        assertTrue(out.stream().anyMatch(l -> l.matches("\\[Dev] The reliquary gives up [234] rewards\\.")));
        assertEquals(ChatFormatting.AQUA, t.player.messages.get(t.player.messages.size() - 1).getStyle().getColor());
        // One of the two held reliquaries was consumed.
        assertEquals(1, t.player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        RevenantSavedData.Profile profile = RevenantSavedData.get(t.server).profile(t.player.getUUID());
        assertEquals(1, profile.opened());
        // The dry streak grows by one only when no rare item came out; otherwise it is 0.
        assertEquals(rewards.stream().anyMatch(ReliquaryTest::rare) ? 0 : 1, profile.dryStreak());
        // In creative mode a second open leaves the held count at 1.
        t.run("gamemode creative", "use");
        assertEquals(1, t.player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // Only the first "hold" line is checked: the faded tier shows no glint, while the
        // sovereign reliquary held last does.
        assertTrue(t.run("hold faded_reliquary", "hold sovereign_reliquary").get(0).endsWith("x Faded Reliquary [Faded tier, Use to open.]"));
        assertTrue(t.player.getItemInHand(InteractionHand.MAIN_HAND).isFoil());
    }

    @Test
    void pityAtThresholdMinusOneWithFullInventoryDrops() {
        TestServer t = TestServer.start();
        RevenantSavedData history = RevenantSavedData.get(t.server);
        UUID id = t.player.getUUID();
        // Six dry opens are recorded before the first real open here.
        for (int i = 0; i < 6; i++) history.recordReliquary(id, false);
        // At a streak of 6 the open prints only the ordinary reward message.
        assertTrue(t.run("hold faded_reliquary 4", "use").stream().anyMatch(l -> l.startsWith("[Dev] The reliquary gives up")));
        while (history.profile(id).dryStreak() < 7) history.recordReliquary(id, false);
        // Slot 0 keeps the reliquaries and slots 1 to 35 are filled with compasses, so every
        // reward must drop as an item entity.
        for (int i = 1; i < 36; i++) t.player.getInventory().items.set(i, new ItemStack(ModItems.GRAVE_COMPASS.get()));
        t.player.level().getRandom().setSeed(1); // this seed rolls three common rewards from the faded table
        List<String> out = t.run("use");
        List<ItemStack> dropped = t.server.overworld().getAllEntities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem()).toList();
        // The pity message counts the dropped rewards. Four dropped, with the Oath Thread placed
        // after the three rolled commons.
        assertTrue(out.contains("[Dev] Your patience is repaid: " + dropped.size() + " rewards, an Oath Thread among them."));
        assertEquals(4, dropped.size());
        assertTrue(dropped.get(3).is(ModItems.OATH_THREAD.get()));
        // A pity open resets the streak to 0, and two of the four reliquaries remain after two
        // uses.
        assertEquals(0, history.profile(id).dryStreak());
        assertEquals(2, t.player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }
}
