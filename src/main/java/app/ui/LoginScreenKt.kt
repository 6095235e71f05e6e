@file:JvmName("LoginScreenKt")

package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.media.ui.ServerConfig
import app.ui.AppTheme.accentColor
import app.ui.AppTheme.backgroundColor
import app.ui.AppTheme.cardColor
import app.ui.AppTheme.primaryTextColor
import app.ui.AppTheme.secondaryTextColor
import kotlinx.coroutines.launch

/**
 * Seven rows of six characters each, in on-screen order; the first key of row 0 gets the initial
 * focus, and capitals come only through shift.
 */
val keyRows = listOf("abcdef", "ghijkl", "mnopqr", "stuvwx", "yz1234", "567890", ".:@/-_")

@Composable
fun KeyButton(
    text: String,
    wide: Boolean = false,
    focusRequester: FocusRequester? = null,
    onClick: () -> Unit,
) {
    // Wide keys span two narrow keys plus the gap between them, 38 + 6 + 38 = 82dp, so the bottom
    // row of three wide keys lines up with the grid above.
    val baseModifier = Modifier
        .padding(end = 6.dp, bottom = 6.dp)
        .size(if (wide) 82.dp else 38.dp, 38.dp)
    val shape = RoundedCornerShape(6.dp)
    Button(
        onClick = onClick,
        modifier = focusRequester?.let { baseModifier.focusRequester(it) } ?: baseModifier,
        shape = ButtonDefaults.shape(shape = shape),
        colors = ButtonDefaults.colors(
            containerColor = cardColor,
            contentColor = primaryTextColor,
            focusedContainerColor = accentColor,
            focusedContentColor = Color.Black,
        ),
    ) {
        Text(text = text)
    }
}

@Composable
fun ConnectScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Status line: message to whether it is an error.
    var status by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    var loading by remember { mutableStateOf(false) }
    // Server (without the scheme), username and password.
    var fields by remember {
        mutableStateOf(
            listOf(ServerConfig.server.removePrefix("http://"), ServerConfig.user, ServerConfig.pass),
        )
    }
    // Index into fields, where 0 is server, 1 is username and 2 is password.
    var selectedField by remember { mutableStateOf(0) }
    var shift by remember { mutableStateOf(false) }
    val firstKeyFocus = remember { FocusRequester() }

    // Runs once on first composition, so D-pad focus starts on the "a" key.
    LaunchedEffect(Unit) {
        firstKeyFocus.requestFocus()
    }

    // Remembered per scope and context, so the lambda identity stays stable across recompositions.
    // It still sees the latest fields and loading because they are read through their State
    // delegates each time it is called.
    val connect: () -> Unit = remember(scope, context) {
        {
            // This guard drops presses while a save is running; loading is cleared only after the
            // coroutine finishes, whether the save returned or threw.
            if (!loading) {
                loading = true
                status = null
                // The three values are destructured before launching, so edits made during the
                // save do not change what gets saved.
                val (server, username, password) = fields
                scope.launch {
                    // The Boolean marks an error. Success gives ("Saved", false); an exception
                    // gives its message, or "Connection failed" if it has none, paired with true.
                    status = try {
                        ServerConfig.save(context, "http://$server", username, password)
                        "Saved" to false
                    } catch (e: Exception) {
                        (e.message ?: "Connection failed") to true
                    }
                    loading = false
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .onBackKey(onBack)
            .padding(start = 48.dp, top = 32.dp, end = 48.dp),
    ) {
        Text(
            text = "Connect to your provider",
            color = primaryTextColor,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = "Type into the highlighted field \u2014 click a field to switch. Switching servers keeps this library safe and starts a fresh one.",
            color = secondaryTextColor,
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(16.dp))
        Row {
            Column(modifier = Modifier.width(300.dp)) {
                keyRows.forEachIndexed { rowIndex, row ->
                    Row {
                        row.forEachIndexed { charIndex, ch ->
                            val onType = remember(ch) {
                                {
                                    // Shift is read when the key is clicked; with shift on, 'q'
                                    // appends 'Q' and then shift clears. uppercaseChar leaves
                                    // digits and symbols unchanged, but pressing them still clears
                                    // shift.
                                    val typed = if (shift) ch.uppercaseChar() else ch
                                    // Assigning a new list, rather than changing the old one, is
                                    // what makes the state change trigger recomposition.
                                    fields = fields.mapIndexed { i, value -> if (i == selectedField) value + typed else value }
                                    shift = false
                                }
                            }
                            KeyButton(
                                text = (if (shift) ch.uppercaseChar() else ch).toString(),
                                focusRequester = if (rowIndex == 0 && charIndex == 0) firstKeyFocus else null,
                                onClick = onType,
                            )
                        }
                    }
                }
                Row {
                    val toggleShift = remember { { shift = !shift } }
                    KeyButton(if (shift) "\u21e7 ON" else "\u21e7", wide = true, onClick = toggleShift)
                    val backspace = remember {
                        {
                            // dropLast(1) on an empty string returns an empty string, so backspace
                            // on an empty field does nothing.
                            fields = fields.mapIndexed { i, value -> if (i == selectedField) value.dropLast(1) else value }
                        }
                    }
                    KeyButton("\u232b", wide = true, onClick = backspace)
                    val clearField = remember {
                        {
                            fields = fields.mapIndexed { i, value -> if (i == selectedField) "" else value }
                        }
                    }
                    KeyButton("CLR", wide = true, onClick = clearField)
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "\u21e7 = one capital letter \u00b7 BACK returns to Settings",
                    color = secondaryTextColor,
                    fontSize = 10.sp,
                )
            }
            Spacer(Modifier.width(30.dp))
            Column(modifier = Modifier.width(560.dp)) {
                val hints = listOf(
                    "Just the address and port, e.g. example.tv:8080 \u2014 the http:// is already there",
                    "Exactly as your provider gave it \u2014 capitals matter",
                    "Shown while you type so you can't mistype",
                )
                listOf("SERVER", "USERNAME", "PASSWORD").forEachIndexed { index, label ->
                    Text(
                        text = label,
                        color = secondaryTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(3.dp))
                    val selected = selectedField == index
                    // Keyed by index so each field button keeps its own remembered select lambda.
                    val select = remember(index) { { selectedField = index } }
                    Button(
                        onClick = select,
                        modifier = Modifier.width(540.dp),
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(9.dp)),
                        colors = ButtonDefaults.colors(
                            containerColor = if (selected) Color(0xFF2A2F44) else cardColor,
                            contentColor = primaryTextColor,
                            focusedContainerColor = accentColor,
                            focusedContentColor = Color.Black,
                        ),
                        border = ButtonDefaults.border(
                            border = Border(
                                border = BorderStroke(2.dp, if (selected) accentColor else Color.Transparent),
                                shape = RoundedCornerShape(9.dp),
                            ),
                        ),
                    ) {
                        Text(text = (if (index == 0) "http://" else "") + fields[index] + if (selected) "_" else "")
                    }
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = hints[index],
                        color = secondaryTextColor,
                        fontSize = 10.sp,
                    )
                    Spacer(Modifier.height(10.dp))
                }
                Spacer(Modifier.height(6.dp))
                Button(
                    onClick = connect,
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(10.dp)),
                    colors = ButtonDefaults.colors(
                        containerColor = cardColor,
                        contentColor = primaryTextColor,
                        focusedContainerColor = accentColor,
                        focusedContentColor = Color.Black,
                    ),
                ) {
                    Text(if (loading) "Saving…" else "CONNECT")
                }
                Spacer(Modifier.height(12.dp))
                // Copied to a local so the null check can smart-cast, which a delegated property
                // cannot do.
                val current = status
                if (current != null) {
                    Text(
                        text = current.first,
                        color = Color(if (current.second) 0xFFFF6B6B else 0xFF7BE38B),
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}
