// Stand-in for the host's software.bernie.geckolib.model.GeoModel, written for this mod's calls.
package software.bernie.geckolib.model;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    public GeoModel() { }
    public abstract ResourceLocation getAnimationResource(T animatable);
    public BakedGeoModel getBakedModel(ResourceLocation location) { return null; }
    public Optional<GeoBone> getBone(String name) { return null; }
    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }
}
