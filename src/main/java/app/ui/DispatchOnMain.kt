package app.ui

internal suspend fun dispatchOnMain(transactor: r2.F_2) {
    // Runs BrandIndexSync mode 2 through the transactor in IMMEDIATE mode.
    transactor.a(r2.E_2.IMMEDIATE, BrandIndexSync(2, null))
}
