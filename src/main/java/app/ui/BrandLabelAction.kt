package app.ui

import androidx.compose.runtime.MutableState

internal class BrandLabelAction(
    private val onResult: (Grid) -> Unit,
    private val key: String,
    private val countState: MutableState<Boolean>,
    private val brandState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    // Copies the current index into the target state, then opens the grid for this
    // brand key, labelled from the code map or, failing that, the upper-cased key.
    public override fun invoke() {
        // kind 0 opens a "brand" grid labelled from providerLogos. Any other value opens an
        // "sBrand" grid labelled from seriesProviderCodes.
        when (kind) {
            0 -> {
                val index = countState.value
                brandState.value = index
                val label = providerLogos[key] ?: key.uppercase()
                // Only the key, the type tag and the label differ between the two branches' Grid
                // arguments.
                val grid = Grid(188, null, null, key, "brand", null, null, label, null)
                onResult.invoke(grid)
            }

            else -> {
                val index = countState.value
                brandState.value = index
                val label = seriesProviderCodes[key] ?: key.uppercase()
                val grid = Grid(188, null, null, key, "sBrand", null, null, label, null)
                onResult.invoke(grid)
            }
        }
    }
}
