// Stand-in for the host's net.minecraft.client.Minecraft, written for this mod's calls.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

/** The client: one fixed-size window, nothing drawn; what the player sees or hears goes through show(). */
public class Minecraft {
    /** Host-facing: every line shown to the player, in order (tests read it). */
    public static final List<String> SHOWN = new ArrayList<>();
    /** Host-facing: the one sink for what the player sees or hears. */
    public static void show(String line) { System.out.println(line); SHOWN.add(line); }

    private static Minecraft instance;
    public Font f_91062_ = new Font();
    public Options f_91066_ = new Options();
    public MouseHandler f_91067_ = new MouseHandler();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /**
     * Fixed GUI-scaled size of 427 by 240; the game's follows the real window and GUI scale.
     */
    private final Window window = new Window(427, 240);
    private final SoundManager soundManager = new SoundManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private IntegratedServer singleplayerServer;
    private boolean running = true;
    private List<String> lastHud = List.of();
    private boolean cameraShaking;
    private boolean handlingInput;
    private final List<Runnable> pending = new ArrayList<>();

    /**
     * Created on first call here; the game's getInstance only returns the instance its constructor
     * set.
     */
    public static Minecraft m_91087_() { return instance == null ? instance = new Minecraft() : instance; }

    public boolean m_91090_() { return singleplayerServer != null; }
    public boolean m_91091_() { return singleplayerServer != null; }
    public IntegratedServer m_91092_() { return singleplayerServer; }
    public LanguageManager m_91102_() { return languageManager; }
    public SoundManager m_91106_() { return soundManager; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public boolean m_91294_() { return false; }

    /** setScreen: as the game does, with Forge's Opening event (which may replace it); null with no world shows the title. */
    public void m_91152_(Screen screen) {
        // With a world but a dead player the game opens a death screen; this stub never does.
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        Screen old = f_91080_;
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(old, screen);
            MinecraftForge.EVENT_BUS.post(event);
            screen = event.getNewScreen();
        }
        if (old != null && screen != old) old.m_7861_();
        f_91080_ = screen;
        if (screen == null) return;
        show("[screen] " + screen.getClass().getSimpleName());
        screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** clearLevel(Screen): unload the world behind the given screen. */
    public void m_91320_(Screen screen) {
        m_91152_(screen);
        m_91399_();
    }
    /** clearLevel(): unload the world; the host may start it again. */
    public void m_91399_() {
        singleplayerServer = null;
        f_91073_ = null;
        f_91074_ = null;
    }
    /** stop(): the game quits; the host checks isRunning(). */
    public void m_91395_() {
        show("[game] stop");
        running = false;
    }

    /** Host-facing: the world is loaded; the client enters it (the open screen closes). */
    public void joinWorld(IntegratedServer server, ClientLevel level, LocalPlayer player) {
        singleplayerServer = server;
        f_91073_ = level;
        f_91074_ = player;
        lastHud = List.of();
        m_91152_(null);
    }
    /** Host-facing: false once the player quit the game. */
    public boolean isRunning() { return running; }

    /** Host-facing: one client frame: the world's entities and block entities, camera angles, HUD overlays (their texts and sprites shown when they change), the open screen. */
    public void frame() {
        if (f_91073_ != null) entityRenderDispatcher.renderAll(f_91073_);
        if (f_91074_ != null) {
            ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(f_91074_.m_146908_(), f_91074_.m_146909_(), 0.0F);
            MinecraftForge.EVENT_BUS.post(camera);
            boolean shaking = camera.getYaw() != f_91074_.m_146908_() || camera.getPitch() != f_91074_.m_146909_() || camera.getRoll() != 0.0F;
            if (shaking != cameraShaking) show(shaking ? "[camera] shaking" : "[camera] steady");
            cameraShaking = shaking;
            List<String> hud = List.of();
            if (!f_91066_.f_92062_) {
                GuiGraphics graphics = new GuiGraphics(window.m_85445_(), window.m_85446_());
                // Only the hotbar's Post event is posted; the game posts Pre and Post for every
                // overlay.
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, VanillaGuiOverlay.HOTBAR.type()));
                hud = new ArrayList<>(graphics.texts());
                hud.addAll(graphics.sprites());
            }
            if (!hud.isEmpty() && !hud.equals(lastHud)) show("[hud] " + String.join(" | ", hud));
            lastHud = hud;
        }
        if (f_91080_ != null) renderScreen(new GuiGraphics(window.m_85445_(), window.m_85446_()));
    }
    private void renderScreen(GuiGraphics graphics) {
        // Only the Pre render event is posted; Forge also posts Render.Post after the screen
        // draws.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(f_91080_, graphics));
        f_91080_.m_88315_(graphics, (int) f_91067_.xpos, (int) f_91067_.ypos, 1.0F);
    }

    /** Host-facing: the left button pressed and released at x,y (GUI-scaled) on the open screen. */
    public void click(double x, double y) {
        f_91067_.xpos = x;
        f_91067_.ypos = y;
        if (f_91080_ == null) return;
        handlingInput = true;
        f_91067_.isLeftPressed = true;
        f_91080_.m_6375_(x, y, 0);
        f_91067_.isLeftPressed = false;
        if (f_91080_ != null) f_91080_.m_6348_(x, y, 0);
        handlingInput = false;
        while (!pending.isEmpty()) pending.remove(0).run();
    }

    /** Host-facing: runs client work from a packet; while a click is being handled it waits until the click is done, as on the game's main thread. */
    public void execute(Runnable task) {
        if (handlingInput) pending.add(task); else task.run();
    }

    /** Host-facing: a key press, "escape" or "inventory". */
    public void key(String name) {
        boolean escape = name.equals("escape");
        if (!escape && !name.equals("inventory")) throw new IllegalArgumentException("unknown key: " + name);
        if (f_91080_ != null) f_91080_.m_7933_(escape ? 256 : 69, 0, 0);
        else if (f_91074_ != null) m_91152_(escape ? new PauseScreen(true) : new InventoryScreen(f_91074_));
    }

    /** Host-facing: prints the open screen: its name, each text (with where it is) and item it draws, then its visible widgets (kind, label, bounds). */
    public void printScreen() {
        if (f_91080_ == null) { show("[screen] none"); return; }
        GuiGraphics graphics = new GuiGraphics(window.m_85445_(), window.m_85446_());
        renderScreen(graphics);
        show("[screen] " + f_91080_.getClass().getSimpleName());
        for (String line : graphics.lines()) show("  " + line);
        for (String sprite : graphics.sprites()) show("  " + sprite);
        for (GuiEventListener child : f_91080_.m_6702_())
            if (child instanceof AbstractWidget w && w.f_93624_) show("  [widget] " + w.getClass().getSimpleName() + " \"" + w.m_6035_().getString() + "\" @" + w.m_252754_() + "," + w.m_252907_()
                    + " " + w.m_5711_() + "x" + w.m_93694_() + (w.f_93623_ ? "" : " inactive"));
    }

    /** Host-facing: the server opened a container menu for the player; the client shows its screen. */
    public void openContainer(AbstractContainerMenu menu, Component title) {
        m_91152_(new ContainerScreen<>(menu, f_91074_.m_150109_(), title));
    }
}
