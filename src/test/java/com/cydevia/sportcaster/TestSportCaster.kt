package com.cydevia.sportcaster

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.shadows.ShadowContentResolver
import javax.xml.parsers.SAXParser
import javax.xml.parsers.SAXParserFactory

/**
 * The app as a device starts it. Robolectric uses this class (Test + the manifest's Application, same package) in
 * place of [SportCaster]; as a device does when it starts the process, it starts the manifest's content providers
 * (highest initOrder first: FirebaseInitProvider, then androidx-startup's InitializationProvider, ...) before the
 * Application's onCreate, which Robolectric alone doesn't do. Its SAX parsers report element names as Android's do, and
 * its VM is named as Android's (Retrofit then delivers enqueue() callbacks on the main thread, as on a device), with
 * animators off (ValueAnimator's and the device setting Compose reads).
 */
class TestSportCaster : SportCaster() {
    override fun onCreate() {
        // Read once by Retrofit's Platform, which picks the main-thread callback executor only on "Dalvik"; -D can't set it.
        System.setProperty("java.vm.name", "Dalvik")
        // Robolectric runs animation frames without time passing, so an animation that restarts itself (the scores'
        // leaders cell) never lets idle() return; with animators off the app paces such loops by the clock.
        android.animation.ValueAnimator.setDurationScale(0f)
        android.provider.Settings.Global.putFloat(contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        System.setProperty("javax.xml.parsers.SAXParserFactory", NamespaceAwareSaxParserFactory::class.java.name)
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, info)
            info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }
        super.onCreate()
    }
}

/**
 * Android's default SAX parser processes namespaces, so handlers get each element's local name (the app's SportsML and
 * feed handlers read it); the JDK's default doesn't. This one does unless the caller turns it off.
 */
class NamespaceAwareSaxParserFactory : SAXParserFactory() {
    init {
        isNamespaceAware = true
    }

    private fun jdkFactory() = newInstance("com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl", null)
        .also { it.isNamespaceAware = isNamespaceAware; it.isValidating = isValidating }

    private val features = mutableMapOf<String?, Boolean>()

    override fun newSAXParser(): SAXParser =
        jdkFactory().apply { features.forEach { (name, value) -> setFeature(name, value) } }.newSAXParser()

    override fun setFeature(name: String?, value: Boolean) {
        features[name] = value
    }

    override fun getFeature(name: String?): Boolean = features[name] ?: jdkFactory().getFeature(name)
}
