/*
 * Runs first-launch onboarding as a small state machine held in onboardingStep: step 0 is a
 * welcome screen, step 1 a four-column grid of country toggles, and any other value hands over to
 * ConnectScreen, whose back action returns to the welcome step. Country selection is not kept in
 * Compose state but in LensRegions, so the ver counter is bumped after each toggle to make the
 * screen re-read that store.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text

// Country codes, optionally with a language suffix ("IN:HI").
@JvmField
val countryCodes = listOf(
    "US", "UK", "CA", "ES", "MX",
    "LA",
    "PT", "BR", "FR", "DE", "IT", "NL", "PL", "SE", "GR", "TR", "RU", "AR",
    "IN:HI",
    "PK", "IR", "AL", "PH", "KR",
)

@Composable
fun OnboardingScreen() {
    // The context is handed to LensRegions.loadRegions and to every CountryToggle, which read or
    // change the stored selection through it.
    val context = LocalContext.current
    // Held with remember, not rememberSaveable, so the step starts again at 0 whenever this
    // composable re-enters composition.
    val onboardingStep = remember { mutableStateOf(0) }
    // Its numeric value is never used; only the read of it in step 1 matters, so any change works.
    val ver = remember { mutableStateOf(0) }  // bump on toggle to force count re-read

    // Step values: 0 is welcome, 1 is countries, and 2 or any other value is the connect screen.
    when (onboardingStep.value) {
        0 -> Column(
            Modifier.fillMaxSize().background(Background)
                .padding(60.dp), verticalArrangement = Arrangement.Center,
        ) {
            Text("📺  Example TV",
                color = White, fontSize = 44.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(10.dp))
            Text("Your provider's catalog, the way it should look.",
                color = Slate300, fontSize = 20.sp)
            Spacer(Modifier.height(6.dp))
            Text("Two quick steps: pick your languages, then connect your provider.",
                color = Slate400, fontSize = 14.sp)
            Spacer(Modifier.height(28.dp))
            // Get Started writes 1 to the state, which recomposes this function into the countries
            // branch.
            Button(
                onClick = { onboardingStep.value = 1 },
                shape = ButtonDefaults.shape(RoundedCornerShape(12.dp)),
                colors = ButtonDefaults.colors(
                    containerColor = ButtonBackground, contentColor = Slate300,
                    focusedContainerColor = White, focusedContentColor = Color.Black,
                ),
            ) { Text("Get Started") }
        }
        1 -> Column(Modifier.fillMaxSize().background(Background).padding(start = 60.dp, top = 40.dp, end = 60.dp)) {
            Text("Which countries do you watch?",
                color = Slate300, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            // ★ = home country, ✓ = extra carousels per country.
            Text("★ home country = your base worlds, audio default and Premium " +
                "channels (HOLD to change) · each ✓ country adds its own carousels. " +
                "Change anytime in 🌐 Countries.",
                color = Slate400, fontSize = 13.sp)
            Spacer(Modifier.height(18.dp))
            // Countries grid — 4 columns.
            val selected = ver.value.let { LensRegions.loadRegions(context) }
            // Four fixed columns lay the 24 codes out in 6 rows.
            val cols = 4
            // selected comes from LensRegions, not from Compose state. Reading ver.value
            // above ties that read to ver, so each bump re-reads it and refreshes both the
            // checkmarks and the count.
            LazyVerticalGrid(columns = GridCells.Fixed(cols), modifier = Modifier.fillMaxWidth()) {
                // One CountryToggle per entry of countryCodes, keyed by position since no key is
                // given; "IN:HI" is passed whole, suffix included.
                items(countryCodes) { code ->
                    CountryToggle(code = code, selected = selected,
                        context = context) {
                        // Incrementing ver invalidates the composition that read it, so step 1
                        // reruns loadRegions and redraws the checkmarks and the count from the
                        // stored selection.
                        ver.value = ver.value + 1
                    }
                }
            }
            Row(Modifier.padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Continue writes 2, which has no branch of its own and so shows ConnectScreen; it
                // does not check how many countries are selected.
                Button(
                    onClick = { onboardingStep.value = 2 },
                    shape = ButtonDefaults.shape(RoundedCornerShape(12.dp)),
                    colors = ButtonDefaults.colors(
                        containerColor = ButtonBackground, contentColor = Slate300,
                        focusedContainerColor = White, focusedContentColor = Color.Black,
                    ),
                ) { Text("Continue") }
                Spacer(Modifier.width(16.dp))
                // Counts the entries loadRegions returned on the latest read, so it changes only
                // after a ver bump triggers a re-read.
                Text("${selected.size} selected",
                    color = Slate400, fontSize = 13.sp, modifier = Modifier.padding(top = 14.dp))
            }
        }
        else -> ConnectScreen(onBack = { onboardingStep.value = 0 })
    }
}
