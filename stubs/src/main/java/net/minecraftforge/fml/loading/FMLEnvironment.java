// Stand-in for the host's net.minecraftforge.fml.loading.FMLEnvironment, written for this mod's calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed to client here; Forge sets it from the launch side.
     */
    public static Dist dist = Dist.CLIENT;
}
