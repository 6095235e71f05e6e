package app.ui

/** The app's one logger under the other names that the code calls it by. */
typealias AppLog = AppLogger
typealias Logger2 = AppLogger
