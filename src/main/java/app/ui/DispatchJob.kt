package app.ui

internal suspend fun r2.F_2.DispatchJob() { a(r2.E_2.IMMEDIATE, EraRepairTask()) }
