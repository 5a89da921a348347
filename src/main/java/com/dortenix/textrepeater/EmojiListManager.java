/*
 * Holds a fixed set of multi-line emoji pictures, with lines split by newline characters, and
 * hands them out as a list in declaration order.
 */
package com.dortenix.textrepeater;

import java.util.Arrays;
import java.util.List;

/**
 * The emoji art pieces shown on the Emoji Art screen.
 */
public class EmojiListManager {
    private static final String[] EMOJI_ART = {
            "🌸🌸🌸\n🌸💖🌸\n🌸🌸🌸",
            "⭐\n⭐⭐\n⭐⭐⭐\n⭐⭐\n⭐",
            "🟦🟦🟦\n🟦😀🟦\n🟦🟦🟦",
            "❤️❤️   ❤️❤️\n❤️❤️❤️❤️❤️\n   ❤️❤️❤️\n      ❤️",
            "☁️☁️☁️\n   🌧️🌧️\n💧💧💧💧",
            "🌞\n🌻🌻🌻\n🌱🌱🌱🌱",
            "🎂\n🎁🎁\n🎉🎉🎉",
            "🌙⭐   ⭐\n   ⭐🌙⭐\n⭐   ⭐🌙",
            "🐟   🐠\n   🌊🌊\n🐬🌊🌊🐳",
            "🌲🌲🌲\n🌲🏠🌲\n🌲🌲🌲",
            "🍎🍊🍋\n🍏🍇🍓\n🍒🍑🍍",
            "👑\n😎\n👕\n👖\n👟👟",
            "🚀\n🔥\n🔥🔥",
            "🌈🌈🌈🌈\n☁️😊☁️\n🌈🌈🌈🌈",
            "⚽   🥅\n🏃💨",
            "🎵🎶🎵\n🎤😄🎸\n🎶🎵🎶",
            "🌹\n🌿🌹🌿\n   🎀",
            "🐱🐱\n   🧶",
            "☕\n🍪🍪\n📖",
            "💎💎💎\n   💎💎\n      💎",
            "🌍🌎🌏\n🛰️   ✨",
            "🍕🍕🍕\n   🍕🍕\n      🍕",
            "🏖️🌴☀️\n🌊🌊🌊🌊",
            "😴💤\n🛏️🌙",
    };

    public List<String> getEmojiList() {
        // Arrays.asList gives a fixed-size view backed by the shared static array: add or remove
        // throws UnsupportedOperationException, and set writes through to every later caller.
        return Arrays.asList(EMOJI_ART);
    }
}
