// Stand-in for the host's net.minecraft.client.gui.GuiGraphics, written for this mod's calls.
package net.minecraft.client.gui;

import java.util.*;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Draws nothing: records the texts and items it is asked to draw, at their screen positions. */
public class GuiGraphics {
    private static final Set<String> MISSING = new HashSet<>();
    private final int width, height;
    private final PoseStack pose = new PoseStack();
    private final List<String> texts = new ArrayList<>(), lines = new ArrayList<>();
    private final Map<String, Integer> sprites = new LinkedHashMap<>();

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }

    /** Host-facing: the texts drawn, in order. */
    public List<String> texts() { return texts; }
    /** Host-facing: each text and item drawn, as `"text" @x,y` or `[item] id xN @x,y`. */
    public List<String> lines() { return lines; }
    /** Host-facing: the sprite-sheet cells drawn, as `sprite <texture> u,v xN` (how many times). */
    public List<String> sprites() {
        List<String> out = new ArrayList<>();
        sprites.forEach((cell, n) -> out.add("sprite " + cell + " x" + n));
        return out;
    }

    private String at(int x, int y) {
        PoseStack.Pose p = pose.m_85850_();
        Matrix4f m = p == null ? null : p.m_252922_();
        Vector3f v = m == null ? new Vector3f(x, y, 0) : m.transformPosition(new Vector3f(x, y, 0));
        return " @" + Math.round(v.x) + "," + Math.round(v.y);
    }
    private int text(Font font, String text, int x, int y) {
        texts.add(text);
        lines.add("\"" + text + "\"" + at(x, y));
        return x + font.m_92895_(text);
    }

    public PoseStack m_280168_() { return pose; }
    public int m_280182_() { return width; }
    public int m_280206_() { return height; }
    /**
     * Colour and shadow are ignored in this stub. The text and its transformed position are only
     * recorded, where the game's GuiGraphics draws them.
     */
    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) { return text(font, text, x, y); }
    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) { return text(font, text.getString(), x, y); }
    public void m_280137_(Font font, String text, int centerX, int y, int colour) { text(font, text, centerX - font.m_92895_(text) / 2, y); }
    public void m_280653_(Font font, Component text, int centerX, int y, int colour) { m_280137_(font, text.getString(), centerX, y, colour); }
    public void m_280364_(Font font, FormattedCharSequence text, int centerX, int y, int colour) { m_280137_(font, text.toString(), centerX, y, colour); }
    public void m_280557_(Font font, Component text, int x, int y) { text(font, text.getString(), x + 12, y - 12); }
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) lines.add("[item] " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_()
                + (stack.m_41720_().m_5812_(stack) ? " glinting" : "") + at(x, y));
    }

    /**
     * Nothing is drawn here, unlike the game's GuiGraphics. This stub only counts each texture
     * cell drawn and reports a texture missing from the classpath once.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        texture(texture);
        sprites.merge(texture + " " + u + "," + v, 1, Integer::sum);
    }
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) { texture(texture); }
    private static void texture(ResourceLocation id) {
        String[] parts = id.toString().split(":", 2);
        if (GuiGraphics.class.getResource("/assets/" + parts[0] + "/" + parts[1]) == null && MISSING.add(id.toString())) Minecraft.show("[missing] " + id);
    }

    // shapes: nothing is drawn
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { }
    /**
     * These draw nothing in this stub, unlike the game's GuiGraphics.
     */
    public void m_280024_(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) { }
    public void m_280637_(int x, int y, int width, int height, int colour) { }
    public void m_280588_(int x1, int y1, int x2, int y2) { }
    public void m_280618_() { }
}
