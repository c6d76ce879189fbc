/*
 * Builds a Minecraft model layer from a Blockbench JSON model read as a class-path resource. load
 * parses the file and indexes its groups and elements by uuid. It then walks the outliner tree:
 * addGroup turns each group into a part and recurses into child groups, while addCube gives each
 * element its own child part holding one box. Each group passes its absolute origin down, so
 * offsets are worked out per level rather than summed. Any failure leaves load as an
 * IllegalStateException naming the resource.
 */
package dev.prirofen.revenantprotocol.compat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public final class BbModelLayerLoader {
    /**
     * The resource name is resolved the way Class.getResourceAsStream resolves it relative to
     * anchor. width and height are the texture size given to LayerDefinition.create.
     */
    public static LayerDefinition load(Class<?> anchor, String resource, int width, int height) {
        try (InputStream stream = anchor.getResourceAsStream(resource)) {
            // This throw is itself caught below and wrapped again, so callers see the "Could not
            // load" exception with this one as its cause.
            if (stream == null) throw new IllegalStateException("Missing production model: " + resource);
            JsonObject json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            // Both maps are keyed by uuid; if a uuid repeats, the last entry wins.
            Map<String, JsonObject> groups = index(json.getAsJsonArray("groups"));
            Map<String, JsonObject> cubes = index(json.getAsJsonArray("elements"));
            // The first top-level Blockbench group is added under the mesh root as "rig".
            MeshDefinition mesh = new MeshDefinition();
            int roots = 0;
            for (JsonElement rootId : json.getAsJsonArray("outliner")) {
                JsonObject group = groups.get(rootId.getAsString());
                // addOrReplaceChild replaces by name, so later root groups keep their own names
                // instead of replacing "rig". Non-group uuids at the top level are skipped.
                if (group != null) addGroup(mesh.getRoot(), roots++ == 0 ? "rig" : group.get("name").getAsString(),
                        group, null, groups, cubes);
            }
            return LayerDefinition.create(mesh, width, height);
        } catch (Exception exception) {
            throw new IllegalStateException("Could not load production model " + resource, exception);
        }
    }

    private static Map<String, JsonObject> index(JsonArray values) {
        Map<String, JsonObject> result = new HashMap<>();
        for (JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();
            result.put(value.get("uuid").getAsString(), value);
        }
        return result;
    }

    private static void addGroup(PartDefinition parent, String name, JsonObject group, float[] parentOrigin,
                                 Map<String, JsonObject> groups, Map<String, JsonObject> cubes) {
        // This is the group's absolute pivot; it becomes parentOrigin for child groups and the
        // reference point for each cube's offset.
        float[] origin = vector(group.getAsJsonArray("origin"));
        // Blockbench Y points up and part Y points down, so Y is negated, and with it the X and Z
        // angles. A root at origin y 24 gets offset 0. A child at y 30 under a parent at y 24 gets -6.
        float x = parentOrigin == null ? origin[0] : origin[0] - parentOrigin[0];
        float y = parentOrigin == null ? 24.0F - origin[1] : parentOrigin[1] - origin[1];
        float z = parentOrigin == null ? origin[2] : origin[2] - parentOrigin[2];
        float[] rotation = group.has("rotation") ? vector(group.getAsJsonArray("rotation")) : new float[3];
        PartDefinition part = parent.addOrReplaceChild(safe(name), CubeListBuilder.create(), PartPose.offsetAndRotation(x, y, z,
                radians(-rotation[0]), radians(rotation[1]), radians(-rotation[2])));
        // Counting cubes per group keeps cube part names distinct even when elements share a name,
        // e.g. cube_0_body and cube_1_body.
        int cubeIndex = 0;
        for (JsonElement child : group.getAsJsonArray("children")) {
            String uuid = child.getAsString();
            // A child uuid is tried as a group first, then as an element; a uuid matching neither
            // is ignored.
            JsonObject childGroup = groups.get(uuid);
            if (childGroup != null) {
                addGroup(part, childGroup.get("name").getAsString(), childGroup, origin, groups, cubes);
                continue;
            }
            JsonObject cube = cubes.get(uuid);
            if (cube != null) addCube(part, cube, origin, cubeIndex++);
        }
    }

    /**
     * The box is placed relative to the cube's own pivot, and the part is offset from the group
     * origin, so cube rotation turns about that pivot. Example: from y 0, to y 4 and origin y 2
     * give box y -2 with height 4; with the group origin at y 24, the part offset is 22.
     */
    private static void addCube(PartDefinition parent, JsonObject cube, float[] groupOrigin, int index) {
        float[] from = vector(cube.getAsJsonArray("from"));
        float[] to = vector(cube.getAsJsonArray("to"));
        float[] origin = vector(cube.getAsJsonArray("origin"));
        float[] rotation = vector(cube.getAsJsonArray("rotation"));
        // Only the first two uv values of the north face set the texture offset. A cube without a
        // north face, uv, origin or rotation throws, and load reports the failure.
        JsonArray uv = cube.getAsJsonObject("faces").getAsJsonObject("north").getAsJsonArray("uv");
        CubeListBuilder builder = CubeListBuilder.create()
                .texOffs(clamp(uv.get(0).getAsFloat()), clamp(uv.get(1).getAsFloat()))
                .addBox(from[0] - origin[0], origin[1] - to[1], from[2] - origin[2],
                        to[0] - from[0], to[1] - from[1], to[2] - from[2],
                        new CubeDeformation(cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0.0F));
        parent.addOrReplaceChild("cube_" + index + "_" + safe(cube.get("name").getAsString()), builder,
                PartPose.offsetAndRotation(origin[0] - groupOrigin[0], groupOrigin[1] - origin[1], origin[2] - groupOrigin[2],
                        radians(-rotation[0]), radians(rotation[1]), radians(-rotation[2])));
    }

    private static float[] vector(JsonArray value) {
        return new float[]{value.get(0).getAsFloat(), value.get(1).getAsFloat(), value.get(2).getAsFloat()};
    }

    /**
     * Rounds to the nearest pixel, then limits the result to 0..511: 12.6 gives 13, -1 gives 0,
     * 600 gives 511.
     */
    private static int clamp(float value) {
        return Math.max(0, Math.min(511, Math.round(value)));
    }

    private static float radians(float value) { return value * ((float) Math.PI / 180.0F); }

    /**
     * Lowercases, then turns each run of other characters into one underscore: "Left Arm.L"
     * becomes "left_arm_l".
     */
    private static String safe(String value) {
        return value.toLowerCase().replaceAll("[^a-z0-9_]+", "_");
    }

    private BbModelLayerLoader() {}
}
