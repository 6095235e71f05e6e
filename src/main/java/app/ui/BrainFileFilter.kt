package app.ui

/** Accepts the given brain's files by their `brain.<brainId>.` name prefix. */
private class BrainFileFilter(private val brainId: String) : java.io.FileFilter {
    /**
     * The trailing dot keeps id "1" from matching files of brain "12".
     */
    override fun accept(file: java.io.File) = file.name.startsWith("brain.$brainId.")
}
