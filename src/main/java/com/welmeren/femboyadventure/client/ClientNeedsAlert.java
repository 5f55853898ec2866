/*
 * Shows full-screen hunger and thirst alerts one at a time, with a queue for those that must wait.
 * show filters and classifies each incoming alert. Death alerts clear the queue and take over at
 * once, critical alerts drop queued alerts of the same cause and take over, and warnings wait
 * behind the current alert. render runs after the hotbar overlay, moves to the next queued alert
 * once the current one expires, and draws it. activate is the only place that sets current and its
 * end time and plays the sounds, so each alert sounds once, when it starts.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.network.FemboyNeedsAlertPacket;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure", value = Dist.CLIENT)
public final class ClientNeedsAlert {
    /**
     * Display time for warning and critical alerts; death alerts use DEATH_DURATION_MS.
     */
    private static final long WARNING_DURATION_MS = 7_500L;
    private static final long DEATH_DURATION_MS = 12_000L;
    private static final ResourceLocation FEMBOY_FACE = FemboyAdventure.id("textures/gui/femboy_face.png");
    private static final ResourceLocation WELMEREN_FACE = FemboyAdventure.id("textures/gui/mirel_face.png");
    /**
     * Pending alerts in arrival order, read and changed only from show and render.
     */
    private static final Deque<Alert> QUEUE = new ArrayDeque<>();

    private static Alert current;
    /**
     * Absolute System.currentTimeMillis() time at which current stops showing; render checks it
     * against the clock.
     */
    private static long currentEndsAt;

    public static void show(int type, int value, boolean welmeren) {
        // Types outside the numeric range WARNING_HUNGER..CRITICAL_THIRST are ignored.
        if (type < FemboyNeedsAlertPacket.WARNING_HUNGER || type > FemboyNeedsAlertPacket.CRITICAL_THIRST) {
            return;
        }
        Alert next = new Alert(type, Mth.m_14045_(value, 0, 100), welmeren);
        long now = System.currentTimeMillis();
        if (isDeath(type)) {
            QUEUE.clear();
            activate(next, now);
            return;
        }
        if (isCritical(type)) {
            // Only queued alerts of the same cause are removed: a critical thirst alert drops
            // queued thirst alerts but keeps queued hunger ones. The alert showing now is replaced
            // whatever its kind, even a death alert.
            QUEUE.removeIf(alert -> sameCause(alert.type, type));
            activate(next, now);
            return;
        }
        // While an alert is showing, a warning is queued only if its type differs from the current
        // one and is not already queued. For example, a second hunger warning during a hunger
        // warning is dropped.
        if (current != null && now < currentEndsAt) {
            if (current.type != type && QUEUE.stream().noneMatch(alert -> alert.type == type)) {
                QUEUE.addLast(next);
            }
            return;
        }
        activate(next, now);
    }

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // With no player, the current alert and the whole queue are discarded, so nothing carries
        // over to a later player.
        if (minecraft.f_91074_ == null) {
            current = null;
            QUEUE.clear();
            return;
        }
        long now = System.currentTimeMillis();
        // A queued alert starts on the first frame after the old one ends, and its full duration
        // counts from that frame, not from when it was queued.
        if (current == null || now >= currentEndsAt) {
            if (QUEUE.isEmpty()) {
                current = null;
                return;
            }
            activate(QUEUE.removeFirst(), now);
        }
        drawAlert(event.getGuiGraphics(), minecraft, current, now);
    }

    private static void activate(Alert alert, long now) {
        current = alert;
        currentEndsAt = now + (isDeath(alert.type) ? DEATH_DURATION_MS : WARNING_DURATION_MS);
        playAlertSound(alert.type);
    }

    private static void playAlertSound(int type) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (isDeath(type)) {
            // Death plays two sounds and returns early. A critical alert plays the warning sound
            // with different float arguments and then adds a second sound.
            minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_215672_, 0.72F, 1.0F));
            minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_11738_, 0.62F, 0.85F));
            return;
        }
        boolean critical = isCritical(type);
        SoundEvent warningSound = SoundEvents.f_12355_.m_203334_();
        minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(warningSound, critical ? 1.18F : 1.0F, critical ? 1.0F : 0.82F));
        if (critical) {
            minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_11880_, 1.15F, 0.6F));
        }
    }

    private static void drawAlert(GuiGraphics graphics, Minecraft minecraft, Alert alert, long now) {
        int screenWidth = graphics.m_280182_();
        int screenHeight = graphics.m_280206_();
        boolean death = isDeath(alert.type);
        boolean critical = isCritical(alert.type);
        boolean thirst = alert.type == FemboyNeedsAlertPacket.WARNING_THIRST || alert.type == FemboyNeedsAlertPacket.DEATH_THIRST || alert.type == FemboyNeedsAlertPacket.CRITICAL_THIRST;
        // pulse swings between 70 and 140: (sin + 1) * 0.5 runs from 0 to 1 and is scaled by 70.
        // For example, sin = 0 gives 105. The vignette uses it as alpha.
        int pulse = 70 + Math.round((float) ((Math.sin(Util.m_137550_() / 165.0D) + 1.0D) * 0.5D) * 70.0F);
        int mainColor = death ? 0xA80D020B : (critical ? 0x8A240713 : 0x681A071B);
        graphics.m_280509_(0, 0, screenWidth, screenHeight, mainColor);
        drawVignette(graphics, screenWidth, screenHeight, death || critical, pulse);

        // Width is clamped to 260..470. Height is the screen height minus 24, at least 116 and at
        // most 150 for death or 140 otherwise. For example, a screen height of 130 gives 116.
        int panelWidth = Math.min(470, Math.max(260, screenWidth - 28));
        int panelHeight = Math.min(death ? 150 : 140, Math.max(116, screenHeight - 24));
        int x = (screenWidth - panelWidth) / 2;
        int y = (screenHeight - panelHeight) / 2;
        FemboyGuiStyle.drawPanel(graphics, x, y, panelWidth, panelHeight);
        int accent = death ? 0xFFB81945 : (critical ? 0xFFFF5A76 : 0xFFFFD56A);
        graphics.m_280509_(x + 9, y + 10, x + panelWidth - 9, y + 13, accent);
        graphics.m_280509_(x + 9, y + panelHeight - 13, x + panelWidth - 9, y + panelHeight - 10, accent);
        drawPortrait(graphics, x + 18, y + 26, alert.welmerenStyle);
        drawPixelHeart(graphics, x + panelWidth - 43, y + 31, death ? 0xFF641329 : 0xFFFF68A8);
        drawPixelHeart(graphics, x + panelWidth - 34, y + 40, death ? 0xFF3A0B1B : 0xFFFFB6D8);

        Font font = minecraft.f_91062_;
        // Text is centered 20 px right of the panel's middle, which leaves room for the portrait
        // on the left.
        int textCenter = x + panelWidth / 2 + 20;
        Component title = Component.m_237115_(death ? "alert.femboy_adventure.death_heading"
                : (critical ? "alert.femboy_adventure.critical_heading"
                : "alert.femboy_adventure.warning_heading"));
        drawCenteredScaled(graphics, font, title, textCenter, y + 25,
                death ? 1.45F : (critical ? 1.3F : 1.15F),
                death ? 0xFFFF7D9F : (critical ? 0xFFFF91A5 : 0xFFFFE79C));
        Component cause = Component.m_237115_(thirst ? "alert.femboy_adventure.cause_dehydration"
                : "alert.femboy_adventure.cause_hunger");
        drawCenteredScaled(graphics, font, cause, textCenter, y + 51, 1.15F, 0xFFFFFFFF);
        // Critical is tested before death. The death subtitle shows only when the alert is neither
        // critical nor a warning.
        if (critical) {
            graphics.m_280653_(font, Component.m_237115_("alert.femboy_adventure.fifteen_seconds"), textCenter, y + 70, 0xFFFFAFC0);
        } else if (!death) {
            graphics.m_280653_(font, Component.m_237115_("alert.femboy_adventure.one_minute"), textCenter, y + 70, 0xFFFFD7E9);
        } else {
            graphics.m_280653_(font, Component.m_237115_("alert.femboy_adventure.death_subtitle"), textCenter, y + 70, 0xFFE7A9C4);
        }

        // The icon row is centered in the panel; the two rectangles behind it extend 6 and 4 px
        // past it on each side.
        int rowX = x + (panelWidth - NeedsIconRenderer.rowWidth()) / 2;
        int rowY = y + panelHeight - 36;
        graphics.m_280509_(rowX - 6, rowY - 4, rowX + NeedsIconRenderer.rowWidth() + 6, rowY + 16, 0xCC26071C);
        graphics.m_280509_(rowX - 4, rowY - 2, rowX + NeedsIconRenderer.rowWidth() + 4, rowY + 14,
                death ? 0xFF591126 : (critical ? 0xFF8B1734 : 0xFF681541));
        if (thirst) {
            NeedsIconRenderer.drawThirstRow(graphics, rowX, rowY, alert.value);
        } else {
            NeedsIconRenderer.drawHungerRow(graphics, rowX, rowY, alert.value);
        }
        drawSparkles(graphics, x, y, panelWidth, panelHeight, now, death || critical);
    }

    private static void drawVignette(GuiGraphics graphics, int screenWidth, int screenHeight,
                                     boolean critical, int pulse) {
        // Both colors have no alpha bits, so the alpha from pulse can be ORed into the top byte.
        int color = critical ? 0x00B9123D : 0x00FF4F9B;
        // Each band is 1/35 of the shorter screen side, with a minimum of 4. For example, 854x480
        // gives 13.
        int band = Math.max(4, Math.min(screenWidth, screenHeight) / 35);
        // Four nested frames, each one band wide. The left and right strips run only between the
        // top and bottom strips, so no corner is covered twice.
        for (int i = 0; i < 4; i++) {
            int inset = i * band;
            // Alpha is divided by 1, 2, 3 and 4 moving inward, with a floor of 14. For example,
            // pulse 140 gives 140, 70, 46 and 35.
            int alpha = Math.max(14, pulse / (i + 1));
            int edge = (alpha << 24) | color;
            graphics.m_280509_(inset, inset, screenWidth - inset, inset + band, edge);
            graphics.m_280509_(inset, screenHeight - inset - band, screenWidth - inset, screenHeight - inset, edge);
            graphics.m_280509_(inset, inset + band, inset + band, screenHeight - inset - band, edge);
            graphics.m_280509_(screenWidth - inset - band, inset + band,
                    screenWidth - inset, screenHeight - inset - band, edge);
        }
    }

    /**
     * Three nested squares of 56, 52 and 44 px frame a 40 px face drawn 4 px inside (x, y).
     */
    private static void drawPortrait(GuiGraphics graphics, int x, int y, boolean welmeren) {
        graphics.m_280509_(x - 4, y - 4, x + 52, y + 52, 0xFFFFD1E8);
        graphics.m_280509_(x - 2, y - 2, x + 50, y + 50, 0xFFEC4A9B);
        graphics.m_280509_(x + 2, y + 2, x + 46, y + 46, 0xFF350A25);
        graphics.m_280411_(welmeren ? WELMEREN_FACE : FEMBOY_FACE, x + 4, y + 4, 40, 40, 0.0F, 0.0F, 8, 8, 8, 8);
    }

    /**
     * A 10x12 heart made of four overlapping rectangles, with its top-left at (x, y).
     */
    private static void drawPixelHeart(GuiGraphics graphics, int x, int y, int color) {
        graphics.m_280509_(x, y + 2, x + 4, y + 8, color);
        graphics.m_280509_(x + 6, y + 2, x + 10, y + 8, color);
        graphics.m_280509_(x + 2, y, x + 8, y + 10, color);
        graphics.m_280509_(x + 4, y + 8, x + 6, y + 12, color);
    }

    private static void drawSparkles(GuiGraphics graphics, int x, int y,
                                     int panelWidth, int panelHeight, long now, boolean redTint) {
        int color = redTint ? 0xFFFF547D : 0xFFFFC8E2;
        // The spans are kept at least 1 so floorMod always has a positive divisor.
        int spanX = Math.max(1, panelWidth - 30);
        int spanY = Math.max(1, panelHeight - 24);
        for (int i = 0; i < 10; i++) {
            // Each sparkle has its own starting offset and speed. It moves one pixel every 80 + 7i
            // ms across and every 105 + 5i ms down, then wraps within the span. For example,
            // sparkle 0 steps right every 80 ms and down every 105 ms.
            int sparkleX = x + 15 + Math.floorMod(i * 53L + now / (80L + i * 7L), spanX);
            int sparkleY = y + 12 + Math.floorMod(i * 31L + now / (105L + i * 5L), spanY);
            // Two crossing strips form a 5x5 plus sign centered on the sparkle point.
            graphics.m_280509_(sparkleX - 2, sparkleY, sparkleX + 3, sparkleY + 1, color);
            graphics.m_280509_(sparkleX, sparkleY - 2, sparkleX + 1, sparkleY + 3, color);
        }
    }

    private static void drawCenteredScaled(GuiGraphics graphics, Font font, Component text,
                                           int centerX, int y, float scale, int color) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280653_(font, text, 0, 0, color);
        graphics.m_280168_().m_85849_();
    }

    private static boolean isDeath(int type) {
        return type == FemboyNeedsAlertPacket.DEATH_HUNGER || type == FemboyNeedsAlertPacket.DEATH_THIRST;
    }

    private static boolean isCritical(int type) {
        return type == FemboyNeedsAlertPacket.CRITICAL_HUNGER || type == FemboyNeedsAlertPacket.CRITICAL_THIRST;
    }

    private static boolean isThirst(int type) {
        return type == FemboyNeedsAlertPacket.WARNING_THIRST || type == FemboyNeedsAlertPacket.DEATH_THIRST || type == FemboyNeedsAlertPacket.CRITICAL_THIRST;
    }

    /**
     * True when both types are thirst or both are not; any type that is not thirst counts as
     * hunger here.
     */
    private static boolean sameCause(int first, int second) {
        return isThirst(first) == isThirst(second);
    }

    private ClientNeedsAlert() {
    }

    /**
     * One alert as queued and shown: the packet type, the value passed to NeedsIconRenderer, and
     * which portrait to draw.
     */
    private record Alert(int type, int value, boolean welmerenStyle) {
    }
}
