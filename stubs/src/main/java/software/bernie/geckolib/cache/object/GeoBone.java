// Stand-in for the host's software.bernie.geckolib.cache.object.GeoBone, written for this mod's calls.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private final ResourceLocation model;
    private final float pivotX, pivotY, pivotZ;
    private final List<GeoBone> children = new ArrayList<>();
    private boolean hidden;

    public GeoBone(GeoBone parent, String name, ResourceLocation model, float pivotX, float pivotY, float pivotZ) {
        this.name = name;
        this.model = model;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        // GeckoLib's constructor only records the parent, but here the bone adds itself to the
        // parent's children.
        if (parent != null) parent.children.add(this);
    }
    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public ResourceLocation getModel() { return model; }
    public float getPivotX() { return pivotX; }
    public float getPivotY() { return pivotY; }
    public float getPivotZ() { return pivotZ; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
