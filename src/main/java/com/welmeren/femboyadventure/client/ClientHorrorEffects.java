/*
 * Keeps client-side state for horror events and applies it through two event handlers. show
 * records the event type, its cause and absolute deadlines measured with Util.m_137550_().
 * shakeCamera offsets the camera angles until shakeEndsAt. render draws a full-screen tint and a
 * centered panel after the hotbar overlay until overlayEndsAt. All state is static and shared;
 * only show sets the deadlines, while render clears overlayType once the overlay has expired or
 * there is no player.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.network.HorrorEventPacket;
import com.welmeren.femboyadventure.world.MachineSavedData;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure", value = Dist.CLIENT)
public final class ClientHorrorEffects {
    /**
     * -1 means no overlay is active; any other value is the last non-impact type passed to show.
     */
    private static int overlayType = -1;
    /**
     * Compared only with MachineSavedData.NEGLECT_THIRST, so every other cause value shows the
     * hunger line.
     */
    private static int cause;
    private static long overlayEndsAt;
    private static long shakeEndsAt;

    public static void show(int type, int sourceCause) {
        cause = sourceCause;
        long now = Util.m_137550_();
        // Type 1 only shakes the camera; the other types show the overlay.
        if (type == HorrorEventPacket.BREACH_IMPACT) {
            // Math.max keeps a longer shake that is already running. For example, an APPEAR shake
            // ending at now + 1600 is not cut down to now + 420 by an impact.
            shakeEndsAt = Math.max(shakeEndsAt, now + 420L);
            return;
        }
        overlayType = type;
        // A new call replaces both the type and the deadline, so a later event cuts short or
        // extends the earlier overlay.
        overlayEndsAt = now + (type == HorrorEventPacket.FINALE ? 12_000L : 6_500L);
        if (type == HorrorEventPacket.APPEAR) {
            // Unlike the impact branch this assigns the deadline directly, so it can also shorten
            // a longer shake that is already running.
            shakeEndsAt = now + 1_600L;
        }
    }

    @SubscribeEvent
    public static void shakeCamera(ViewportEvent.ComputeCameraAngles event) {
        long now = Util.m_137550_();
        if (now >= shakeEndsAt) {
            return;
        }
        // Strength stays at 1 until the last 420 units before shakeEndsAt, then falls linearly to
        // 0. For example, 210 units left gives 0.5.
        float strength = Math.min(1.0F, (shakeEndsAt - now) / 420.0F);
        // The different multipliers and the sin/cos mix keep yaw, pitch and roll out of step.
        // Their peak offsets are 0.72, 0.48 and 0.85, scaled by strength.
        double time = now / 21.0D;
        event.setYaw(event.getYaw() + (float) Math.sin(time * 1.37D) * 0.72F * strength);
        event.setPitch(event.getPitch() + (float) Math.cos(time * 1.81D) * 0.48F * strength);
        event.setRoll(event.getRoll() + (float) Math.sin(time) * 0.85F * strength);
    }

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        // Drawing only on the hotbar overlay's post event puts the panel above the hotbar and
        // avoids drawing it once per overlay.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        long now = Util.m_137550_();
        // Expiry is noticed only here, while rendering. A missing player also drops any overlay
        // that is still pending.
        if (minecraft.f_91074_ == null || overlayType < 0 || now >= overlayEndsAt) {
            overlayType = -1;
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        int width = graphics.m_280182_();
        int height = graphics.m_280206_();
        boolean finale = overlayType == HorrorEventPacket.FINALE;
        graphics.m_280509_(0, 0, width, height, finale ? 0xC9120612 : 0x9A08030A);
        // Width is the screen width minus 32, clamped to 280..510. For example, a width of 400
        // gives 368 and x = 16.
        int panelWidth = Math.min(510, Math.max(280, width - 32));
        int panelHeight = finale ? 166 : 132;
        int x = (width - panelWidth) / 2;
        int y = (height - panelHeight) / 2;
        FemboyGuiStyle.drawPanel(graphics, x, y, panelWidth, panelHeight);
        graphics.m_280509_(x + 9, y + 10, x + panelWidth - 9, y + 13, finale ? 0xFF68112C : 0xFF9C183B);
        graphics.m_280509_(x + 9, y + panelHeight - 13, x + panelWidth - 9, y + panelHeight - 10, finale ? 0xFF68112C : 0xFF9C183B);
        Font font = minecraft.f_91062_;
        drawCenteredScaled(graphics, font,
                Component.m_237115_(finale ? "alert.femboy_adventure.horror_finale" : "alert.femboy_adventure.horror_appears"),
                width / 2, y + 27, finale ? 1.55F : 1.35F, finale ? 0xFFFF85AC : 0xFFFF5C82);
        // The finale always shows the hope line; for other types the cause chooses between the
        // thirst and hunger lines.
        graphics.m_280653_(font,
                Component.m_237115_(finale ? "alert.femboy_adventure.horror_hope"
                        : cause == MachineSavedData.NEGLECT_THIRST ? "alert.femboy_adventure.horror_thirst" : "alert.femboy_adventure.horror_hunger"),
                width / 2, y + 62, 0xFFFFD6E5);
        if (finale) {
            drawWitheredHeart(graphics, width / 2 - 12, y + 87);
            graphics.m_280653_(font, Component.m_237115_("alert.femboy_adventure.horror_heart_dropped"),
                    width / 2, y + 126, 0xFFD7A6C7);
        } else {
            graphics.m_280653_(font, Component.m_237115_("alert.femboy_adventure.horror_survive"),
                    width / 2, y + 86, 0xFFE5A5BE);
        }
    }

    /**
     * The heart lies within a 24x24 box starting at (x, y), and the caller subtracts 12 to center
     * it. Later rectangles paint over earlier ones, so this order decides which shade shows where.
     */
    private static void drawWitheredHeart(GuiGraphics graphics, int x, int y) {
        int outline = 0xFF260716;
        int shadow = 0xFF5E1232;
        int highlight = 0xFFB72B61;
        graphics.m_280509_(x + 2, y, x + 10, y + 4, outline);
        graphics.m_280509_(x + 14, y, x + 22, y + 4, outline);
        graphics.m_280509_(x, y + 3, x + 24, y + 12, outline);
        graphics.m_280509_(x + 3, y + 3, x + 21, y + 13, shadow);
        graphics.m_280509_(x + 5, y + 4, x + 10, y + 8, highlight);
        graphics.m_280509_(x + 4, y + 11, x + 20, y + 16, outline);
        graphics.m_280509_(x + 7, y + 15, x + 17, y + 20, outline);
        graphics.m_280509_(x + 10, y + 19, x + 14, y + 24, outline);
        graphics.m_280509_(x + 10, y + 8, x + 13, y + 13, 0xFFFFA0BF);
        graphics.m_280509_(x + 13, y + 11, x + 16, y + 17, 0xFF1B0712);
    }

    /**
     * The calls on graphics.m_280168_() bracket a translation to (centerX, y) and a scale, so the
     * text is drawn at 0,0 in that space. The closing call keeps the transform from affecting
     * later drawing.
     */
    private static void drawCenteredScaled(GuiGraphics graphics, Font font, Component text,
                                           int centerX, int y, float scale, int color) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280653_(font, text, 0, 0, color);
        graphics.m_280168_().m_85849_();
    }

    private ClientHorrorEffects() {
    }
}
