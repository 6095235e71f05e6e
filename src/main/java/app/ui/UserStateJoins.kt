// The names that the user-state load (UserStateLoader) calls, joined to the licence ping and the self-update check.
package app.ui

/** The user's licence as the licence server reports it: its plan, status and expiry (LicensePing). */
typealias UserInfo = LicenseResult

/** The app build that the update manifest offers. */
typealias ManifestInfo = UpdateInfo

/** Asks the licence server for this install's licence (the ping); null when it gives no answer. */
suspend fun LicenseManager.fetchUserInfo(): UserInfo? = runOnIo()

/** The self-update check (LookupManager.fetchSelfUpdateInfo). */
suspend fun CurationRebuilder.fetchSelfUpdateInfo(): ManifestInfo? = LookupManager.fetchSelfUpdateInfo()
