package app.ui

/** A destination the app moves between: AppRoot keeps them on its back stack and shows each one's screen. */
abstract class MenuEntry
