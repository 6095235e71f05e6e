package app.ui

import org.json.JSONObject

/** What the license server reported on the last ping: [reason] is its error code when not [ok]. */
data class LicenseResult(
    val ok: Boolean,
    val reason: String?,
    val label: String?,
    val status: String?,
    val expires: String?,
    val provider: JSONObject?,
) {
    /** Whether the server accepted the licence ([reason] is set only when it did not). */
    val active: Boolean get() = ok

    /** The licence's plan, the label the server gives it. */
    val plan: String? get() = label
}
