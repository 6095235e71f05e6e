package loading

/** Something that loads its content again on request. */
fun interface Reloadable {
    fun reload()
}
