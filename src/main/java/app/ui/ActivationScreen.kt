/*
 * Draws a TV activation screen where the user types a code of up to eight characters on an
 * on-screen keypad and sends it to the server. ActivationContent keeps the code, the status
 * message and a busy flag in remembered state. Key presses edit the code, and the ACTIVATE key
 * runs activate(), which checks the normalised code and then starts an exchange in a coroutine. On
 * success it saves the returned server, makes it active and calls onActivated. On failure it shows
 * the reason as an error. KeyButton draws every key, and ActivationKeyButton is a public wrapper
 * that passes its arguments straight to it.
 */
@file:JvmName("ActivationScreen")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import kotlinx.coroutines.launch

/**
 * Each string is one keypad row of eight keys, so the pad has 32 character keys in four rows, and
 * only these characters can be typed into the code.
 */
private val KeyRows = listOf("ABCDEFGH", "JKLMNPQR", "STUVWXYZ", "23456789")

/**
 * Activation screen: an on-screen keypad for entering the 8-character code,
 * with the entered code and the latest status message beside it.
 */
@Composable
fun ActivationContent(onActivated: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Never longer than 8 characters, because every character key checks the length before
    // appending.
    var code by remember { mutableStateOf("") }
    // Message to show and whether it is an error.
    var status by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // Set when an exchange starts; only a Failed result clears it, so after a success it stays
    // true.
    var busy by remember { mutableStateOf(false) }
    val firstKey = remember { FocusRequester() }

    // Validation runs at once; only the exchange and the saving happen inside the coroutine.
    fun activate() {
        // Ignores repeat presses while an exchange is running, so at most one request is in
        // flight.
        if (busy) return
        val normalised = ServerActivation.normalise(code)
        // Checks the normalised form, not the raw input; for example, a 5-character entry stops
        // here with an error and sends no request.
        if (normalised.length != 8) { status = "That's an 8-character code." to true; return }
        // Clearing status removes any earlier message while the request runs.
        busy = true; status = null
        // The scope comes from rememberCoroutineScope, so the request is cancelled if the screen
        // leaves composition.
        scope.launch {
            when (val result = ServerActivation.exchange(normalised)) {
                is ActivationResult.Failed -> { busy = false; status = result.reason to true }
                is ActivationResult.Success -> {
                    // The server is saved and made active before onActivated is called, so
                    // whatever runs next finds it already set.
                    val dao = DatabaseProvider.getDatabase(context).getDao()
                    val id = saveServer(dao, result.payload.toServer())
                    SingleChannelServer.setActive(context, id)
                    onActivated()
                }
            }
        }
    }

    // Focus is requested once, on first composition; runCatching swallows any exception
    // requestFocus throws.
    LaunchedEffect(Unit) { runCatching { firstKey.requestFocus() } }

    Column(
        Modifier.fillMaxSize().background(AppTheme.surfaceColor)
            .padding(start = 60.dp, top = 40.dp, end = 60.dp),
    ) {
        Text("📺  Jordan's App", color = AppTheme.accentColor, fontSize = 36.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(
            "Enter your activation code",
            color = AppTheme.primaryTextColor, fontSize = 24.sp, fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            "It came with your license — 8 letters and numbers. One code per device.",
            color = AppTheme.secondaryTextColor, fontSize = 13.sp,
        )
        Spacer(Modifier.height(22.dp))

        Row {
            Column {
                // On-screen keypad; the first key takes focus when the screen opens.
                KeyRows.forEachIndexed { r, row ->
                    Row {
                        // Only the key at row 0, column 0 receives firstKey, so that single key
                        // takes the initial focus.
                        row.forEachIndexed { c, ch ->
                            KeyButton(
                                label = ch.toString(),
                                focusRequester = if (r == 0 && c == 0) firstKey else null,
                                onClick = { if (code.length < 8) code += ch },
                            )
                        }
                    }
                }
                Row {
                    // Backspace does nothing when the code is empty.
                    KeyButton("⌫", wide = true, onClick = { if (code.isNotEmpty()) code = code.dropLast(1) })
                    KeyButton("CLR", wide = true, onClick = { code = "" })
                    KeyButton(
                        if (busy) "…" else "ACTIVATE  ►",
                        wide = true,
                        emphasis = true,
                        onClick = { activate() },
                    )
                }
            }

            Spacer(Modifier.width(40.dp))

            Column {
                // Eight slots in two blocks of four; unfilled slots show as '_'.
                val formatted = buildString {
                    // For the code "AB3" this builds "A B 3 _  -  _ _ _ _": a separator goes in
                    // before slot 4, and no space follows slot 3 or slot 7.
                    for (i in 0 until 8) {
                        if (i == 4) append("  -  ")
                        append(code.getOrNull(i) ?: "_")
                        if (i != 3 && i != 7) append(' ')
                    }
                }
                Box(
                    Modifier.background(AppTheme.cardColor, RoundedCornerShape(10.dp))
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                ) {
                    Text(
                        formatted,
                        color = AppTheme.primaryTextColor, fontSize = 30.sp, fontWeight = FontWeight.Bold,
                    )
                }

                Spacer(Modifier.height(14.dp))

                // Nothing is drawn while status is null; errors use a fixed reddish colour, and
                // other messages use the primary text colour.
                status?.let { (message, isError) ->
                    Text(
                        message,
                        color = if (isError) Color(0xFFFF8080) else AppTheme.primaryTextColor,
                        fontSize = 15.sp,
                    )
                }

                Spacer(Modifier.height(18.dp))
                Text(
                    "No code? Jordan issues one per device — it takes a minute.",
                    color = AppTheme.secondaryTextColor, fontSize = 13.sp,
                )
            }
        }
    }
}

@Composable
@JvmName("keyButton")
private fun KeyButton(
    label: String,
    wide: Boolean = false,
    emphasis: Boolean = false,
    focusRequester: FocusRequester? = null,
    onClick: () -> Unit,
) {
    // Wide keys are 118dp across and the others 44dp; every key is 44dp tall, and the end and
    // bottom padding spaces them 6dp apart.
    val width = if (wide) 118.dp else 44.dp
    val shape = RoundedCornerShape(6.dp)
    val mod = Modifier
        .padding(end = 6.dp, bottom = 6.dp)
        .size(width = width, height = 44.dp)
        .let { if (focusRequester != null) it.focusRequester(focusRequester) else it }
    // An emphasised key shows the accent at 35% alpha while unfocused; any focused key fills with
    // the full accent.
    Button(
        onClick = onClick,
        modifier = mod,
        shape = ButtonDefaults.shape(shape),
        colors = ButtonDefaults.colors(
            containerColor = if (emphasis) AppTheme.accentColor.copy(alpha = 0.35f) else AppTheme.cardColor,
            contentColor = AppTheme.primaryTextColor,
            focusedContainerColor = AppTheme.accentColor,
            focusedContentColor = Color.Black,
        ),
    ) {
        Text(label, color = AppTheme.primaryTextColor)
    }
}

/** A key of the activation keypad, as its restart block redraws it. */
@Composable
@JvmName("KeyButton")
fun ActivationKeyButton(
    label: String,
    wide: Boolean = false,
    emphasis: Boolean = false,
    focusRequester: FocusRequester? = null,
    onClick: () -> Unit,
) = KeyButton(label, wide, emphasis, focusRequester, onClick)
