/*
 * Client screen for the adventure menu that draws a dimmed backdrop and a scaled crop of one large
 * menu texture, then overlays a shifted copy of either button sprite when it is hovered or held.
 * Clicks are split across press and release: a left press over a button records it in
 * pressedButton, and the action runs only if the release lands on the same button, either sending
 * a start request for the machine id or opening the dye menu. Hovering, drawing and clicking all
 * use the same hit areas from buttonAt. Static helpers also draw framed panels and pixel-font
 * buttons out of plain rectangle fills, using built-in 5x7 glyph bitmaps.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.network.MenuActionPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModSounds;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class AdventureMenuScreen extends Screen {
    private static final ResourceLocation MENU_TEXTURE = FemboyAdventure.id("textures/gui/adventure_menu.png");
    private static final int TEXTURE_WIDTH = 1536;
    private static final int TEXTURE_HEIGHT = 1024;
    /**
     * Crop of the 1536x1024 texture holding the menu art: it starts at (22, 21) and spans 1492x978
     * source pixels, which render draws scaled into a 280x184 area.
     */
    private static final int MENU_U = 22;
    private static final int MENU_V = 21;
    private static final int MENU_SOURCE_WIDTH = 1492;
    private static final int MENU_SOURCE_HEIGHT = 978;
    private static final int MENU_WIDTH = 280;
    private static final int MENU_HEIGHT = 184;

    private final int machineId;
    /**
     * 0 when nothing is held, otherwise the id (1 or 2) of the button pressed with the left mouse
     * button; shared by press, release and drawing.
     */
    private int pressedButton;

    public AdventureMenuScreen(int machineId) {
        super(Component.m_237113_("Aventura Femboy"));
        this.machineId = machineId;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0x990B0912);
        // Centres the menu: on a 480x270 screen, left = 240 - 140 = 100 and top = 135 - 92 = 43.
        int left = f_96543_ / 2 - MENU_WIDTH / 2;
        int top = f_96544_ / 2 - MENU_HEIGHT / 2;
        graphics.m_280411_(MENU_TEXTURE, left, top, MENU_WIDTH, MENU_HEIGHT,
                MENU_U, MENU_V, MENU_SOURCE_WIDTH, MENU_SOURCE_HEIGHT,
                TEXTURE_WIDTH, TEXTURE_HEIGHT);
        // Button overlays go on top of the base art, before the superclass draws its own widgets.
        drawButtonMotion(graphics, left, top, 1, mouseX, mouseY);
        drawButtonMotion(graphics, left, top, 2, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; others get the default handling.
        if (button != 0) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        // Uses the same origin as render so the hit areas line up with the drawn menu.
        pressedButton = buttonAt(mouseX, mouseY, f_96543_ / 2 - MENU_WIDTH / 2, f_96544_ / 2 - MENU_HEIGHT / 2);
        // A press on a button plays the click sound and is consumed; a press elsewhere leaves
        // pressedButton at 0.
        if (pressedButton != 0) {
            f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(ModSounds.UI_CLICK.get(), 1.0f));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releases with no recorded press fall through to the default handling.
        if (button != 0 || pressedButton == 0) {
            return super.m_6348_(mouseX, mouseY, button);
        }
        int released = buttonAt(mouseX, mouseY, f_96543_ / 2 - MENU_WIDTH / 2, f_96544_ / 2 - MENU_HEIGHT / 2);
        int pressed = pressedButton;
        // Cleared before acting so the held highlight ends whatever the outcome.
        pressedButton = 0;
        // Moving off the button before release cancels the action, yet the release is still
        // consumed by returning true.
        if (released == pressed) {
            // Button 1 asks the server to start the adventure for this machine and closes the
            // screen; the only other pressed id, 2, opens the dye menu for the same machine.
            if (pressed == 1) {
                ModNetwork.sendAction(new MenuActionPacket(machineId, MenuActionPacket.START_ADVENTURE, 0));
                f_96541_.m_91152_(null);
            } else {
                f_96541_.m_91152_(new DyeMenuScreen(machineId));
            }
        }
        return true;
    }

    private void drawButtonMotion(GuiGraphics graphics, int left, int top, int buttonId, double mouseX, double mouseY) {
        boolean hovered = buttonAt(mouseX, mouseY, left, top) == buttonId;
        // Draws nothing unless this button is hovered or currently held.
        if (!hovered && pressedButton != buttonId) {
            return;
        }

        // Both button sprites come from the same texture; the source and target rectangles are
        // fixed per button id.
        int u = 235;
        int v = buttonId == 1 ? 330 : 625;
        int uWidth = 1065;
        int vHeight = buttonId == 1 ? 250 : 245;
        int x = left + 40;
        int y = top + (buttonId == 1 ? 58 : 114);
        int width = 200;
        int height = buttonId == 1 ? 47 : 46;
        // A held button is drawn 2 pixels lower and a hovered one 1 pixel higher, giving a pressed
        // look.
        int offset = pressedButton == buttonId ? 2 : -1;
        graphics.m_280411_(MENU_TEXTURE, x, y + offset, width, height,
                u, v, uWidth, vHeight, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    private static int buttonAt(double mouseX, double mouseY, int left, int top) {
        // Hit boxes start 3 pixels inside each sprite's top-left corner: button 1 is drawn from
        // top + 58 but responds from top + 61 through top + 101.
        if (inside(mouseX, mouseY, left + 43, top + 61, 193, 41)) {
            return 1;
        }
        if (inside(mouseX, mouseY, left + 43, top + 117, 193, 40)) {
            return 2;
        }
        // 0 means the point is over neither button.
        return 0;
    }

    /**
     * The five fills are each inset 3 pixels more than the one before, building a layered frame; a
     * 1-pixel line is then inset 16 pixels under the top edge, and a 12x12 ornament is stamped at
     * each corner.
     */
    static void drawPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFFFFD6EC);
        graphics.m_280509_(x + 3, y + 3, x + width - 3, y + height - 3, 0xFFEC4A9B);
        graphics.m_280509_(x + 6, y + 6, x + width - 6, y + height - 6, 0xFF5B123C);
        graphics.m_280509_(x + 9, y + 9, x + width - 9, y + height - 9, 0xFF8B1B59);
        graphics.m_280509_(x + 12, y + 12, x + width - 12, y + height - 12, 0xFF731847);
        graphics.m_280509_(x + 16, y + 16, x + width - 16, y + 17, 0xFFFF7DBC);
        drawCorner(graphics, x + 2, y + 2);
        drawCorner(graphics, x + width - 14, y + 2);
        drawCorner(graphics, x + 2, y + height - 14);
        drawCorner(graphics, x + width - 14, y + height - 14);
    }

    /**
     * Two overlapping bars form a plus 12 pixels across, with a 6x6 square drawn over their
     * crossing.
     */
    private static void drawCorner(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y + 3, x + 12, y + 9, 0xFFFFC5E6);
        graphics.m_280509_(x + 3, y, x + 9, y + 12, 0xFFFFC5E6);
        graphics.m_280509_(x + 3, y + 3, x + 9, y + 9, 0xFFEC4A9B);
    }

    static void drawButton(GuiGraphics graphics, int x, int y, int width, int height,
                           int number, String label, double mouseX, double mouseY) {
        // Hovering changes only the border and fill colours; fills are drawn back to front, so
        // later ones cover earlier ones.
        boolean hovered = inside(mouseX, mouseY, x, y, width, height);
        int border = hovered ? 0xFFFF6FB4 : 0xFFEF4E9C;
        int fill = hovered ? 0xFFFF88C3 : 0xFFF45FA9;
        graphics.m_280509_(x + 5, y + 7, x + width + 6, y + 28, 0xD90A050B);
        graphics.m_280509_(x + 3, y + 4, x + width + 3, y + 27, 0xFF791344);
        graphics.m_280509_(x + 1, y + 3, x + width - 2, y + 23, 0xFFFFA9D1);
        graphics.m_280509_(x, y + 6, x + 3, y + 20, 0xFFFFC8E2);
        graphics.m_280509_(x + width - 2, y + 6, x + width + 1, y + 22, 0xFFB52369);
        graphics.m_280509_(x + 4, y + 6, x + width - 5, y + 22, border);
        graphics.m_280509_(x + 7, y + 8, x + width - 8, y + 20, fill);
        graphics.m_280509_(x + 5, y + 5, x + width - 5, y + 7, 0xFFFFD7E9);
        graphics.m_280509_(x + 4, y + 21, x + width - 2, y + 25, 0xFFC42B78);
        graphics.m_280509_(x + 8, y + 24, x + width + 3, y + 27, 0xFF86154F);
        // The number and the label are each drawn twice, first one pixel right and down in a
        // darker colour, giving a drop shadow.
        drawPixelText(graphics, Integer.toString(number), x + 9, y + 9, 1, 0xFFC02972);
        drawPixelText(graphics, Integer.toString(number), x + 8, y + 8, 1, 0xFFFFFFFF);
        // The label is centred in the area right of the first 24 pixels: x = 10 and width 100 give
        // a centre of 10 + 24 + 38 = 72.
        int textX = x + 24 + (width - 24) / 2;
        drawPixelTextCentered(graphics, label, textX + 1, y + 8, 2, 0xFFBE246D);
        drawPixelTextCentered(graphics, label, textX, y + 7, 2, 0xFFFFFFFF);
    }

    private static void drawPixelTextCentered(GuiGraphics graphics, String text, int centerX, int y, int scale, int color) {
        int x = centerX - pixelTextWidth(text, scale) / 2;
        drawPixelText(graphics, text, x, y, scale, color);
    }

    private static void drawPixelText(GuiGraphics graphics, String text, int x, int y, int scale, int color) {
        int cursor = x;
        // Text is upper-cased so lowercase letters use the same glyphs; characters with no glyph
        // draw blank but still take up space.
        for (char character : text.toUpperCase().toCharArray()) {
            String[] glyph = glyph(character);
            for (int row = 0; row < glyph.length; row++) {
                for (int column = 0; column < glyph[row].length(); column++) {
                    // Each '1' in a glyph row fills one scale-by-scale square, so at scale 2 a
                    // glyph covers 10x14 pixels.
                    if (glyph[row].charAt(column) == '1') {
                        int px = cursor + column * scale;
                        int py = y + row * scale;
                        graphics.m_280509_(px, py, px + scale, py + scale, color);
                    }
                }
            }
            // Glyphs are 5 columns wide, so a 6-column advance leaves one blank column between
            // letters.
            cursor += 6 * scale;
        }
    }

    private static int pixelTextWidth(String text, int scale) {
        int letters = text.length();
        // The gap after the last letter is dropped, so two letters at scale 2 measure (12 - 1) x 2
        // = 22; an empty string would come out negative and is clamped to 0.
        return Math.max(0, (letters * 6 - 1) * scale);
    }

    private static String[] glyph(char character) {
        // Each glyph is 7 rows of 5 characters; only the listed letters and digits have shapes,
        // and everything else, spaces included, maps to an all-blank glyph.
        return switch (character) {
            case 'A' -> new String[]{"01110", "10001", "10001", "11111", "10001", "10001", "10001"};
            case 'B' -> new String[]{"11110", "10001", "10001", "11110", "10001", "10001", "11110"};
            case 'C' -> new String[]{"01111", "10000", "10000", "10000", "10000", "10000", "01111"};
            case 'D' -> new String[]{"11110", "10001", "10001", "10001", "10001", "10001", "11110"};
            case 'E' -> new String[]{"11111", "10000", "10000", "11110", "10000", "10000", "11111"};
            case 'F' -> new String[]{"11111", "10000", "10000", "11110", "10000", "10000", "10000"};
            case 'I' -> new String[]{"11111", "00100", "00100", "00100", "00100", "00100", "11111"};
            case 'L' -> new String[]{"10000", "10000", "10000", "10000", "10000", "10000", "11111"};
            case 'M' -> new String[]{"10001", "11011", "10101", "10101", "10001", "10001", "10001"};
            case 'N' -> new String[]{"10001", "11001", "11001", "10101", "10011", "10011", "10001"};
            case 'O' -> new String[]{"01110", "10001", "10001", "10001", "10001", "10001", "01110"};
            case 'P' -> new String[]{"11110", "10001", "10001", "11110", "10000", "10000", "10000"};
            case 'R' -> new String[]{"11110", "10001", "10001", "11110", "10100", "10010", "10001"};
            case 'T' -> new String[]{"11111", "00100", "00100", "00100", "00100", "00100", "00100"};
            case 'U' -> new String[]{"10001", "10001", "10001", "10001", "10001", "10001", "01110"};
            case 'V' -> new String[]{"10001", "10001", "10001", "10001", "10001", "01010", "00100"};
            case 'Y' -> new String[]{"10001", "10001", "01010", "00100", "00100", "00100", "00100"};
            case '1' -> new String[]{"00100", "01100", "00100", "00100", "00100", "00100", "01110"};
            case '2' -> new String[]{"01110", "10001", "00001", "00010", "00100", "01000", "11111"};
            default -> new String[]{"00000", "00000", "00000", "00000", "00000", "00000", "00000"};
        };
    }

    static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Left and top edges are inclusive, right and bottom edges exclusive.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public boolean m_7043_() {
        // Returning false marks this screen as one that does not pause the game.
        return false;
    }
}
