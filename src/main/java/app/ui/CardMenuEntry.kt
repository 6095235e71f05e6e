/*
 * Immutable menu entry for a card, with equality, hashing and text form all derived from the same
 * five fields, so equal entries always hash alike.
 */
package app.ui

class CardMenuEntry(
    val itemKey: String,
    val kind: String?,
    val title: String,
    val fromCW: Boolean,
    val mediaId: Long,
) : MenuEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardMenuEntry) {
            return false
        }
        if (itemKey != other.itemKey) {
            return false
        }
        if (kind != other.kind) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (fromCW != other.fromCW) {
            return false
        }
        return mediaId == other.mediaId
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier chaining over the fields in declaration order; a null kind
        // contributes 0.
        var hash = itemKey.hashCode() * 31
        hash = (hash + (kind?.hashCode() ?: 0)) * 31
        hash = (hash + title.hashCode()) * 31
        hash = (hash + fromCW.hashCode()) * 31
        return hash + mediaId.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder("CardMenu(itemKey=").append(itemKey)
        builder.append(", kind=").append(kind)
        builder.append(", title=").append(title)
        builder.append(", fromCW=").append(fromCW)
        // The text form labels mediaId as "id" and uses the prefix CardMenu rather than the class
        // name.
        builder.append(", id=")
        return builder.append(mediaId).append(")").toString()
    }
}
