package app.ui

import android.content.Context

/** The live category sources that the user follows: the saved regions, whose keys are the categories' langTags. */
object CategorySource2 {
    fun readSelection(context: Context): List<String> = LensRegions.loadRegions(context)

    /** The followed category sources, loaded from the saved regions. */
    fun load(context: Context) = readSelection(context)

    /** Drops [tag] from the followed sources. */
    fun remove(context: Context, tag: String) = LensRegions.saveRegions(context, ArrayList(load(context) - tag))
}

typealias CategorySource = CategorySource2
