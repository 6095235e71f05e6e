/*
 * Holds four strings as one value whose equality and hash depend on all four fields, so instances
 * with matching kind, ctype, table and idcol work interchangeably as map keys or set members.
 */
package app.ui

internal class KindQuad(
    val kind: String,
    val ctype: String,
    val table: String,
    val idcol: String,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KindQuad) return false
        if (kind != other.kind) return false
        if (this.ctype != other.ctype) return false
        if (this.table != other.table) return false
        if (this.idcol != other.idcol) return false
        return true
    }

    /**
     * Folds the four field hashes in declaration order with multiplier 31, matching the fields
     * that equals compares.
     */
    public override fun hashCode(): Int {
        var result = this.kind.hashCode()
        result = result * 31 + this.ctype.hashCode()
        result = result * 31 + this.table.hashCode()
        return result * 31 + this.idcol.hashCode()
    }

    /**
     * The text starts with the name Quad rather than the class name.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Quad(kind=")
        builder.append(this.kind)
        builder.append(", ctype=")
        builder.append(this.ctype)
        builder.append(", table=")
        builder.append(this.table)
        builder.append(", idcol=")
        builder.append(this.idcol)
        builder.append(")")
        return builder.toString()
    }
}
