package core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.media.ui.ServerConfig
import app.ui.AppTheme
import app.ui.OnboardingScreen

/** The app's root: onboarding until a provider account is saved, then the home. */
@Composable
fun AppRoot() {
    if (ServerConfig.server.isBlank()) {
        OnboardingScreen()
    } else {
        Box(Modifier.fillMaxSize().background(AppTheme.backgroundColor).padding(48.dp)) {
            Text("Connected to ${ServerConfig.server}", color = AppTheme.primaryTextColor, fontSize = 20.sp)
        }
    }
}
