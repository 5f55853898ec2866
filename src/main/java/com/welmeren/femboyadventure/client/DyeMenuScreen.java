/*
 * Shows a 300 by 210 panel with a wrapped instruction line, a two-row grid of sixteen dye swatches
 * and one face button beneath them. The draw method and the click handler each rebuild the same
 * geometry, so any layout change has to be made in both. A click on a swatch sends APPLY_DYE with
 * the swatch index, and the face button sends APPLY_WELMEREN with 0. Both packets carry the
 * machineId given at construction, and the screen keeps no other state.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.network.MenuActionPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModSounds;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.DyeColor;

public final class DyeMenuScreen extends Screen {
    private static final ResourceLocation WELMEREN_FACE =
            FemboyAdventure.id("textures/gui/nira_face.png");
    // Swatch colours in vanilla dye order.
    private static final int[] COLORS = {
            0xFFF9FFFE, 0xFFF9801D, 0xFFC74EBD, 0xFF3AB3DA,
            0xFFFED83D, 0xFF80C71F, 0xFFF38BAA, 0xFF474F52,
            0xFF9D9D97, 0xFF169C9C, 0xFF8932B8, 0xFF3C44AA,
            0xFF835432, 0xFF5E7C16, 0xFFB02E26, 0xFF1D1D21
    };
    /**
     * Indexed like COLORS. The tooltip turns the swatch index into a DyeColor with m_41053_ and
     * back into an index with m_41060_ before reading this array.
     */
    private static final String[] DYE_NAMES = {
            "Tinte blanco", "Tinte naranja", "Tinte magenta", "Tinte azul claro",
            "Tinte amarillo", "Tinte verde lima", "Tinte rosa", "Tinte gris",
            "Tinte gris claro", "Tinte cian", "Tinte morado", "Tinte azul",
            "Tinte marrón", "Tinte verde", "Tinte rojo", "Tinte negro"
    };
    private final int machineId;

    public DyeMenuScreen(int machineId) {
        super(Component.m_237113_("Cambiar color de ropa"));
        this.machineId = machineId;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0x990B0912);
        int left = f_96543_ / 2 - 150;
        int top = f_96544_ / 2 - 105;
        AdventureMenuScreen.drawPanel(graphics, left, top, 300, 210);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, top + 25, 0xFFFFD5EC);

        List<FormattedCharSequence> lines = f_96547_.m_92923_(Component.m_237113_(
                "Para cambiar el color de la ropa debes traer el tinte que quieras usar."), 244);
        int y = top + 48;
        for (FormattedCharSequence line : lines) {
            graphics.m_280364_(f_96547_, line, f_96543_ / 2, y, 0xFFFFFFFF);
            y += 11;
        }

        int startX = f_96543_ / 2 - 102;
        int startY = top + 103;
        DyeColor hovered = null;
        for (int i = 0; i < 16; i++) {
            // Eight swatches per row at a 26 px pitch, with rows 34 px apart: index 10 sits in
            // column 2 of row 1, at startX + 52 and startY + 34.
            int x = startX + (i % 8) * 26;
            int row = i / 8;
            int slotY = startY + row * 34;
            boolean hot = AdventureMenuScreen.inside(mouseX, mouseY, x, slotY, 22, 22);
            // The 2 px frame turns white when hovered, and the lighter band near the top of each
            // swatch acts as a highlight.
            graphics.m_280509_(x - 2, slotY - 2, x + 24, slotY + 24, hot ? 0xFFFFFFFF : 0xFF2A1123);
            graphics.m_280509_(x, slotY, x + 22, slotY + 22, COLORS[i]);
            graphics.m_280509_(x + 4, slotY + 4, x + 18, slotY + 6, lighten(COLORS[i]));
            if (hot) hovered = DyeColor.m_41053_(i);
        }

        int specialX = f_96543_ / 2 - 11;
        int specialY = top + 168;
        boolean specialHot = AdventureMenuScreen.inside(mouseX, mouseY, specialX, specialY, 22, 22);
        drawWelmerenOption(graphics, specialX, specialY, specialHot);
        // A swatch tooltip takes priority over the face button's; the two areas do not overlap,
        // because the second swatch row ends at top + 159 and the button starts at top + 168.
        if (hovered != null)
            graphics.m_280557_(f_96547_, Component.m_237113_(DYE_NAMES[hovered.m_41060_()]), mouseX, mouseY);
        else if (specialHot)
            graphics.m_280557_(f_96547_, Component.m_237113_("Nira: traje negro especial (gratis)"),
                    mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Recomputes the draw layout, testing the swatches first and then the face button at
        // width/2 - 11.
        int top = f_96544_ / 2 - 105;
        int startX = f_96543_ / 2 - 102;
        int startY = top + 103;
        for (int i = 0; i < 16; i++) {
            int x = startX + (i % 8) * 26;
            int y = startY + (i / 8) * 34;
            if (AdventureMenuScreen.inside(mouseX, mouseY, x, y, 22, 22)) {
                f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(
                        ModSounds.UI_CLICK.get(), 1.0f));
                // Action 1: dye with the colour at index i
                ModNetwork.sendAction(new MenuActionPacket(machineId, MenuActionPacket.APPLY_DYE, i));
                return true;
            }
        }
        if (AdventureMenuScreen.inside(mouseX, mouseY, f_96543_ / 2 - 11, top + 168, 22, 22)) {
            f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(
                    ModSounds.UI_CLICK.get(), 1.0f));
            // Action 2: the special black outfit
            ModNetwork.sendAction(new MenuActionPacket(machineId, MenuActionPacket.APPLY_WELMEREN, 0));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawWelmerenOption(GuiGraphics graphics, int x, int y, boolean hovered) {
        graphics.m_280509_(x - 2, y - 2, x + 24, y + 24, hovered ? 0xFFFFFFFF : 0xFF2A1123);
        // Stretches the whole 8 by 8 face texture over the 22 px slot.
        graphics.m_280411_(WELMEREN_FACE, x, y, 22, 22, 0.0f, 0.0f, 8, 8, 8, 8);
    }

    private int lighten(int color) {
        // Adds 45 to each channel, caps it at 255 and forces full alpha: 0xFF1D1D21 becomes
        // 0xFF4A4A4E, while the near-white 0xFFF9FFFE saturates to 0xFFFFFFFF.
        int r = Math.min(255, ((color >> 16) & 255) + 45);
        int g = Math.min(255, ((color >> 8) & 255) + 45);
        int b = Math.min(255, (color & 255) + 45);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    @Override public boolean m_7043_() { return false; }
}
