package app.ui

import android.content.Context

/** The live category sources that the user follows: the saved regions, whose keys are the categories' langTags. */
object CategorySource2 {
    fun readSelection(context: Context): List<String> = LensRegions.loadRegions(context)
}
