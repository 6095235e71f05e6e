package app.ui

/** DebugLog is the app's logger under another name. */
typealias DebugLog = AppLogger
