package app.ui

/**
 * Plain holder; the constructor does not check the two times against each other.
 */
internal class ProgramEntry(val startTime: Long, val endTime: Long, val title: String)
