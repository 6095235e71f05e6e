// Joins the minified names of package L2 to androidx.compose.foundation.interaction.
package L2

typealias h_2 = androidx.compose.foundation.interaction.Interaction
typealias e_2 = androidx.compose.foundation.interaction.FocusInteraction.Focus
