/*
 * Game test checking the guide's cross-mod setup in one pass: at least one section is installed, a
 * primary provider is selected, a refreshed book's page count equals expectedPageCount, and the
 * author tag is written. It then counts astor_guidebook recipes across the ten listed namespaces,
 * requiring exactly one, and requires revenantprotocol's own recipe to be loaded exactly when it
 * is the primary provider. Each check fails the test with a message; passing them all marks it
 * successful.
 */
package dev.prirofen.revenantprotocol.guide;

import dev.prirofen.revenantprotocol.registry.ModItems;

import java.util.Arrays;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.gametest.GameTestHolder;

@GameTestHolder("revenantprotocol")
public final class GuidebookGameTests {
    /**
     * Runs in the empty structure template with a 20-tick timeout.
     */
    @GameTest(m_177046_ = "revenantprotocol:empty", m_177042_ = 20)
    public static void unifiedGuideHasOneProviderAndDynamicPages(GameTestHelper helper) {
        if (AstorGuidebookItem.installedSectionCount() < 1) {
            helper.m_177284_("No installed PriroFen guide section was detected");
            return;
        }
        if (AstorGuidebookItem.primaryProvider().isEmpty()) {
            helper.m_177284_("No primary guide provider was selected");
            return;
        }
        ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
        AstorGuidebookItem.refreshPages(guide);
        // Type 8 reads the pages list as string tags, matching how addPage stores them.
        int pages = guide.m_41784_().m_128437_("pages", 8).size();
        if (pages != AstorGuidebookItem.expectedPageCount()) {
            helper.m_177284_("Guide page count mismatch: " + pages + " != " + AstorGuidebookItem.expectedPageCount());
            return;
        }
        if (!"PriroFen".equals(guide.m_41784_().m_128461_("author"))) {
            helper.m_177284_("Guide author metadata is missing");
            return;
        }
        int loadedGuideRecipes = 0;
        for (String modId : Arrays.asList(
                "huntersledger",
                "soulforgedarsenal",
                "mimicecology",
                "wardensofthewilds",
                "curseorfortune",
                "pocketdungeons",
                "nightfallsiege",
                "adaptivehostiles",
                "chronorift",
                "revenantprotocol")) {
            // Looks each recipe id up in the server's recipe manager; only the primary provider's
            // guide recipe should be active.
            if (helper.m_177100_().m_7654_().m_129894_()
                    .m_44043_(new ResourceLocation(modId, "astor_guidebook")).isPresent()) {
                loadedGuideRecipes++;
            }
        }
        if (loadedGuideRecipes != 1) {
            helper.m_177284_("Expected exactly one active guide recipe, found " + loadedGuideRecipes);
            return;
        }
        boolean recipeLoaded = helper.m_177100_().m_7654_().m_129894_()
                .m_44043_(new ResourceLocation("revenantprotocol", "astor_guidebook")).isPresent();
        if (recipeLoaded != AstorGuidebookItem.isPrimaryProvider("revenantprotocol")) {
            helper.m_177284_("Conditional guide recipe does not match the selected provider");
            return;
        }
        helper.m_177412_();
    }

    private GuidebookGameTests() {
    }
}
