package app.launch

/** What the app was started for: a live channel to open on the live home (none unless a launch names one). */
object LaunchArgs {
    @Volatile
    var channelId: Long? = null
}
