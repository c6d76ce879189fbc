/*
 * Tests the static helpers the mod exposes: RevenantData turns plain zombies into death echoes or
 * sovereigns and reports their tier, owner and name, StackData reads and writes custom tag data on
 * item stacks, and RegistryCompat builds properties that carry their registry id. Only the first
 * two tests need a started server.
 */
package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.prirofen.revenantprotocol.compat.RegistryCompat;
import dev.prirofen.revenantprotocol.compat.StackData;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.RevenantData;

import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class PublicApiTest {
    @Test
    void deathEchoAndSovereignMarks() {
        TestServer t = TestServer.start();
        UUID owner = UUID.randomUUID();
        // Two plain zombies get echo marks for the same owner and name, differing only in the last
        // argument, 0 or 7.
        Zombie low = new Zombie(EntityType.ZOMBIE, t.server.overworld()), high = new Zombie(EntityType.ZOMBIE, t.server.overworld());
        RevenantData.makeDeathEcho(low, owner, "Alex", 0);
        RevenantData.makeDeathEcho(high, owner, "Alex", 7);
        // With 0 the echo is tier 1 with a "Last Revenant" name. With 7 it becomes tier 3, is
        // marked sovereign, takes a "Death Sovereign" name and keeps its owner.
        assertEquals(1, RevenantData.tier(low));
        assertTrue(RevenantData.isDeathEcho(low) && RevenantData.isOwnedBy(low, owner) && !RevenantData.isOwnedBy(low, UUID.randomUUID()));
        assertFalse(RevenantData.isSovereign(low));
        assertEquals("Last Revenant of Alex", low.getName().getString());
        assertEquals(3, RevenantData.tier(high));
        assertTrue(RevenantData.isSovereign(high) && RevenantData.isOwnedBy(high, owner));
        assertEquals("Death Sovereign of Alex", high.getName().getString());
        Zombie weak = new Zombie(EntityType.ZOMBIE, t.server.overworld()), strong = new Zombie(EntityType.ZOMBIE, t.server.overworld());
        // One zombie gets a raised base max health of 40, which shows that makeSovereign's result
        // depends on the health it starts from.
        strong.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40);
        RevenantData.makeSovereign(weak);
        RevenantData.makeSovereign(strong);
        // The default zombie ends at 150 max health and the 40-health one at 240 current health,
        // so makeSovereign also fills health up to its new maximum.
        assertEquals(150, weak.getMaxHealth());
        assertEquals(240, strong.getHealth());
        assertEquals("Revenant Sovereign", weak.getName().getString());
        // A sovereign made directly gets a plain "Revenant Sovereign" name and is not a death
        // echo, yet its tier is still 3.
        assertTrue(RevenantData.isSovereign(weak) && !RevenantData.isDeathEcho(weak) && RevenantData.tier(weak) == 3);
    }

    @Test
    void stackDataReadsCopiesAndWritesOnlyThroughSet() {
        TestServer.start();
        ItemStack stack = new ItemStack(ModItems.MEMORY_FRAGMENT.get());
        // The child from getOrCreate is detached: writing to it, or to the compound from root,
        // leaves the stack with no tag until set is called.
        CompoundTag child = StackData.getOrCreate(stack, "k");
        child.putInt("n", 1);
        StackData.root(stack).putInt("x", 2);
        assertFalse(StackData.hasTag(stack));
        // set stores a copy, so raising n to 5 afterwards leaves the stored value at 1, and the x
        // written through root was never kept.
        StackData.set(stack, "k", child);
        child.putInt("n", 5);
        assertTrue(StackData.contains(stack, "k") && !StackData.contains(stack, "x"));
        assertEquals(1, StackData.getOrCreate(stack, "k").getIntOr("n", 0));
        // Setting an empty root compound leaves the stack with no tag at all.
        StackData.setRoot(stack, new CompoundTag());
        assertFalse(StackData.hasTag(stack));
    }

    @Test
    void registryCompatPropertiesCarryTheirId() {
        // Block item properties use the "block." description prefix while plain item properties
        // use "item.". Block properties carry a BLOCK registry key with the same namespace and
        // path.
        assertEquals("block.revenantprotocol.chalk_mark", new Item(RegistryCompat.blockItemProperties("revenantprotocol", "chalk_mark")).getDescriptionId());
        assertEquals("item.revenantprotocol.chalk_mark", new Item(RegistryCompat.itemProperties("revenantprotocol", "chalk_mark")).getDescriptionId());
        assertEquals(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("revenantprotocol", "chalk_mark")),
                RegistryCompat.blockProperties("revenantprotocol", "chalk_mark").id());
    }
}
