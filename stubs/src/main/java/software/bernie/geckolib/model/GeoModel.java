// Stand-in for the host's software.bernie.geckolib.model.GeoModel, written for this mod's calls.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    // Shared by every model, as GeckoLib's resource cache: geo files baked once, animation lengths in ticks.
    private static final Map<String, BakedGeoModel> BAKED = new HashMap<>();
    private static final Map<String, Map<String, Double>> ANIMATIONS = new HashMap<>();
    private static final Set<String> MISSING = new HashSet<>();
    private BakedGeoModel active;

    public GeoModel() { }
    public abstract ResourceLocation getAnimationResource(T animatable);
    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);

    // Bones from "minecraft:geometry"[0].bones (name, parent, pivot); a missing file gives an empty model.
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // Where GeckoLib throws for a model it cannot find, an empty model is returned here. Only
        // each bone's name, parent and pivot are read, so cubes and rotations are never baked.
        return BAKED.computeIfAbsent(location.toString(), k -> {
            JsonObject json = read(location);
            Map<String, GeoBone> bones = new LinkedHashMap<>();
            List<GeoBone> top = new ArrayList<>();
            if (json != null && json.has("minecraft:geometry")) {
                JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
                if (geometry.has("bones")) for (JsonElement e : geometry.getAsJsonArray("bones")) {
                    JsonObject b = e.getAsJsonObject();
                    GeoBone parent = b.has("parent") ? bones.get(b.get("parent").getAsString()) : null;
                    float[] p = new float[3];
                    if (b.has("pivot")) for (int i = 0; i < 3; i++) p[i] = b.getAsJsonArray("pivot").get(i).getAsFloat();
                    GeoBone bone = new GeoBone(parent, b.get("name").getAsString(), location, -p[0], p[1], p[2]);
                    bones.put(bone.getName(), bone);
                    if (parent == null) top.add(bone);
                }
            }
            return new BakedGeoModel(top);
        });
    }

    // A bone of the model being animated now, empty if its geo file lacks it.
    public Optional<GeoBone> getBone(String name) { return active == null ? Optional.empty() : active.getBone(name); }
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }

    // One animation frame: runs every controller, then the custom animations. Returns "controller:animation" of those playing.
    public String handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // No keyframes reach the bones here: each controller only reports its animation name.
        // GeckoLib's method returns nothing, while this one returns that description string.
        active = getBakedModel(getModelResource(animatable));
        StringJoiner playing = new StringJoiner(" ");
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) {
            String animation = controller.process(this, animationState);
            if (animation != null) playing.add(controller.getName() + ":" + animation);
        }
        setCustomAnimations(animatable, instanceId, animationState);
        return playing.toString();
    }

    // Length in ticks ("animation_length" seconds, 0 if unset) of an animation in this animatable's file; null if absent.
    public Double getAnimationLength(T animatable, String name) {
        ResourceLocation file = getAnimationResource(animatable);
        Map<String, Double> lengths = ANIMATIONS.computeIfAbsent(file.toString(), k -> {
            JsonObject json = read(file);
            Map<String, Double> map = new HashMap<>();
            if (json != null && json.has("animations")) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("animations").entrySet()) {
                JsonObject anim = e.getValue().getAsJsonObject();
                map.put(e.getKey(), anim.has("animation_length") ? anim.get("animation_length").getAsDouble() * 20 : 0);
            }
            return json == null ? null : map;
        });
        if (lengths == null) return null;
        if (!lengths.containsKey(name) && MISSING.add(file + "#" + name)) Minecraft.show("[missing] " + file + "#" + name);
        return lengths.get(name);
    }

    private static JsonObject read(ResourceLocation id) {
        String[] parts = id.toString().split(":", 2);
        InputStream in = GeoModel.class.getResourceAsStream("/assets/" + parts[0] + "/" + parts[1]);
        if (in == null) {
            if (MISSING.add(id.toString())) Minecraft.show("[missing] " + id);
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Bad GeckoLib file " + id, e);
        }
    }
}
