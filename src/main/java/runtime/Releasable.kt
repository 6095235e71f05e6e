package runtime

/** Something whose hold on a resource ends when [release] runs. */
interface Releasable {
    fun release()
}
