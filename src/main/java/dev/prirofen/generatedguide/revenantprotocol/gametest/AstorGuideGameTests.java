/*
 * Game test for the shared guidebook item. It builds a stack of the registered guide, regenerates
 * its pages, and checks the written-book component against the bootstrap's expected page count and
 * author. It then probes every listed namespace for a guide recipe in the server recipe manager
 * and requires exactly one hit. Finally it checks that the local recipe's presence agrees with
 * whether this namespace is the bootstrap's selected primary provider.
 */
package dev.prirofen.generatedguide.revenantprotocol.gametest;

import dev.prirofen.generatedguide.revenantprotocol.AstorGuideBootstrap;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("revenantprotocol")
@PrefixGameTestTemplate(false)
public final class AstorGuideGameTests {
    // Namespaces that may each ship the shared guide recipe; only one should be active.
    private static final List<String> PROVIDERS = List.of(
            "huntersledger", "soulforgedarsenal", "mimicecology",
            "wardensofthewilds", "curseorfortune", "pocketdungeons",
            "nightfallsiege", "adaptivehostiles", "chronorift", "revenantprotocol");

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(GameTestHelper helper) {
        // orElse(null) turns a missing registration into a failed assertion with a message instead
        // of an exception, since instanceof is false for null.
        Item item = BuiltInRegistries.ITEM.getOptional(AstorGuideBootstrap.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuideBootstrap.GuidebookItem, "Quillmark guide item was not registered");

        ItemStack guide = new ItemStack(item);
        // Pages are regenerated before the component is read, so the assertions below see the
        // content the bootstrap writes.
        AstorGuideBootstrap.refreshPages(guide);
        WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null, "Guide has no written-book component");
        helper.assertTrue(content.pages().size() == AstorGuideBootstrap.expectedPageCount(),
                "Guide page count does not match installed sections");
        helper.assertTrue("Quillmark".equals(content.author()), "Guide author metadata is missing");

        int loadedRecipes = 0;
        // Every provider is probed under the same path, so if two namespaces both load the recipe
        // the count becomes 2 and the assertion below fails.
        for (String provider : PROVIDERS) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(provider, "astor_guidebook");
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent()) {
                loadedRecipes++;
            }
        }

        helper.assertTrue(loadedRecipes == 1, "Expected exactly one active guide recipe, found " + loadedRecipes);
        ResourceKey<Recipe<?>> localKey = ResourceKey.create(Registries.RECIPE,
                AstorGuideBootstrap.GUIDE_ID);
        boolean localRecipe = helper.getLevel().getServer().getRecipeManager().byKey(localKey).isPresent();
        // Compares two booleans. It passes when the recipe is present and this namespace is
        // primary, or when it is absent and another is primary. A local recipe present while
        // another namespace is primary fails.
        helper.assertTrue(localRecipe == "revenantprotocol".equals(AstorGuideBootstrap.primaryProvider()),
                "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }

    private AstorGuideGameTests() {
    }
}
