/*
 * Checks under Robolectric that the storage provider's receiver records an elected global database
 * URI only when the election broadcast comes from this app, not from another installed package.
 * The same intent is sent first from a foreign package context and then from the app itself. The
 * main looper is drained after each send so delivery is done before the stored URI is read.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The provider's receiver takes an elected global database only from a sender that holds the global storage permission. */
@RunWith(RobolectricTestRunner::class)
class GlobalStorageReceiverTest {
    @Test
    fun electionCountsOnlyFromAHolderOfThePermission() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(GlobalStorageProvider::class.java, "com.handmark.sportcaster.adobepassglobal")
        // Without this install, createPackageContext below would throw NameNotFoundException for
        // that package name.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.other" })
        val elected = "content://com.other.adobepassglobal/databases/.adobepassdb_7"
        val election = Intent("com.adobe.adobepass.accessenabler.services.storage.global.GLOBAL_DATABASE_URI_ELECTION")
            .putExtra("globalDatabaseUriKey", elected)
        app.createPackageContext("com.other", 0).sendBroadcast(election) // another app, without the permission
        // Broadcasts are queued on the main looper; idling it runs the receiver before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(GlobalStorageManager.getGlobalDatabaseUriLocally(app))

        app.sendBroadcast(election) // the app itself holds it (its manifest)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(elected, GlobalStorageManager.getGlobalDatabaseUriLocally(app).toString())
    }
}
