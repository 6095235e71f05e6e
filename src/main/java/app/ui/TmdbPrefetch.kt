/*
 * Runs six StragglerEnricher workers at once on the IO dispatcher over the name pairs. The workers
 * share one TmdbClient and three atomic counters. It waits for every worker, logs any failures,
 * and returns the processed count.
 */
package app.ui

import com.cyravio.matcher.TmdbClient
import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.atomic.AtomicInteger

/**
 * With a ready license, the client calls the TMDB path under LicenseManager.baseUrl and sends the
 * install token header. Otherwise it is built without them.
 */
class TmdbPrefetch(val repository: StreamQueryDao, val names: List<Pair<app.catalog.UnmatchedItem, String>>) { suspend fun CoroutineScope.run(): Int { val client=if(LicenseManager.isLicenseReady())TmdbClient("",25,LicenseManager.baseUrl+"/v1/tmdb",mapOf("X-Install-Token" to LicenseManager.installToken)) else TmdbClient("",25); val queue=AtomicInteger(0); val processed=AtomicInteger(0); val failures=AtomicInteger(0)
        (1..6).map{async(Dispatchers.IO, block=StragglerEnricher(client,queue,names,repository,processed,failures))}.forEach{it.await()}; if(failures.get()>0)Logger2.log("straggler failures=${failures.get()}/${names.size}"); return processed.get() } }
