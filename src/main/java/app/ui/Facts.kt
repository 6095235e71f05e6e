/*
 * Gives four values value semantics: equality, hash and text all go through variant, brand,
 * catword, then flags, with null strings equal to each other and hashed as 0.
 */
package app.ui

/**
 * Value holder whose equality, hash and text form follow the order
 * variant, brand, catword, flags.
 */
class Facts(
    val flags: Int,
    val variant: String?,
    val brand: String?,
    val catword: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Facts) return false
        if (variant != other.variant) return false
        if (brand != other.brand) return false
        if (catword != other.catword) return false
        return flags == other.flags
    }

    override fun hashCode(): Int {
        // Multiplying by 31 before each addition makes field order matter, so equal values hash
        // alike while swapped strings usually differ.
        var result = variant?.hashCode() ?: 0
        result = result * 31 + (brand?.hashCode() ?: 0)
        result = result * 31 + (catword?.hashCode() ?: 0)
        result = result * 31 + flags.hashCode()
        return result
    }

    override fun toString(): String =
        "Facts(variant=$variant, brand=$brand, catword=$catword, flags=$flags)"
}
