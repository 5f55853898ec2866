/*
 * Re-skins the stock world list screen but keeps its behaviour. After the parent class builds its
 * widgets, m_7856_ finds the selection list and each plain Button, hides those buttons, and adds a
 * FemboyMenuButton in each one's place whose press calls the hidden button's m_5691_.
 * themedButtons pairs each hidden button with its replacement. m_88315_ uses those pairs to copy
 * f_93623_ every frame before drawing the animated lake backdrop, the panels, the list clipped to
 * its panel, f_101330_, the title and the replacements. worldList and themedButtons are reset on
 * every m_7856_ call, so they only refer to widgets from the latest build.
 */
package com.welmeren.femboyadventure.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;

public final class FemboySelectWorldScreen extends SelectWorldScreen {
    /**
     * Cleared at the top of m_7856_ so pairs from an earlier build are dropped rather than drawn
     * twice.
     */
    private final List<ButtonPair> themedButtons = new ArrayList<>();
    /**
     * Stays null when no selection list is found, and m_88315_ then skips drawing a list.
     */
    private AbstractSelectionList<?> worldList;

    public FemboySelectWorldScreen(Screen lastScreen) {
        super(lastScreen);
    }

    @Override
    protected void m_7856_() {
        themedButtons.clear();
        worldList = null;
        super.m_7856_();

        List<Button> vanillaButtons = new ArrayList<>();
        for (var widget : List.copyOf(m_6702_())) {
            // If several lists were present, only the last one seen would be kept.
            if (widget instanceof AbstractSelectionList<?> list) {
                worldList = list;
                list.m_93488_(false);
                list.m_93496_(false);
            } else if (widget instanceof Button button && !(button instanceof FemboyMenuButton)) {
                // FemboyMenuButton instances are skipped so a themed button is never wrapped
                // again.
                vanillaButtons.add(button);
            }
        }

        // Hide the vanilla buttons and put themed buttons in their place that forward the press.
        for (int index = 0; index < vanillaButtons.size(); index++) {
            Button button = vanillaButtons.get(index);
            // The original stays in the widget list, hidden, as the target that the replacement's
            // press forwards to.
            button.f_93624_ = false;
            // Position, size and message come from the original; the last argument is true only
            // for the first two buttons in widget order (index 0 and 1).
            FemboyMenuButton replacement = new FemboyMenuButton(
                    button.m_252754_(), button.m_252907_(), button.m_5711_(), button.m_93694_(), button.m_6035_(),
                    press -> button.m_5691_(), FemboyMenuButton.IconKind.NONE, index < 2);
            // Copied here once and again at the start of every m_88315_, so a later change to the
            // hidden button's flag reaches its replacement by the next frame.
            replacement.f_93623_ = button.f_93623_;
            m_142416_(replacement);
            themedButtons.add(new ButtonPair(button, replacement));
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (ButtonPair pair : themedButtons) {
            pair.themed.f_93623_ = pair.vanilla.f_93623_;
        }

        drawAnimatedMoonlitLake(graphics);
        // The list panel is at most 330 wide with 10 left on each side, e.g. f_96543_ = 300 gives
        // listWidth 280 and listLeft 10.
        int listWidth = Math.min(330, f_96543_ - 20);
        int listLeft = (f_96543_ - listWidth) / 2;
        int listTop = 47;
        // Leaves 119 for header and footer but never goes below 48; f_96544_ = 240 gives 121.
        int listHeight = Math.max(48, f_96544_ - 119);
        FemboyGuiStyle.drawPanel(graphics, listLeft, listTop, listWidth, listHeight);
        int headerWidth = Math.min(270, f_96543_ - 20);
        FemboyGuiStyle.drawPanel(graphics, (f_96543_ - headerWidth) / 2, 1, headerWidth, 45);
        int footerWidth = Math.min(330, f_96543_ - 12);
        int footerLeft = (f_96543_ - footerWidth) / 2;
        FemboyGuiStyle.drawPanel(graphics, footerLeft, f_96544_ - 68, footerWidth, 66);
        drawBlossom(graphics, listLeft - 5, listTop + 8, 2);
        drawBlossom(graphics, listLeft + listWidth - 3, listTop + 8, 2);
        drawBlossom(graphics, footerLeft - 4, f_96544_ - 36, 2);
        drawBlossom(graphics, footerLeft + footerWidth - 3, f_96544_ - 36, 2);

        if (worldList != null) {
            // The four coordinates are the list panel shrunk by 8 on every side; the m_280618_
            // call after drawing pairs with this one.
            graphics.m_280588_(listLeft + 8, listTop + 8, listLeft + listWidth - 8, listTop + listHeight - 8);
            worldList.m_88315_(graphics, mouseX, mouseY, partialTick);
            graphics.m_280618_();
        }
        // Drawn after the list so it sits above it, and outside the clipped region.
        f_101330_.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 8, 0xffffff);
        for (ButtonPair pair : themedButtons) {
            pair.themed.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
        // Drawn last, 6 inside the list panel and over the list; Math.max keeps width and height
        // at least 1 on tiny screens.
        graphics.m_280637_(listLeft + 6, listTop + 7, Math.max(1, listWidth - 12), Math.max(1, listHeight - 14), 0xffef5fa4);
    }

    private void drawAnimatedMoonlitLake(GuiGraphics graphics) {
        int horizon = f_96544_ * 48 / 100;
        graphics.m_280024_(0, 0, f_96543_, horizon, 0xff120f35, 0xff76345f);
        graphics.m_280024_(0, horizon, f_96543_, f_96544_, 0xff382454, 0xff100c25);

        drawCrescentMoon(graphics, f_96543_ * 15 / 100, f_96544_ * 16 / 100, Math.max(18, Math.min(f_96543_, f_96544_) / 9));
        int ripple = horizon - Math.max(8, f_96544_ / 14);
        // Spacing is max(8, f_96543_/48) while each column is max(9, f_96543_/46) wide, so a
        // column is never narrower than the spacing and no gaps appear; each column's top follows
        // sin((x+17)/31).
        for (int x = 0; x < f_96543_; x += Math.max(8, f_96543_ / 48)) {
            int step = Math.max(9, f_96543_ / 46);
            graphics.m_280509_(x, ripple + (int) Math.round(Math.sin((x + 17) / 31.0) * Math.max(5, f_96544_ / 32)), Math.min(f_96543_, x + step), horizon + 1, 0xff25152f);
        }

        long now = Util.m_137550_();
        int stripe = Math.max(8, f_96543_ / 55);
        for (int y = horizon + 4; y < f_96544_; y += Math.max(6, f_96544_ / 34)) {
            // The offset advances one step per 35 units of now, plus y*3 to stagger the rows, and
            // floorMod keeps it in 0..stripe*2-1 even for large values.
            int offset = (int) Math.floorMod(now / 35L + y * 3L, stripe * 2L);
            int color = (y / Math.max(1, stripe) % 2 == 0) ? 0x554d65a4 : 0x556e3f78;
            // Starting one period left of 0 means the sliding dashes always cover the left edge
            // whatever the offset.
            for (int x = -stripe * 2 + offset; x < f_96543_; x += stripe * 2) {
                graphics.m_280509_(x, y, Math.min(f_96543_, x + stripe), y + 1, color);
            }
        }

        int sparkleWidth = Math.max(1, f_96543_ + 30);
        int sparkleBand = Math.max(1, Math.max(20, horizon - 8));
        for (int index = 0; index < 26; index++) {
            // Each of the 26 sparkles gets its own divisor (55 to 62 for x, 73 to 81 for y), so
            // they drift at different speeds; x wraps over a band 30 wider than the screen,
            // shifted by 15, so they leave one edge and reappear at the other.
            int x = Math.floorMod(index * 83L + now / (55L + index % 8), sparkleWidth) - 15;
            int y = Math.floorMod(index * 47L + now / (73L + index % 9), sparkleBand);
            int color = index % 3 == 0 ? 0xffffe7a0 : 0xffff8fc7;
            // A 3x3 glow behind the single pixel drawn next.
            graphics.m_280509_(x - 1, y - 1, x + 2, y + 2, 0x33ffd6a2);
            graphics.m_280509_(x, y, x + 1, y + 1, color);
        }

        drawLilyPad(graphics, f_96543_ / 12, f_96544_ * 84 / 100, 3);
        drawLilyPad(graphics, f_96543_ * 89 / 100, f_96544_ * 76 / 100, 2);
    }

    private static void drawCrescentMoon(GuiGraphics graphics, int centerX, int centerY, int size) {
        int radius = size / 2, cut = Math.max(2, size / 4);
        // Two crossed rectangles make a rounded square; the darker third rectangle then covers its
        // upper right to leave a crescent, e.g. size 18 gives radius 9 and cut 4.
        graphics.m_280509_(centerX - radius + cut, centerY - radius, centerX + radius - cut, centerY + radius, 0xffffe0ef);
        graphics.m_280509_(centerX - radius, centerY - radius + cut, centerX + radius, centerY + radius - cut, 0xffffe0ef);
        graphics.m_280509_(centerX, centerY - radius, centerX + radius, centerY + radius / 2, 0xff24163f);
    }

    private static void drawLilyPad(GuiGraphics graphics, int centerX, int centerY, int unit) {
        int fill = 0xff2b4f4a, edge = 0xff4e7c67;
        // Pad, rim, a dark notch, then two flower rectangles above the pad, each sized in
        // multiples of unit.
        graphics.m_280509_(centerX - unit * 5, centerY - unit, centerX + unit * 5, centerY + unit * 2, fill);
        graphics.m_280509_(centerX - unit * 3, centerY - unit * 2, centerX + unit * 4, centerY + unit, edge);
        graphics.m_280509_(centerX, centerY - unit * 2, centerX + unit, centerY + unit * 2, 0xff17162c);
        graphics.m_280509_(centerX - unit, centerY - unit * 5, centerX + unit, centerY - unit * 2, 0xffff8dbd);
        graphics.m_280509_(centerX - unit * 2, centerY - unit * 4, centerX + unit * 2, centerY - unit * 3, 0xffffc9e0);
    }

    private static void drawBlossom(GuiGraphics graphics, int x, int y, int unit) {
        int petal = 0xffff82ba, core = 0xffffd4e8, sparkle = 0xfffff0a9;
        // Two crossed petal rectangles form a plus four units across, with a core and a one-unit
        // sparkle inside.
        graphics.m_280509_(x + unit, y, x + unit * 3, y + unit * 4, petal);
        graphics.m_280509_(x, y + unit, x + unit * 4, y + unit * 3, petal);
        graphics.m_280509_(x + unit, y + unit, x + unit * 3, y + unit * 3, core);
        graphics.m_280509_(x + unit * 2, y + unit * 2, x + unit * 3, y + unit * 3, sparkle);
    }

    /**
     * Links a hidden parent button to the themed button that forwards its press.
     */
    private record ButtonPair(Button vanilla, FemboyMenuButton themed) {}
}
