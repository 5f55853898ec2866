/*
 * Shows a centered panel with three stacked buttons and sends the chosen owner treatment for one
 * entity to the server. The drawing method lays out the panel and calls drawChoice once per row,
 * while choiceAt repeats the same row coordinates for hit testing, so the two must change
 * together. A button-0 press stores the choice under the pointer in pressedChoice, and m_6348_
 * sends a SetOwnerTreatmentPacket only if the pointer is still over that same choice.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.network.SetOwnerTreatmentPacket;
import com.welmeren.femboyadventure.registry.ModSounds;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;

public final class OwnerTreatmentScreen extends Screen {
    private static final int PANEL_WIDTH = 300;
    private static final int PANEL_HEIGHT = 210;
    private static final int BUTTON_WIDTH = 238;
    private static final int BUTTON_HEIGHT = 30;

    /**
     * Id of the entity the packet targets; it is fixed for the life of the screen.
     */
    private final int entityId;
    /**
     * Choice held down by button 0, or 0 when none; drawChoice reads it to draw that button 2
     * pixels lower.
     */
    private int pressedChoice;

    public OwnerTreatmentScreen(int entityId) {
        super(Component.m_237113_("Selección de género"));
        this.entityId = entityId;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xB00B0610);
        // Centers the 300 by 210 panel. Buttons sit 31 pixels in from the left because (300 - 238)
        // / 2 = 31. Rows start 41 pixels apart: a 30-pixel button plus an 11-pixel gap.
        int left = f_96543_ / 2 - PANEL_WIDTH / 2;
        int top = f_96544_ / 2 - PANEL_HEIGHT / 2;
        FemboyGuiStyle.drawPanel(graphics, left, top, PANEL_WIDTH, PANEL_HEIGHT);
        graphics.m_280137_(f_96547_, "¿QUÉ GÉNERO TE CONSIDERAS?", f_96543_ / 2, top + 24, 0xFFFFFFFF);
        graphics.m_280137_(f_96547_, "Esto solo cambia cómo te llamará el Femboy.",
                f_96543_ / 2, top + 43, 0xFFFFC7E4);
        drawChoice(graphics, left + 31, top + 67, FemboyEntity.OWNER_TREATMENT_PAPI, "Masculino", "Papi", mouseX, mouseY);
        drawChoice(graphics, left + 31, top + 108, FemboyEntity.OWNER_TREATMENT_MAMI, "Femenino", "Mami", mouseX, mouseY);
        drawChoice(graphics, left + 31, top + 149, FemboyEntity.OWNER_TREATMENT_NEUTRAL, "Género no binario", "Neutral", mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawChoice(GuiGraphics graphics, int x, int y, int choice, String label, String hint,
                            double mouseX, double mouseY) {
        // Hover is tested on the rectangle before the press offset, so a pressed button still
        // counts as hovered while it is drawn 2 pixels lower.
        boolean hovered = inside(mouseX, mouseY, x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
        boolean pressed = pressedChoice == choice;
        int drawY = y + (pressed ? 2 : 0);
        int border = hovered ? 0xFFFF75B8 : 0xFFDF3F8B;
        int fill = hovered ? 0xFFFF94C9 : 0xFFEF5DA3;
        // Layers are drawn back to front: an offset shadow, an outer edge, the border, the fill,
        // then a thin top highlight and bottom strip, each inset a few pixels from the last.
        graphics.m_280509_(x + 3, drawY + 4, x + BUTTON_WIDTH + 3,
                drawY + BUTTON_HEIGHT + 4, 0xB50A050B);
        graphics.m_280509_(x, drawY, x + BUTTON_WIDTH, drawY + BUTTON_HEIGHT, 0xFFFFB6D8);
        graphics.m_280509_(x + 2, drawY + 2, x + BUTTON_WIDTH - 2,
                drawY + BUTTON_HEIGHT - 2, border);
        graphics.m_280509_(x + 5, drawY + 5, x + BUTTON_WIDTH - 5,
                drawY + BUTTON_HEIGHT - 6, fill);
        graphics.m_280509_(x + 5, drawY + 5, x + BUTTON_WIDTH - 5,
                drawY + 7, 0xFFFFD7E9);
        graphics.m_280509_(x + 5, drawY + BUTTON_HEIGHT - 7, x + BUTTON_WIDTH - 5,
                drawY + BUTTON_HEIGHT - 4, 0xFFC02A70);
        graphics.m_280056_(f_96547_, label, x + 13, drawY + 11, 0xFFFFFFFF, true);
        // The hint is right-aligned by its measured width, so it ends 13 pixels from the button's
        // right edge whatever its length.
        int hintWidth = f_96547_.m_92895_(hint);
        graphics.m_280056_(f_96547_, hint, x + BUTTON_WIDTH - hintWidth - 13,
                drawY + 11, 0xFFFFF0F7, true);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        // A press outside every choice leaves pressedChoice at 0 and falls through to the
        // superclass. A press on a choice plays the click sound and consumes the event.
        pressedChoice = choiceAt(mouseX, mouseY);
        if (pressedChoice != 0) {
            f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119752_(ModSounds.UI_CLICK.get(), 1.0F));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // The packet goes out only when the pointer is over the choice that was pressed, so
        // pressing Papi and moving to Mami sends nothing. pressedChoice is cleared either way, and
        // the event is consumed even when nothing is sent.
        if (button == 0 && pressedChoice != 0) {
            int released = choiceAt(mouseX, mouseY);
            int pressed = pressedChoice;
            pressedChoice = 0;
            if (released == pressed) {
                ModNetwork.sendOwnerTreatment(
                        new SetOwnerTreatmentPacket(entityId, pressed));
                f_96541_.m_91152_(null);
            }
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Returns 0 for no choice, so a treatment constant equal to 0 could never be pressed or sent.
     */
    private int choiceAt(double mouseX, double mouseY) {
        int left = f_96543_ / 2 - PANEL_WIDTH / 2;
        int top = f_96544_ / 2 - PANEL_HEIGHT / 2;
        if (inside(mouseX, mouseY, left + 31, top + 67, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            return FemboyEntity.OWNER_TREATMENT_PAPI;
        }
        if (inside(mouseX, mouseY, left + 31, top + 108, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            return FemboyEntity.OWNER_TREATMENT_MAMI;
        }
        if (inside(mouseX, mouseY, left + 31, top + 149, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            return FemboyEntity.OWNER_TREATMENT_NEUTRAL;
        }
        return 0;
    }

    private static boolean inside(double mouseX, double mouseY,
                                  int x, int y, int width, int height) {
        // Half-open test: with x = 31 and width 238, mouseX 268.9 is inside and 269 is not, so
        // touching rectangles never both match.
        return mouseX >= x
                && mouseX < x + width
                && mouseY >= y
                && mouseY < y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
