/*
 * Two game tests for this namespace's content. The first creates a personal revenant from the
 * registered entity type and gives it an owner, name and death style. It then checks ownership,
 * the stored style, a minimum max health and a custom name. The second checks that three crafting
 * recipes are loaded and that the creative order list has five entries.
 */
package dev.prirofen.revenantprotocol.gametest;

import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.revenant.DeathStyle;

import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("revenantprotocol")
@PrefixGameTestTemplate(false)
public final class RevenantProtocolGameTests {
    @GameTest(template = "empty", timeoutTicks = 20)
    public static void personalRevenantOwnsOneIdentityAndStyle(GameTestHelper helper) {
        // The raw EntityType cast lets the created entity be cast to the concrete class. create
        // can return null, which the next assertion reports.
        PersonalRevenantEntity revenant = (PersonalRevenantEntity) ((EntityType) ModEntities.PERSONAL_REVENANT.get())
                .create(helper.getLevel(), EntitySpawnReason.COMMAND);
        // A fresh random id, so the isOwnedBy check can only pass through the value set below.
        UUID owner = UUID.randomUUID();

        helper.assertTrue(revenant != null, "Personal Revenant must be constructible");
        revenant.setDeathRecord(owner, "Quillmark", DeathStyle.PROJECTILE);

        helper.assertTrue(revenant.isOwnedBy(owner), "Revenant must remember its sole owner");
        helper.assertTrue(revenant.deathStyle() == DeathStyle.PROJECTILE,
                "Revenant must persist the behavior learned from the owner's death");
        // 64.0F is a floor, so any attribute setup yielding at least that much health passes.
        helper.assertTrue(revenant.getMaxHealth() >= 64.0F,
                "Personal nemesis attributes must load");
        // setDeathRecord is the only call here that could name the entity, so this checks that it
        // applies the owner name.
        helper.assertTrue(revenant.hasCustomName(), "Owner identity must be visible");
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void forensicRecipesAndFocusedTabLoad(GameTestHelper helper) {
        // Each name is resolved in the revenantprotocol namespace, and the failure message carries
        // the full id of the first one missing.
        for (String recipeName : new String[]{"grave_compass", "mortuary_ledger", "evidence_chalk"}) {
            ResourceLocation recipe = ResourceLocation.fromNamespaceAndPath(
                    "revenantprotocol", recipeName);
            helper.assertTrue(helper.getLevel().recipeAccess().byKey(
                    ResourceKey.create(Registries.RECIPE, recipe)).isPresent(),
                    "Missing recipe: " + recipe);
        }
        // Only the count is checked. A list of five different entries would also pass.
        helper.assertTrue(ModItems.CREATIVE_ORDER.size() == 5,
                "Creative tab must expose only lens, ledger, chalk, evidence and memory fragments");
        helper.succeed();
    }

    private RevenantProtocolGameTests() {
    }
}
