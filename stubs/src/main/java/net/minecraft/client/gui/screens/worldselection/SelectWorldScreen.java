// Stand-in for the host's net.minecraft.client.gui.screens.worldselection.SelectWorldScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A search box above the world list, which holds the host's one world; playing (or creating) it runs the host's callback. */
public class SelectWorldScreen extends Screen {
    /** Host-facing: loads the world when Play (or Create) is pressed. */
    public static Runnable onPlayWorld = () -> { };
    private final Screen lastScreen;
    protected EditBox f_101330_;
    private WorldSelectionList list;

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.m_237115_("selectWorld.title"));
        this.lastScreen = lastScreen;
    }
    /**
     * The search box filters nothing, unlike the game; there are no Edit, Delete or Re-Create
     * buttons.
     */
    protected void m_7856_() {
        f_101330_ = m_142416_(new EditBox(f_96543_ / 2 - 100, 22, 200, 20, Component.m_237115_("selectWorld.search")));
        list = m_142416_(new WorldSelectionList(f_96543_, f_96544_, 48, f_96544_ - 64, 36, "Mundo"));
        m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.select"), b -> onPlayWorld.run()).m_252987_(f_96543_ / 2 - 154, f_96544_ - 52, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.create"), b -> onPlayWorld.run()).m_252987_(f_96543_ / 2 + 4, f_96544_ - 52, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> m_7379_()).m_252987_(f_96543_ / 2 + 82, f_96544_ - 28, 72, 20).m_253136_());
    }
    public void m_7379_() { f_96541_.m_91152_(lastScreen); }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 8, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
