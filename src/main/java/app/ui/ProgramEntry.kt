package app.ui

/**
 * Plain holder; the constructor does not check the two times against each other.
 */
class ProgramEntry(val startTime: Long, val endTime: Long, val title: String) {
    // The listing's start and stop under the names that the EPG loader reads.
    val start: Long get() = startTime
    val stop: Long get() = endTime
}
