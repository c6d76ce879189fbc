package dev.prirofen.revenantprotocol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.prirofen.revenantprotocol.registry.ModItems;

import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void modRegistersItsContent() {
        TestServer.start();
        assertEquals(21, ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.getNamespace().equals("revenantprotocol")).count());
        assertEquals("revenantprotocol:astor_guidebook", ModItems.ASTOR_GUIDEBOOK.getId().toString());
    }
}
