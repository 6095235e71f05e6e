/*
 * Describes a grid menu entry by title, mode and optional keyword and tag, with value equality:
 * two specs with the same four fields compare equal and hash alike.
 */
package app.ui

class GridSpec(
    val title: String,
    val mode: String,
    val keyword: String? = null,
    val tag: String? = null
) : MenuEntry() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GridSpec) return false
        if (title != other.title) return false
        if (mode != other.mode) return false
        if (keyword != other.keyword) return false
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31; a null keyword or tag contributes 0.
        var result = title.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + (keyword?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Grid(title=$title, mode=$mode, kw=$keyword, tag=$tag)"
    }
}
