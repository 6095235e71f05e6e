/*
 * A callback that stores a label and its GridSpec in two shared states, replacing both on each
 * call.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class TitleStateUpdater(
    private val titleState: MutableState<String>,
    private val detailState: MutableState<GridSpec>,
) : (String, GridSpec) -> Unit {
    override fun invoke(label: String, details: GridSpec) {
        titleState.value = label
        detailState.value = details
    }
}
