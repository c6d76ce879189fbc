/*
 * Registers four sound events under the "revenantprotocol" namespace through a deferred register,
 * and each public field holds a handle that resolves once the register is attached to a bus.
 */
package dev.prirofen.revenantprotocol.registry;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * This field must stay above the sound fields, because static initializers run in textual
     * order and sound() adds to it.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "revenantprotocol");
    public static final RegistryObject<SoundEvent> REVENANT_SUMMON = sound("revenant_summon");
    public static final RegistryObject<SoundEvent> PERSONAL_ATTACK = sound("personal_attack");
    public static final RegistryObject<SoundEvent> SOVEREIGN_ROAR = sound("sovereign_roar");
    public static final RegistryObject<SoundEvent> OATH_COMPLETE = sound("oath_complete");

    /**
     * The id is used as both the registry name and the path, so "oath_complete" becomes
     * revenantprotocol:oath_complete.
     */
    private static RegistryObject<SoundEvent> sound(String id) {
        var location = Identifier.fromNamespaceAndPath("revenantprotocol", id);
        return SOUNDS.register(id, () -> SoundEvent.m_262824_(location));
    }

    public static void register(BusGroup bus) { SOUNDS.register(bus); }

    private ModSounds() {}
}
