/*
 * Data holders for a games catalog, nested inside an outer Games class, so the inner list wrapper
 * is Games.Games. Each Game keeps its name, description and categories as maps keyed by language
 * code. The two getters resolve those maps for the device language and fall back to English.
 * Category groups games under a name and an icon resource.
 */
package com.soltetix.messenger.games

import java.util.Locale

class Games {
    class Games {
        var games: List<Game>? = null
        var publisherName = ""
    }

    class Game {
        var code = ""
        var url = ""
        var name = hashMapOf<String, String>()
        var description = hashMapOf<String, String>()
        var categories = hashMapOf<String, List<String>>()
        var assets: Assets? = null
        var rating = 0.0
        var gamePlays = 0
        var colorVibrant: String? = null
        var colorMuted: String? = null

        /**
         * Returns the name for the device language when it is present and non-empty, otherwise the
         * "en" entry, otherwise an empty string; e.g. language "de" with no "de" key returns
         * name["en"].
         */
        fun getLocalName(): String {
            val localName = name[Locale.getDefault().language]
            if (localName != null && localName.isNotEmpty()) return localName
            return name["en"] ?: ""
        }

        fun getLocalCategoryName(): String {
            // Only the first category of a language counts; an empty list for the device language
            // falls back to English, just as a missing key does.
            val localCategory = categories[Locale.getDefault().language]?.firstOrNull()
            if (localCategory != null && localCategory.isNotEmpty()) return localCategory
            return categories["en"]?.firstOrNull() ?: ""
        }
    }

    class Assets {
        var screens: List<String> = arrayListOf()
        var cover = ""
        var brick = ""
        var thumb = ""
        var wall = ""
        var square = ""
        var coverTiny = ""
        var brickTiny = ""
    }

    data class Category(
        val name: String,
        val iconRes: Int,
        val games: MutableList<Game> = mutableListOf()
    )
}
