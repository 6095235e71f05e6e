package app.ui

class LaunchImmediateTask(
    private val message: String,
) {
    suspend operator fun invoke(transactor: r2.F_2): Any? {
        // Returns whatever the transactor's call returns.
        return transactor.a(r2.E_2.IMMEDIATE, ResetAudioLanguage(message, null))
    }
}
