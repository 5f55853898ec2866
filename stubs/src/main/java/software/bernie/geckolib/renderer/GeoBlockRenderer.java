// Stand-in for the host's software.bernie.geckolib.renderer.GeoBlockRenderer, written for this mod's calls.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements GeoRenderer<T>, BlockEntityRenderer<T> {
    protected GeoBlockRenderer() { }
    public GeoBlockRenderer(GeoModel<T> model) { }
    protected Direction getFacing(T block) { return null; }
}
