package callbacks

/** The level that the defaults pair with the snapshot policy. */
enum class Level {
    DEFAULT,
}
