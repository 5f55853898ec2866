// Stand-in for the host's net.minecraft.client.resources.language.LanguageManager, written for this mod's calls.
package net.minecraft.client.resources.language;

public class LanguageManager {
}
