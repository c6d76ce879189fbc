/*
 * Declares every mod item in a deferred register, each built from RegistryCompat properties for
 * its id plus stack size, durability, rarity and fire resistance. Items go through add, which also
 * appends them to CREATIVE_ORDER for the creative tab, or through legacy, which only registers
 * them. The helpers material and legacyMaterial wrap these two for plain fire-resistant items.
 * Each item is constructed only when its supplier runs, and register attaches the whole set to the
 * mod bus.
 */
package dev.prirofen.revenantprotocol.registry;

import dev.prirofen.revenantprotocol.compat.RegistryCompat;
import dev.prirofen.revenantprotocol.guide.AstorGuidebookItem;
import dev.prirofen.revenantprotocol.item.ClaimSigilItem;
import dev.prirofen.revenantprotocol.item.EvidenceChalkItem;
import dev.prirofen.revenantprotocol.item.GraveCompassItem;
import dev.prirofen.revenantprotocol.item.MemoryBladeItem;
import dev.prirofen.revenantprotocol.item.MortuaryLedgerItem;
import dev.prirofen.revenantprotocol.item.OathBellItem;
import dev.prirofen.revenantprotocol.item.OathboundArmorItem;
import dev.prirofen.revenantprotocol.item.ReliquaryItem;
import dev.prirofen.revenantprotocol.item.ReliquaryTier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "revenantprotocol");

    /**
     * Must stay declared above every field that calls add, because static fields initialize in
     * textual order and a later declaration would still be null when add appends to it. Entries
     * keep declaration order, which is the tab's display order.
     */
    public static final List<RegistryObject<? extends Item>> CREATIVE_ORDER = new ArrayList<>();

    /**
     * Single-stack, epic and fire-resistant, and kept out of the creative tab like every item
     * registered through legacy.
     */
    public static final RegistryObject<Item> MEMORY_BLADE = legacy("memory_blade",
            () -> new MemoryBladeItem(RegistryCompat.itemProperties("revenantprotocol", "memory_blade")
            .stacksTo(1)
            .rarity(Rarity.EPIC)
            .fireResistant()));

    /**
     * The bell can take 384 points of damage before it breaks, and it stacks to one.
     */
    public static final RegistryObject<Item> OATH_BELL = legacy("oath_bell",
            () -> new OathBellItem(RegistryCompat.itemProperties("revenantprotocol", "oath_bell").stacksTo(1)
                    .durability(384)
                    .rarity(Rarity.RARE)));

    /**
     * Has a durability of 64, and the creative tab uses this item as its icon.
     */
    public static final RegistryObject<Item> CLAIM_SIGIL = legacy("claim_sigil",
            () -> new ClaimSigilItem(RegistryCompat.itemProperties("revenantprotocol", "claim_sigil").stacksTo(1)
                    .durability(64)
                    .rarity(Rarity.EPIC)
                    .fireResistant()));

    /**
     * This is the first item passed to add, so it heads the tab, followed by the ledger, chalk,
     * recovered evidence and memory fragment.
     */
    public static final RegistryObject<Item> GRAVE_COMPASS = add("grave_compass",
            () -> new GraveCompassItem(RegistryCompat.itemProperties("revenantprotocol", "grave_compass").stacksTo(1)
                    .rarity(Rarity.RARE)));

    public static final RegistryObject<Item> MORTUARY_LEDGER = add("mortuary_ledger",
            () -> new MortuaryLedgerItem(RegistryCompat.itemProperties("revenantprotocol", "mortuary_ledger").stacksTo(1)
                    .rarity(Rarity.RARE)));

    /**
     * Stacks to 16, unlike the single-stack tools around it.
     */
    public static final RegistryObject<Item> EVIDENCE_CHALK = add("evidence_chalk",
            () -> new EvidenceChalkItem(RegistryCompat.itemProperties("revenantprotocol", "evidence_chalk").stacksTo(16)
                    .rarity(Rarity.UNCOMMON)));

    /**
     * A plain Item with no custom behavior beyond its rarity and fire resistance.
     */
    public static final RegistryObject<Item> RECOVERED_EVIDENCE = add("recovered_evidence",
            () -> new Item(RegistryCompat.itemProperties("revenantprotocol", "recovered_evidence")
                    .rarity(Rarity.EPIC)
                    .fireResistant()));

    /**
     * The three reliquaries share ReliquaryItem and differ only in tier, stack size, rarity and,
     * for sovereign, fire resistance. The tier selects the loot table each one rolls.
     */
    public static final RegistryObject<Item> FADED_RELIQUARY = legacy("faded_reliquary",
            () -> new ReliquaryItem(ReliquaryTier.FADED, RegistryCompat.itemProperties("revenantprotocol", "faded_reliquary")
                    .stacksTo(16)
                    .rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> HAUNTED_RELIQUARY = legacy("haunted_reliquary",
            () -> new ReliquaryItem(ReliquaryTier.HAUNTED, RegistryCompat.itemProperties("revenantprotocol", "haunted_reliquary")
                    .stacksTo(16)
                    .rarity(Rarity.RARE)));

    public static final RegistryObject<Item> SOVEREIGN_RELIQUARY = legacy("sovereign_reliquary",
            () -> new ReliquaryItem(ReliquaryTier.SOVEREIGN, RegistryCompat.itemProperties("revenantprotocol", "sovereign_reliquary")
                    .stacksTo(8)
                    .rarity(Rarity.EPIC)
                    .fireResistant()));

    /**
     * Only the memory fragment goes through material, so it is the one plain material shown in the
     * tab.
     */
    public static final RegistryObject<Item> MEMORY_FRAGMENT = material("memory_fragment", Rarity.UNCOMMON);
    public static final RegistryObject<Item> GRAVE_IRON = legacyMaterial("grave_iron", Rarity.UNCOMMON);
    public static final RegistryObject<Item> SOVEREIGN_CORE = legacyMaterial("sovereign_core", Rarity.EPIC);
    /**
     * ReliquaryItem hands this item out as its pity reward and counts it as rare.
     */
    public static final RegistryObject<Item> OATH_THREAD = legacyMaterial("oath_thread", Rarity.RARE);
    public static final RegistryObject<Item> RECLAIMED_SOUL = legacyMaterial("reclaimed_soul", Rarity.EPIC);
    public static final RegistryObject<Item> BOUND_MEMORY = legacyMaterial("bound_memory", Rarity.RARE);

    public static final RegistryObject<Item> ASTOR_GUIDEBOOK = legacy("astor_guidebook",
            () -> new AstorGuidebookItem(RegistryCompat.itemProperties("revenantprotocol", "astor_guidebook").stacksTo(1)));

    /**
     * Each armor piece passes its ArmorType to OathboundArmorItem, and no stack size is set here.
     */
    public static final RegistryObject<Item> OATHBOUND_HELMET = legacy("oathbound_helmet",
            () -> new OathboundArmorItem(ArmorType.HELMET, RegistryCompat.itemProperties("revenantprotocol", "oathbound_helmet")
            .rarity(Rarity.EPIC)));
    public static final RegistryObject<Item> OATHBOUND_CHESTPLATE = legacy("oathbound_chestplate",
            () -> new OathboundArmorItem(ArmorType.CHESTPLATE, RegistryCompat.itemProperties("revenantprotocol", "oathbound_chestplate")
            .rarity(Rarity.EPIC)));
    public static final RegistryObject<Item> OATHBOUND_LEGGINGS = legacy("oathbound_leggings",
            () -> new OathboundArmorItem(ArmorType.LEGGINGS, RegistryCompat.itemProperties("revenantprotocol", "oathbound_leggings")
            .rarity(Rarity.EPIC)));
    public static final RegistryObject<Item> OATHBOUND_BOOTS = legacy("oathbound_boots",
            () -> new OathboundArmorItem(ArmorType.BOOTS, RegistryCompat.itemProperties("revenantprotocol", "oathbound_boots")
            .rarity(Rarity.EPIC)));

    /**
     * Builds a fire-resistant plain item with the given rarity and lists it in the tab.
     */
    private static RegistryObject<Item> material(String id, Rarity rarity) {
        return add(id, () -> new Item(RegistryCompat.itemProperties("revenantprotocol", id).rarity(rarity).fireResistant()));
    }

    /**
     * Same as material but registered through legacy, so the item stays out of the tab.
     */
    private static RegistryObject<Item> legacyMaterial(String id, Rarity rarity) {
        return legacy(id, () -> new Item(RegistryCompat.itemProperties("revenantprotocol", id).rarity(rarity).fireResistant()));
    }

    // Registers the item and also lists it in the creative tab.
    private static RegistryObject<Item> add(String id, Supplier<? extends Item> supplier) {
        RegistryObject<Item> registered = ITEMS.register(id, supplier);
        CREATIVE_ORDER.add(registered);
        return registered;
    }

    // Registers the item without listing it in the creative tab.
    private static RegistryObject<Item> legacy(String id, Supplier<? extends Item> supplier) {
        return ITEMS.register(id, supplier);
    }

    /**
     * Must be called with the mod bus during setup, because the RegistryObject fields resolve only
     * after registration has run.
     */
    public static void register(BusGroup bus) {
        ITEMS.register(bus);
    }

    private ModItems() {
    }
}
