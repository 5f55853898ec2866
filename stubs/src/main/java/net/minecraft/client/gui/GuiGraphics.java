// Stand-in for the host's net.minecraft.client.gui.GuiGraphics, written for this mod's calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void m_280024_(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) { }
    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) { return 0; }
    public void m_280137_(Font font, String text, int centerX, int y, int colour) { }
    public PoseStack m_280168_() { return null; }
    public int m_280182_() { return 0; }
    public int m_280206_() { return 0; }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { }
    public void m_280364_(Font font, FormattedCharSequence text, int centerX, int y, int colour) { }
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) { }
    public void m_280480_(ItemStack stack, int x, int y) { }
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { }
    public void m_280557_(Font font, Component text, int x, int y) { }
    public void m_280588_(int x1, int y1, int x2, int y2) { }
    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) { return 0; }
    public void m_280618_() { }
    public void m_280637_(int x, int y, int width, int height, int colour) { }
    public void m_280653_(Font font, Component text, int centerX, int y, int colour) { }
}
