/*
 * Builds a client model layer from a JSON model resource whose groups and elements are keyed by
 * uuid and arranged by an outliner tree. load parses the resource, index maps groups and elements
 * by uuid, and addGroup walks the tree recursively, turning each group into a posed part and
 * passing its cube children to addCube. The small helpers read three-number vectors, clamp texture
 * offsets, convert degrees to radians and turn names into part-name form. A failure anywhere
 * reaches the caller as one IllegalStateException that names the resource.
 */
package dev.prirofen.revenantprotocol.client;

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

/**
 * Package-private and stateless: each call to load re-reads and re-parses the resource.
 */
final class BbModelLayerLoader {
    static LayerDefinition load(String resourcePath) {
        // The missing-stream exception thrown below is caught by the catch at the end, so callers
        // see it as the cause of the "Could not load" exception.
        try (InputStream stream = BbModelLayerLoader.class.getResourceAsStream(resourcePath)) {
            if (stream == null) {
                throw new IllegalStateException("Missing production model: " + resourcePath);
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            // Both maps are built before the walk because outliner and children entries refer to
            // groups and cubes only by uuid.
            Map<String, JsonObject> groups = index(root.getAsJsonArray("groups"));
            Map<String, JsonObject> cubes = index(root.getAsJsonArray("elements"));
            MeshDefinition mesh = new MeshDefinition();
            JsonArray outliner = root.getAsJsonArray("outliner");
            // Each outliner entry must be a string uuid; an object entry throws and fails the
            // whole load. Ids that are not groups are skipped. The first root is added under the
            // name "rig"; later roots keep their own names, so none replaces another.
            int roots = 0;
            for (JsonElement item : outliner) {
                JsonObject group = groups.get(item.getAsString());
                if (group != null) {
                    addGroup(mesh.m_171576_(), roots++ == 0 ? "rig" : group.get("name").getAsString(), group, null, groups, cubes);
                }
            }
            // The texture size is 512 by 512; cl clamps texture offsets to 0..511 to keep them
            // inside it.
            return LayerDefinition.m_171565_(mesh, 512, 512);
        } catch (Exception exception) {
            throw new IllegalStateException("Could not load " + resourcePath, exception);
        }
    }

    /**
     * An entry without a uuid key throws. With duplicate uuids the later entry wins, since put
     * overwrites.
     */
    private static Map<String, JsonObject> index(JsonArray array) {
        Map<String, JsonObject> values = new HashMap<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            values.put(object.get("uuid").getAsString(), object);
        }
        return values;
    }

    private static void addGroup(PartDefinition parent, String name, JsonObject group, float[] parentOrigin,
            Map<String, JsonObject> groups, Map<String, JsonObject> cubes) {
        float[] origin = v(group.getAsJsonArray("origin"));
        // Root groups are offset from the model base (Y flipped, 24 units up, so the X and Z angles flip too); nested
        // groups are relative to their parent.
        float x = parentOrigin == null ? origin[0] : origin[0] - parentOrigin[0];
        // Example: a root group at origin [0, 10, 0] gets y = 24 - 10 = 14, and its child at [2,
        // 6, 1] gets (2 - 0, 10 - 6, 1 - 0) = (2, 4, 1).
        float y = parentOrigin == null ? 24.0F - origin[1] : parentOrigin[1] - origin[1];
        float z = parentOrigin == null ? origin[2] : origin[2] - parentOrigin[2];
        // Rotation is optional on groups, so a group without it is posed unrotated.
        float[] rotation = group.has("rotation") ? v(group.getAsJsonArray("rotation")) : new float[3];
        // Names pass through safe, so sibling groups whose names differ only by case or
        // punctuation end up with the same part name.
        PartDefinition part = parent.m_171599_(safe(name), CubeListBuilder.m_171558_(), PartPose.m_171423_(x, y, z,
            rad(-rotation[0]), rad(rotation[1]), rad(-rotation[2])));
        // Counts only cubes, not child groups, so cubes are numbered 0, 1, 2 in the order they
        // appear among the children.
        int cubeIndex = 0;
        for (JsonElement child : group.getAsJsonArray("children")) {
            String uuid = child.getAsString();
            JsonObject childGroup = groups.get(uuid);
            if (childGroup != null) {
                addGroup(part, childGroup.get("name").getAsString(), childGroup, origin, groups, cubes);
            } else {
                // A child uuid that is neither a known group nor a known cube is skipped.
                JsonObject cube = cubes.get(uuid);
                if (cube != null) {
                    addCube(part, cube, origin, cubeIndex++);
                }
            }
        }
    }

    /**
     * Unlike groups, a cube must carry from, to, origin, rotation and a north face with uv; any
     * missing key throws.
     */
    private static void addCube(PartDefinition parent, JsonObject cube, float[] groupOrigin, int index) {
        float[] from = v(cube.getAsJsonArray("from"));
        float[] to = v(cube.getAsJsonArray("to"));
        float[] origin = v(cube.getAsJsonArray("origin"));
        float[] rotation = v(cube.getAsJsonArray("rotation"));
        JsonObject north = cube.getAsJsonObject("faces").getAsJsonObject("north");
        JsonArray uv = north.getAsJsonArray("uv");
        // Only the north face's first two uv values are used, as the texture offset for the whole
        // box: 12.6 rounds to 13 and 600 clamps to 511. The box corner is relative to the cube's
        // own origin with Y flipped. For example, from [-2, 0, -2], to [2, 4, 2] and origin [0, 0,
        // 0] give corner (-2, -4, -2) and size 4, 4, 4.
        CubeListBuilder builder = CubeListBuilder.m_171558_()
            .m_171514_(cl(uv.get(0).getAsFloat()), cl(uv.get(1).getAsFloat()))
            .m_171488_(from[0] - origin[0], origin[1] - to[1], from[2] - origin[2],
                to[0] - from[0], to[1] - from[1], to[2] - from[2],
                new CubeDeformation(cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0.0F));
        // The index prefix keeps part names unique when cubes in one group share a name. The pivot
        // is the cube origin minus the group's raw origin, with Y flipped as for nested groups.
        parent.m_171599_("cube_" + index + "_" + safe(cube.get("name").getAsString()), builder,
            PartPose.m_171423_(origin[0] - groupOrigin[0], groupOrigin[1] - origin[1], origin[2] - groupOrigin[2],
                rad(-rotation[0]), rad(rotation[1]), rad(-rotation[2])));
    }

    private static float[] v(JsonArray array) {
        return new float[] {array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }

    private static int cl(float value) { return Math.max(0, Math.min(511, Math.round(value))); }
    private static float rad(float value) { return value * 3.1415927F / 180.0F; }
    /**
     * Lowercases, then collapses each run of other characters into one underscore, so "Left Arm-2"
     * becomes "left_arm_2".
     */
    private static String safe(String value) { return value.toLowerCase().replaceAll("[^a-z0-9_]+", "_"); }
}
