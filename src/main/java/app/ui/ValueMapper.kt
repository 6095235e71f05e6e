/*
 * Backs many small lambdas with one class: invoke switches on the fixed kind and casts arg to the
 * type that kind expects, so a null or wrong-typed argument throws at the cast.
 */
package app.ui

import java.util.Locale
import java.util.regex.Pattern
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.catalog.UiEpisode
import app.catalog.VersionDetail
import app.sqlite.SqlStatement
import functions.OneArgFunction

/** One small mapping per [kind]. */
internal class ValueMapper(
    private val kind: Int,
) : OneArgFunction {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val value = arg as Byte
                // A Byte prints as its unsigned value, so 10 gives "0a" and -1 gives "ff".
                String.format("%02x", value)
            }
            1 -> (arg as Int) == 0
            2 -> arg as Int
            // A null language also counts as not "EN" and yields true.
            3 -> (arg as String?) != "EN"
            4 -> (arg as String?) == null
            5 -> arg as String?
            6 -> (arg as String?) != null
            7 -> (arg as UiEpisode).season == 0
            8 -> (arg as UiEpisode).season
            9 -> (arg as UiEpisode).episode
            10 -> (arg as String?) != null
            11 -> (arg as UiEpisode).season
            12 -> (arg as UiEpisode).episode
            13 -> (arg as UiEpisode).episodeId
            14 -> {
                val title = arg as String
                // For example, "Naruto (2002) Shippuden!" loses "(2002)", is lowercased, and keeps
                // only letters and digits, giving "narutoshippuden".
                val withoutParens =
                    Pattern.compile("\\([^)]*\\)").matcher(title).replaceAll("")
                val lower = withoutParens.lowercase(Locale.ROOT)
                buildString {
                    for (char in lower) {
                        if (char.isLetterOrDigit()) {
                            append(char)
                        }
                    }
                }
            }
            15 -> (arg as Pair<*, *>).first as CharSequence?
            16 -> {
                val statement = arg as SqlStatement
                // Reads the first column of the first row only, falling back to 0 when the
                // statement yields no row.
                if (statement.step()) statement.getLong(0) else 0L
            }
            17 -> {
                val statement = arg as SqlStatement
                buildList {
                    while (statement.step()) {
                        // Collects the text in column index 1 of every row, skipping any row whose
                        // value is "id".
                        val name = statement.getText(1)
                        if (name != "id") {
                            add(name)
                        }
                    }
                }
            }
            18 -> {
                val column = arg as String
                // SQLite's instr returns 0 when no comma is present, so substr then starts at 1
                // and keeps the whole country. With "x,fr" it yields "fr".
                if (column == "lang") {
                    "substr(t.country, instr(t.country, ',') + 1) AS lang"
                } else {
                    "b." + column
                }
            }
            19 -> {
                val statement = arg as SqlStatement
                buildList {
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            20 -> {
                // The cast only checks the type; every element maps to one "?" placeholder.
                arg as String?
                "?"
            }
            21 -> {
                val statement = arg as SqlStatement
                if (statement.step()) statement.getLong(0) else 0L
            }
            22 -> {
                arg as Long
                CountryNameTables.instance
                Unit
            }
            23 -> Unit
            24 -> (arg as VersionDetail).subLang != null
            25 -> (arg as VersionDetail).subLang ?: ""
            26 -> {
                // Negating means an ascending order puts higher quality first: 1080 becomes -1080,
                // which sorts before -720.
                val quality = (arg as VersionDetail).quality
                -quality
            }
            27 -> (arg as VersionDetail).streamId
            // Kinds 28 and above build the serialization library's descriptors, which the library holds itself.
            else -> throw IllegalArgumentException("ValueMapper kind $kind is the serialization library's")
        }
}
