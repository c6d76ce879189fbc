/*
 * Checks the guidebook item from AstorGuidebookItem. A first login gives one guide and sets a
 * saved flag under PlayerPersisted. Using the guide rewrites its book data into written-book-style
 * custom data and opens it. The page layout agrees with the installed section count and provider.
 * Restart helpers replay the first-login check by clearing that flag, which lets the tests check
 * the cases where a guide is already owned or the inventory is full.
 */
package dev.prirofen.revenantprotocol;

import static dev.prirofen.revenantprotocol.guide.AstorGuidebookItem.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.prirofen.revenantprotocol.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class GuideTest {
    /**
     * Counts guide stacks, not their sizes, across the main inventory and offhand.
     */
    private static long guides(ServerPlayer p) {
        List<ItemStack> all = new ArrayList<>(p.getInventory().items);
        all.addAll(p.getInventory().offhand);
        return all.stream().filter(s -> s.is(ModItems.ASTOR_GUIDEBOOK.get())).count();
    }

    private static boolean flagged(ServerPlayer p) {
        // Returns false when the PlayerPersisted compound or the flag is missing.
        return p.getPersistentData().getCompoundOrEmpty("PlayerPersisted").getBooleanOr(RECEIVED_TAG, false);
    }

    /** Clears the first-login flag so the next restart is this player's first guide check again. */
    private static TestServer firstLoginAgain(TestServer t) {
        t.player.getPersistentData().remove("PlayerPersisted");
        return t.restart();
    }

    private static ItemStack hand(TestServer t) {
        return t.player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    private static CompoundTag data(ItemStack stack) {
        // copyTag returns a copy, so the assertions read a snapshot of the custom data.
        return stack.get(DataComponents.CUSTOM_DATA).copyTag();
    }

    @Test
    void firstLoginGivesOneGuideAndTheFlagSurvivesRestart() {
        TestServer t = TestServer.start();
        assertEquals(1, guides(t.player));
        assertTrue(flagged(t.player));
        // The inventory is emptied before the restart, so only the saved flag can stop a second
        // guide from being given.
        t.player.getInventory().items.replaceAll(s -> ItemStack.EMPTY);
        TestServer again = t.restart();
        assertEquals(0, guides(again.player), "the saved flag, not the owned copy, stops a second guide");
        assertTrue(flagged(again.player));
    }

    @Test
    void useRewritesPagesAndOpensTheBook() {
        TestServer t = TestServer.start();
        List<String> out = t.run("hold astor_guidebook", "use");
        assertTrue(out.contains("[book] Dev opens PriroFen Compendium"), out.toString());
        // The use result is always the last output line, after the book-open line.
        assertEquals("[use] SUCCESS", out.get(out.size() - 1));
        CompoundTag tag = data(hand(t));
        assertEquals("PriroFen Compendium", tag.getStringOr("title", ""));
        assertEquals("PriroFen", tag.getStringOr("author", ""));
        assertEquals(0, tag.getIntOr("generation", -1));
        assertTrue(tag.getBooleanOr("resolved", false));
        assertEquals(11, tag.getListOrEmpty("pages").size());
    }

    @Test
    void guideAlreadyInMainInventoryOrOffHandCountsButIsFlagged() {
        TestServer t = TestServer.start();
        // The inner set returns the old slot-0 stack (the guide) and empties slot 0. The outer set
        // then puts that guide into slot 20, so the guide is still owned but not in its first
        // slot.
        t.player.getInventory().items.set(20, t.player.getInventory().items.set(0, ItemStack.EMPTY));
        t = firstLoginAgain(t);
        assertEquals(1, guides(t.player));
        assertTrue(flagged(t.player));
        // The same trick moves the guide from slot 20 into the offhand, which guides() also
        // counts.
        t.player.getInventory().offhand.set(0, t.player.getInventory().items.set(20, ItemStack.EMPTY));
        t = firstLoginAgain(t);
        assertEquals(1, guides(t.player));
        assertTrue(t.player.getInventory().offhand.get(0).is(ModItems.ASTOR_GUIDEBOOK.get()));
        assertTrue(flagged(t.player));
    }

    @Test
    void fullInventoryDropsTheGuideAtTheFeet() {
        TestServer t = TestServer.start();
        // With every main slot full, the replayed first login cannot insert the guide.
        t.player.getInventory().items.replaceAll(s -> new ItemStack(Items.ARROW, 64));
        t = firstLoginAgain(t);
        assertEquals(0, guides(t.player));
        assertTrue(flagged(t.player));
        ServerPlayer p = t.player;
        List<ItemEntity> drops = p.level().getEntitiesOfClass(ItemEntity.class, p.getBoundingBox().inflate(0.5), e -> e.getItem().is(ModItems.ASTOR_GUIDEBOOK.get()));
        assertEquals(1, drops.size());
        // A squared distance of 0 means the guide is dropped exactly at the player's position.
        assertEquals(0, p.distanceToSqr(drops.get(0)));
    }

    @Test
    void pagesAgreeWithTheLoadedSectionsAndProvider() {
        TestServer t = TestServer.start();
        t.run("hold astor_guidebook", "use");
        ItemStack book = hand(t);
        // Each page is stored as a JSON text component string, which is parsed back into an
        // object.
        List<JsonObject> pages = data(book).getListOrEmpty("pages").stream().map(p -> JsonParser.parseString(((StringTag) p).value()).getAsJsonObject()).toList();
        assertEquals("revenantprotocol", primaryProvider());
        assertTrue(isPrimaryProvider("revenantprotocol") && !isPrimaryProvider("huntersledger"));
        assertEquals(1, installedSectionCount());
        assertEquals(expectedPageCount(), pages.size());
        // The cover page takes the section count as the first argument of its translation.
        assertEquals(installedSectionCount(), pages.get(0).getAsJsonArray("with").get(0).getAsInt());
        JsonObject link = pages.get(1).getAsJsonArray("extra").get(1).getAsJsonObject();
        assertEquals("guide.revenantprotocol.title", link.get("translate").getAsString());
        // The contents link's change-page value is 1-based, so "3" points at pages.get(2), which
        // is the section title page checked next.
        assertEquals("3", link.getAsJsonObject("clickEvent").get("value").getAsString());
        assertEquals("guide.revenantprotocol.title", pages.get(2).get("translate").getAsString());
        // Index 10 is the last of the 11 pages and holds the progression section.
        assertEquals("guide.revenantprotocol.progression", pages.get(10).get("translate").getAsString());
        assertTrue(isGuide(book));
        // An empty stack, a different item and a zero-count guide stack are all rejected.
        assertFalse(isGuide(ItemStack.EMPTY) || isGuide(new ItemStack(Items.ARROW)) || isGuide(new ItemStack(ModItems.ASTOR_GUIDEBOOK.get(), 0)));
    }

    @Test
    void useKeepsOtherDataAndCoolsDownForEightTicks() {
        TestServer t = TestServer.start();
        t.run("hold astor_guidebook");
        CompoundTag other = new CompoundTag();
        other.putString("owner", "Dev");
        other.putString("title", "Old");
        hand(t).set(DataComponents.CUSTOM_DATA, CustomData.of(other));
        assertEquals("[use] on cooldown", t.run("use", "tick 7", "use").get(2));
        // One more tick makes eight, and the use succeeds.
        assertEquals("[use] SUCCESS", t.run("tick 1", "use").get(1));
        CompoundTag tag = data(hand(t));
        // Keys the guide does not own, such as "owner", survive, while "title" is overwritten.
        assertEquals("Dev", tag.getStringOr("owner", ""));
        assertEquals("PriroFen Compendium", tag.getStringOr("title", ""));
        assertEquals(11, tag.getListOrEmpty("pages").size(), "a second use rewrites, not appends");
    }
}
