/*
 * Renders one of two Compose content blocks, chosen by switchId, from three captured arguments.
 * Case 0 reads arg1 as a title string, arg2 as an optional count and arg3 as a LanguageChooser,
 * and draws them in a card. Any other switchId reads all three arguments as state holders and
 * draws an update line, a detail line and a license line. Both branches take the scope, composer
 * and change bitmask from the invoke parameters, and they skip their body when the bitmask check
 * and composer.D() both pass.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope

// Composable content lambdas; switchId selects the card body (0) or the status surface body
class ComposableBlock(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val switchId: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The third parameter carries the change bits, and a value that is not a Number throws
        // ClassCastException. The skip test below passes only when bit 16 is set and bit 1 is
        // clear, so 16 or 48 skip while 17 or 0 draw.
        val bitmask = (p3 as Number).toInt()
        when (switchId) {
            0 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                // Nothing changed and the composer allows skipping
                if ((bitmask and 0x11) == 16 && composer.D()) {
                    composer.S()
                } else {
                    val fillModifier = N.i_2.a
                    val columnModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.h(fillModifier, 1.0F),
                        AppTheme.cardColor,
                        U.o_2.a
                    )
                    // The card: a Box and its Column.
                    val card: @Composable () -> Unit = { Box(columnModifier, contentAlignment = N.a_2.m) {
                    val rowArrangement = s.h_2.b
                    val rowAlignment = N.a_2.u
                    Column(fillModifier, rowArrangement, rowAlignment) {
                    val composableTag = arg1 as String
                    val titleTextStyle = E0.f_2(3)

                    G2.d0_2.b(composableTag, null, AppTheme.primaryTextColor, android.support.v4.media.session.b_2.K(17), null, y0.l_2.n, null, 0L, null, titleTextStyle, 0L, 0, false, 1, 0, null, null, composer, 200064, 3072, 122322)

                    composer.X(1275152535)
                    // A null count leaves out the second line entirely. With count 5 the line
                    // reads "5 shows" when the C3.y_2.s0 check of the chooser's kind against "s"
                    // is true, and "5 movies" otherwise.
                    val count = arg2 as Int?
                    if (count != null) {
                        val countText = "$count ${if (C3.y_2.s0((arg3 as LanguageChooser).kind, "s", false)) "shows" else "movies"}"
                        G2.d0_2.b(countText, null, AppTheme.secondaryTextColor, android.support.v4.media.session.b_2.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                    }
                    // This closes the count group; the Column and the Box close around it.
                    composer.q(false)
                    } } }
                    (card as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            else -> {
                val rowScope = p1 as BoxScope
                val composer = p2 as Composer
                // Nothing changed and the composer allows skipping
                if ((bitmask and 0x11) == 16 && composer.D()) {
                    composer.S()
                } else {
                    val fillModifier = N.i_2.a
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(fillModifier, 22, 12)
                    val rowArrangement = s.h_2.b
                    val rowAlignment = N.a_2.t
                    // The status column.
                    val status: @Composable () -> Unit = { Column(rowModifier, rowArrangement, rowAlignment) {
                    // arg1 must hold a state whose value is an UpdateInfo or null. A null value
                    // falls back to the fixed up-to-date text; otherwise the text names the
                    // available version.
                    val updateInfoState = (arg1 as B.f0_2<*>).value as UpdateInfo?
                    val updateText = updateInfoState?.let { "⬆  Update available: ${it.version}  ·  OK to install" } ?: "Morgan's App 0.10.26  ·  up to date  ·  OK to check"
                    val textFontSize = android.support.v4.media.session.b_2.K(16)

                    G2.d0_2.b(updateText, null, 0L, textFontSize, null, y0.l_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030)

                    // This takes arg2's string value first and falls back to the update's notes,
                    // but only when C3.q.J0 returns false for them. With no string and no usable
                    // notes, the line is not drawn.
                    val currentVersion = (arg2 as B.f0_2<*>).value as String?
                        ?: ((arg1 as B.f0_2<*>).value as UpdateInfo?)?.let { if (C3.q.J0(it.notes)) null else it.notes }
                    composer.X(534249296)
                    if (currentVersion != null) {
                        val smallFontSize = android.support.v4.media.session.b_2.K(13)
                        val smallTextStyle = androidx.compose.foundation.layout.a_2.s(fillModifier, 0.0F, 4, 0.0F, 0.0F, 13)
                        G2.d0_2.b(currentVersion, smallTextStyle, 0L, smallFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060)
                    }
                    composer.q(false)

                    // arg3 must hold a LicenseResult or null, and null draws no license line.
                    val licenseInfoState = (arg3 as B.f0_2<*>).value as LicenseResult?
                    composer.X(534256577)
                    if (licenseInfoState != null) {
                        // For an active license with plan "Pro" and no expiry, the text becomes
                        // "License: active · Pro · no expiry". With expires "X" the ending becomes
                        // "expires X", and an inactive license shows its reason instead.
                        val licenseText = 
                            if (licenseInfoState.active) {
                                val tierStr = licenseInfoState.plan?.let { " · $it" } ?: ""
                                val expiryStr = licenseInfoState.expires?.let { "expires $it" } ?: "no expiry"
                                "License: active$tierStr · $expiryStr"
                            } else {
                                "License problem: ${licenseInfoState.reason} — contact Morgan"
                            }
                        val smallFontSize = android.support.v4.media.session.b_2.K(13)
                        val smallTextStyle = androidx.compose.foundation.layout.a_2.s(fillModifier, 0.0F, 4, 0.0F, 0.0F, 13)
                        G2.d0_2.b(licenseText, smallTextStyle, 0L, smallFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060)
                    }
                    composer.q(false)
                    } }
                    (status as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
        // Both branches draw as a side effect, so the caller always gets Unit back.
        return Unit
    }
}
