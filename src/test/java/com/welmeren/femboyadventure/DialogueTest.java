package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.dialogue.DialogueCategory;
import com.welmeren.femboyadventure.dialogue.FemboyDialogueManager;
import com.welmeren.femboyadventure.dialogue.HorrorDialogueCue;
import com.welmeren.femboyadventure.dialogue.HorrorDialogueManager;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import example.ExampleHost;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** Issue 4: the femboy's and the horror's lines, from the data files to the owner's voice and chat. */
class DialogueTest {
    final ExampleHost host = new ExampleHost();

    /**
     * 15 is the length of the "[chat] Femboy: " prefix.
     */
    List<String> chat() { return Minecraft.SHOWN.stream().filter(l -> l.startsWith("[chat] Femboy: ")).map(l -> l.substring(15)).toList(); }

    @Test
    void requestedLinePlaysToOwnerWithItsVoice() {
        TestWorld.femboy(host, 1.5, 0.5, FemboyEntity.OWNER_TREATMENT_PAPI);
        host.run("tick 1");
        // The voice sound is recorded before its chat line.
        assertEquals(List.of("[sound] femboy_adventure:dialogue_001", "[chat] Femboy: ¡Entonces serás mi papi!"), Minecraft.SHOWN.subList(0, 2));
    }

    @Test
    void treatmentPicksLinesAndNickname() {
        String[][] want = {{"¡Entonces serás mi papi!", "Hola, papi, ¡por fin nos conocemos!", "¿Listo para pelear?"},
                {"¡Entonces serás mi mami!", "Hola, mami, ¡por fin nos conocemos!", "¿Lista para pelear?"},
                {"Hola, ¡por fin nos conocemos!", "¡A pelear!"}};
        // t is passed as the owner treatment, and want[t - 1] holds the lines that treatment must
        // produce.
        for (int t = 1; t <= 3; t++) {
            ExampleHost h = t == 1 ? host : new ExampleHost();
            FemboyEntity f = TestWorld.femboy(h, 1.5, 0.5, t);
            h.run("tick 120");
            h.run("give minecraft:iron_sword");
            assertTrue(f.assignOrder(h.player, FemboyEntity.ORDER_COMBAT, 0));
            h.run("tick 182"); // COMBAT_START, then a second COMBAT_START line after the cooldown: a wrong-form line would now be picked
            FemboyDialogueManager.request(f, DialogueCategory.COMBAT_START);
            h.run("tick 2");
            List<String> said = chat();
            for (String line : want[t - 1]) assertTrue(said.contains(line), t + ": " + said);
            // The treatment-choice line is said once, and never for t = 3.
            assertEquals(t == 3 ? 0 : 1, said.stream().filter(l -> l.startsWith("¡Entonces")).count());
            String wrong = t == 1 ? "mami|¿Lista|¡A" : t == 2 ? "papi|¿Listo|¡A" : "papi|mami|¿List";
            // No line may keep the {APODO} placeholder or use another treatment's words.
            assertTrue(said.stream().noneMatch(l -> l.matches(".*(\\{APODO}|" + wrong + ").*")), said.toString());
        }
    }

    /**
     * ids is a regex of the digits after "dialogue_0", e.g. "38|39" for dialogue_038 or
     * dialogue_039.
     */
    boolean voiced(String ids) { return Minecraft.SHOWN.stream().anyMatch(l -> l.matches("\\[sound] femboy_adventure:dialogue_0(" + ids + ")")); }

    @Test
    void priorityCooldownAndExpiry() {
        FemboyEntity f = TestWorld.femboy(host, 1.5, 0.5, FemboyEntity.OWNER_TREATMENT_NEUTRAL);
        host.run("tick 120");
        Minecraft.SHOWN.clear();
        FemboyDialogueManager.request(f, DialogueCategory.PAT);
        FemboyDialogueManager.request(f, DialogueCategory.WHISTLE);
        host.run("tick 1");
        // WHISTLE outranks PAT, so it speaks first.
        assertEquals(List.of("¡Ya voy!"), chat(), "the higher priority plays first");
        host.run("tick 60");
        assertTrue(voiced("38|39"), "the lower one waits for the busy window");
        // WHISTLE cools down 100 ticks and she is busy until PAT's line ends: this short request expires first
        FemboyDialogueManager.request(f, DialogueCategory.WHISTLE, 20);
        Minecraft.SHOWN.clear();
        host.run("tick 60");
        // The 20-tick request expired unspoken.
        assertEquals(List.of(), Minecraft.SHOWN.stream().filter(l -> l.contains("dialogue")).toList());
        FemboyDialogueManager.request(f, DialogueCategory.PAT);
        host.run("tick 1");
        assertFalse(voiced("38|39"), "PAT is still cooling down");
        host.run("tick 20");
        assertTrue(voiced("38|39"), "and speaks once its cooldown ends");
    }

    @Test
    void horrorLinesFollowTreatmentCauseAndDeath() {
        // a papi's horror whose owner is away, so only these calls tick its lines: three appearances, each avoiding the lines before
        // it, so without the treatment filter the third would be the mami line
        HorrorFemboyEntity away = TestWorld.horror(host, UUID.randomUUID(), 2, 20.5, 20.5);
        Minecraft.SHOWN.clear();
        for (int i = 0; i < 3; i++) {
            HorrorDialogueManager.request(away, host.player, HorrorDialogueCue.FIRST_APPEARANCE);
            HorrorDialogueManager.tick(away, host.player);
            host.run("tick 1200"); // the appearance cooldown
        }
        List<String> said = chat();
        // The first two lines come in no fixed order, so they are sorted before comparing.
        assertEquals(List.of("Me dejaste sola, papi...", "¿Me recuerdas?"), said.subList(0, 2).stream().sorted().toList(), said.toString());
        assertTrue(said.size() == 3 && !said.get(2).contains("mami"), said.toString());
        // One voice sound per appearance, each from id 000 or 001.
        assertEquals(3, Minecraft.SHOWN.stream().filter(l -> l.matches("\\[sound] femboy_adventure:horror_dialogue_00[01]")).count());
        away.m_146870_();
        // the owner waits on a pillar out of reach, so the horror keeps talking and only chases on its timer
        host.run("gamerule mobGriefing false");
        host.run("setblock 0 -55 0 minecraft:stone");
        host.run("tp 0.5 -54 0.5");
        HorrorFemboyEntity h = TestWorld.horror(host, host.player.m_20148_(), 2, 20.5, 20.5);
        Minecraft.SHOWN.clear();
        // two whispers (cooldown 700, a chase may take the turn): the second would avoid the first if another line fitted
        for (int i = 0; i < 30 && chat().stream().filter(l -> l.startsWith("Tenía")).count() < 2; i++) {
            HorrorDialogueManager.request(h, host.player, HorrorDialogueCue.AMBIENT_WHISPER);
            host.run("tick 100");
        }
        said = chat();
        assertEquals(List.of("Tenía tanta sed...", "Tenía tanta sed..."), said.stream().filter(l -> l.startsWith("Tenía")).toList(), said.toString());
        host.run("hold minecraft:netherite_sword");
        Minecraft.SHOWN.clear();
        // Attacks stop as soon as she is dying, with at most 40.
        for (int i = 0; i < 40 && !h.isDying(); i++) host.run("attack femboy_adventure:horror_femboy");
        assertEquals(List.of("Solo quería que me cuidaras..."), chat(), "DEATH speaks at once");
        host.run("tick 90");
        assertEquals(1, chat().size(), "and nothing after it");
    }
}
