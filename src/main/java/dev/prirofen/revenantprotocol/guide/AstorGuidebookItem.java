/*
 * Builds a written-book guide whose pages depend on which mods from a fixed list are loaded.
 * PROVIDER_ORDER picks a single primary provider, the first of those mods that is loaded, so
 * sibling mods can agree on which one hands the guide out. refreshPages writes a cover, a
 * clickable contents page, and for each loaded section a title page followed by its page keys,
 * replacing the stack's pages tag each time. expectedPageCount and installedSectionCount count
 * with the same loaded-mod test over SECTIONS, so they agree with what refreshPages produces.
 */
package dev.prirofen.revenantprotocol.guide;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/** Dynamic aggregate guide: refreshing its pages is safe and idempotent. */
public final class AstorGuidebookItem extends WrittenBookItem {
    public static final String ITEM_ID = "astor_guidebook";
    /**
     * Flag stored in a player's persistent data once the guide has been handed out, so the login
     * grant runs once per player.
     */
    public static final String RECEIVED_TAG = "PriroFenUnifiedGuideReceived";

    /**
     * Priority order for choosing the primary provider; isGuide also accepts an astor_guidebook
     * item from any of these namespaces.
     */
    private static final List<String> PROVIDER_ORDER = Arrays.asList(
            "huntersledger",
            "soulforgedarsenal",
            "mimicecology",
            "wardensofthewilds",
            "curseorfortune",
            "pocketdungeons",
            "nightfallsiege",
            "adaptivehostiles",
            "chronorift",
            "revenantprotocol");

    /**
     * Sections appear in the book in this list order, and each section's page keys are emitted in
     * list order after its title page.
     */
    private static final List<ModSpec> SECTIONS = Arrays.asList(
            new ModSpec("huntersledger", "guide.huntersledger.title", Arrays.asList(
                    "guide.huntersledger.overview",
                    "guide.huntersledger.contracts",
                    "guide.huntersledger.elite_traits",
                    "guide.huntersledger.tools",
                    "guide.huntersledger.caches",
                    "guide.huntersledger.progression")),
            new ModSpec("soulforgedarsenal", "guide.soulforgedarsenal.title", Arrays.asList(
                    "guide.soulforgedarsenal.overview",
                    "guide.soulforgedarsenal.dormant_weapons",
                    "guide.soulforgedarsenal.soul_paths",
                    "guide.soulforgedarsenal.blade_and_axe",
                    "guide.soulforgedarsenal.hammer_spear_scythe",
                    "guide.soulforgedarsenal.runes",
                    "guide.soulforgedarsenal.caches",
                    "guide.soulforgedarsenal.progression")),
            new ModSpec("mimicecology", "guide.mimicecology.title", Arrays.asList(
                    "guide.mimicecology.overview",
                    "guide.mimicecology.wild_mimics",
                    "guide.mimicecology.bonding",
                    "guide.mimicecology.upgrades",
                    "guide.mimicecology.hoard_king",
                    "guide.mimicecology.loot",
                    "guide.mimicecology.progression")),
            new ModSpec("wardensofthewilds", "guide.wardensofthewilds.title", Arrays.asList(
                    "guide.wardensofthewilds.overview",
                    "guide.wardensofthewilds.biome_anger",
                    "guide.wardensofthewilds.rituals",
                    "guide.wardensofthewilds.warden_themes",
                    "guide.wardensofthewilds.armor_sets",
                    "guide.wardensofthewilds.caches",
                    "guide.wardensofthewilds.bosses",
                    "guide.wardensofthewilds.progression")),
            new ModSpec("curseorfortune", "guide.curseorfortune.title", Arrays.asList(
                    "guide.curseorfortune.overview",
                    "guide.curseorfortune.sealed_caches",
                    "guide.curseorfortune.feeding_curses",
                    "guide.curseorfortune.purification",
                    "guide.curseorfortune.relics",
                    "guide.curseorfortune.world_events",
                    "guide.curseorfortune.progression")),
            new ModSpec("pocketdungeons", "guide.pocketdungeons.title", Arrays.asList(
                    "guide.pocketdungeons.overview",
                    "guide.pocketdungeons.key_fragments",
                    "guide.pocketdungeons.pocket_keys",
                    "guide.pocketdungeons.themes",
                    "guide.pocketdungeons.rooms_and_bosses",
                    "guide.pocketdungeons.relics",
                    "guide.pocketdungeons.escape",
                    "guide.pocketdungeons.progression")),
            new ModSpec("nightfallsiege", "guide.nightfallsiege.title", Arrays.asList(
                    "guide.nightfallsiege.overview",
                    "guide.nightfallsiege.siege_sigil",
                    "guide.nightfallsiege.defenses",
                    "guide.nightfallsiege.themes",
                    "guide.nightfallsiege.waves",
                    "guide.nightfallsiege.captains",
                    "guide.nightfallsiege.rewards",
                    "guide.nightfallsiege.progression")),
            new ModSpec("adaptivehostiles", "guide.adaptivehostiles.title", Arrays.asList(
                    "guide.adaptivehostiles.overview",
                    "guide.adaptivehostiles.adaptation",
                    "guide.adaptivehostiles.scanner",
                    "guide.adaptivehostiles.field_splicer",
                    "guide.adaptivehostiles.materials",
                    "guide.adaptivehostiles.chimera_set",
                    "guide.adaptivehostiles.apex",
                    "guide.adaptivehostiles.progression")),
            new ModSpec("chronorift", "guide.chronorift.title", Arrays.asList(
                    "guide.chronorift.overview",
                    "guide.chronorift.temporal_mobs",
                    "guide.chronorift.tools",
                    "guide.chronorift.time_anchor",
                    "guide.chronorift.capsules",
                    "guide.chronorift.chronowarden_set",
                    "guide.chronorift.paradox_warden",
                    "guide.chronorift.progression")),
            new ModSpec("revenantprotocol", "guide.revenantprotocol.title", Arrays.asList(
                    "guide.revenantprotocol.overview",
                    "guide.revenantprotocol.death_echoes",
                    "guide.revenantprotocol.investigation_tools",
                    "guide.revenantprotocol.memory_items",
                    "guide.revenantprotocol.reliquaries",
                    "guide.revenantprotocol.oathbound_set",
                    "guide.revenantprotocol.sovereign",
                    "guide.revenantprotocol.progression")));

    public AstorGuidebookItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Returns the first loaded mod in PROVIDER_ORDER, or an empty string when none of them is
     * loaded.
     */
    public static String primaryProvider() {
        for (String provider : PROVIDER_ORDER) {
            if (ModList.get().isLoaded(provider)) {
                return provider;
            }
        }
        return "";
    }

    public static boolean isPrimaryProvider(String modId) {
        return modId.equals(primaryProvider());
    }

    public static int installedSectionCount() {
        int count = 0;
        for (ModSpec section : SECTIONS) {
            if (ModList.get().isLoaded(section.modId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts cover and contents as 2, plus a title page and its keys for each loaded section: only
     * revenantprotocol loaded gives 2 + 1 + 8 = 11; adding chronorift gives 20.
     */
    public static int expectedPageCount() {
        int pages = 2;
        for (ModSpec section : SECTIONS) {
            if (ModList.get().isLoaded(section.modId)) {
                pages += 1 + section.pageKeys.size();
            }
        }
        return pages;
    }

    /**
     * Matches on the item id rather than this class, so a guide item registered by any listed mod
     * counts; an empty stack never matches.
     */
    public static boolean isGuide(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null
                && ITEM_ID.equals(id.m_135815_())
                && PROVIDER_ORDER.contains(id.m_135827_());
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Refresh before the book opens so the pages match the loaded mods.
        ItemStack stack = player.m_21120_(hand);
        refreshPages(stack);
        // Puts this item on an 8-tick cooldown before the book opens.
        player.m_36335_().m_41524_(this, 8);
        return super.use(level, player, hand);
    }

    /** Rebuilds every page from the currently loaded guide sections. */
    public static void refreshPages(ItemStack stack) {
        ListTag pages = new ListTag();

        // Number of loaded sections, passed as the argument of the cover's translated welcome
        // line.
        int activeSectionCount = 0;
        for (ModSpec section : SECTIONS) {
            if (ModList.get().isLoaded(section.modId)) {
                activeSectionCount++;
            }
        }

        MutableComponent cover = Component.m_237110_("guide.prirofen.welcome", activeSectionCount)
                .m_130944_(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                .m_7220_(Component.m_237113_("\n\n"))
                .m_7220_(Component.m_237115_("guide.prirofen.welcome_body")
                        .m_130940_(ChatFormatting.DARK_GRAY));
        addPage(pages, cover);

        MutableComponent contents = Component.m_237115_("guide.prirofen.contents")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
        // Tracks the one-based page where each section's title page will land. With huntersledger
        // (6 keys) and revenantprotocol loaded, the first link targets page 3, page then becomes 3
        // + 7 = 10, and revenantprotocol's link targets 10. Cover and contents fill pages 1 and 2.
        int page = 3; // one-based: cover, table of contents, first section
        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) {
                continue;
            }
            Style link = Style.f_131099_
                    .m_131140_(ChatFormatting.DARK_AQUA)
                    .m_131142_(new ClickEvent(ClickEvent.Action.CHANGE_PAGE, Integer.toString(page)));
            contents.m_7220_(Component.m_237113_("\n• "))
                    .m_7220_(Component.m_237115_(section.titleKey).m_6270_(link));
            // This step must match the loop below, which writes one title page plus every key for
            // the same sections in the same order; otherwise the links land on wrong pages.
            page += 1 + section.pageKeys.size();
        }
        addPage(pages, contents);

        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) {
                continue;
            }
            addPage(pages, Component.m_237115_(section.titleKey)
                    .m_130944_(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                    .m_7220_(Component.m_237113_("\n\n"))
                    .m_7220_(Component.m_237115_("guide.prirofen.section_hint")
                            .m_130940_(ChatFormatting.GRAY)));
            for (String pageKey : section.pageKeys) {
                addPage(pages, Component.m_237115_(pageKey));
            }
        }

        // Gets or creates the stack's tag and overwrites title, author, generation and pages, so
        // repeated calls yield the same tag for the same loaded mods.
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("title", "PriroFen Compendium");
        tag.m_128359_("author", "PriroFen");
        tag.m_128405_("generation", 0);
        // Marks the page text as already resolved, so WrittenBookItem does not resolve the
        // components again when the book opens.
        tag.m_128379_("resolved", true);
        tag.m_128365_("pages", pages);
    }

    private static void addPage(ListTag pages, Component component) {
        // Written-book pages are stored as JSON text strings, so each component is serialized
        // before it is added.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(component)));
    }

    /**
     * One guide section: the mod that must be loaded, its title translation key, and its ordered
     * page keys.
     */
    private static final class ModSpec {
        private final String modId;
        private final String titleKey;
        private final List<String> pageKeys;

        private ModSpec(String modId, String titleKey, List<String> pageKeys) {
            this.modId = modId;
            this.titleKey = titleKey;
            this.pageKeys = pageKeys;
        }
    }
}
