// Stand-in for the host's net.minecraft.client.Minecraft, written for this mod's calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    public Font f_91062_;
    public Options f_91066_;
    public MouseHandler f_91067_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public static Minecraft m_91087_() { return null; }
    public boolean m_91090_() { return false; }
    public boolean m_91091_() { return false; }
    public IntegratedServer m_91092_() { return null; }
    public LanguageManager m_91102_() { return null; }
    public SoundManager m_91106_() { return null; }
    public void m_91152_(Screen screen) { }
    public ItemRenderer m_91291_() { return null; }
    public boolean m_91294_() { return false; }
    public void m_91320_(Screen screen) { }
    public void m_91395_() { }
    public void m_91399_() { }
}
