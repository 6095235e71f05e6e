package app.ui

/** What the live screen's browse panel shows: the home rows, one section, or a list. */
sealed class PanelScreen

object HomeScreen : PanelScreen()

data class SectionScreen(val sectionId: String) : PanelScreen()

/** The same states under the names that LiveHomeLoader reads. */
typealias ScreenState = PanelScreen
typealias HomeState = HomeScreen
