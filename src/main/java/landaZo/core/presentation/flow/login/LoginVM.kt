/*
 * Runs a login screen that lets the user connect through one of several networks, publishing every
 * UI change as a LiveData event that the view observes through read-only getters. At construction,
 * config is loaded on the io dispatcher to set the terms and privacy URLs and the toolbar colour,
 * or to signal that the SDK is disabled. loadInitialState must then be called to store the post id
 * and publish the icon, title, logo and network list. A login click turns a SocialConnect into a
 * URL to open. The returning deeplink then either refreshes the user token and closes the screen,
 * or shows an error.
 */
package landaZo.core.presentation.flow.login

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import landaZo.core.R
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.exceptions.SdkDisabledException
import landaZo.core.domain.model.Logo
import landaZo.core.domain.model.SocialConnect
import landaZo.core.domain.model.LandaZoConnect
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.usecase.GetConfigUseCase
import landaZo.core.domain.usecase.GetConnectNetworksUseCase
import landaZo.core.domain.usecase.GetSocialNetworkUrlUseCase
import landaZo.core.domain.usecase.RefreshUserTokenUseCase
import landaZo.core.utils.ResourceProvider
import landaZo.core.utils.coroutine.DispatchersProvider
import landaZo.core.utils.getBrandColorFromConfigValue
import landaZo.core.utils.logger.OWLogger

/**
 * Most updates happen on the io dispatcher, so every emission uses postValue, which delivers on
 * the main thread; if several values are posted before delivery, observers see only the last one.
 */
@Suppress("LongParameterList")
class LoginVM @Inject constructor(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val getConfigUseCase: GetConfigUseCase,
    private val dispatchers: DispatchersProvider,
    private val getSocialNetworkUrlUseCase: GetSocialNetworkUrlUseCase,
    private val getConnectNetworksUseCase: GetConnectNetworksUseCase,
    private val resourceProvider: ResourceProvider,
    private val refreshUserTokenUseCase: RefreshUserTokenUseCase
) : ViewModel() {
    private val _appIconLiveData: MutableLiveData<Drawable> = MutableLiveData()
    private val _titleLiveData: MutableLiveData<String> = MutableLiveData()
    private val _navigateToTermsLivaData: MutableLiveData<String> = MutableLiveData()
    private val _navigateToPrivacyPolicyLivaData: MutableLiveData<String> = MutableLiveData()
    private val _navigateToLoginLivaData: MutableLiveData<String> = MutableLiveData()
    private val _connectNetworksLiveData: MutableLiveData<List<LandaZoConnect>> = MutableLiveData()
    /**
     * Loading is shown and hidden through two separate Unit events rather than one Boolean, so
     * every exit path from a deeplink must post the hide event itself.
     */
    private val _showLoadingLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val _hideLoadingLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val _showErrorLiveData: MutableLiveData<String> = MutableLiveData()
    private val _closeScreenLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val _openWebLogoLiveData: MutableLiveData<Logo> = MutableLiveData()
    private val _sdkDisableErrorLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val _showBrandColorToolbarLiveData: MutableLiveData<Int> = MutableLiveData()
    private val _showDefaultToolbarLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * This is the default target of execute's networkError handler and is also exposed through
     * getNetworkErrorLiveData.
     */
    internal val _networkErrorLiveData: MutableLiveData<Unit> = MutableLiveData()

    private var selectedNetwork: LandaZoConnect? = null
    private var termsUrl: String? = null
    private var privacyUrl: String? = null

    /**
     * Every use case reads this at call time, so calls made before loadInitialState stores a real
     * id run with "default".
     */
    private var postId: String = "default"

    /**
     * Deeplink statuses are matched by name against the uppercased last path segment of the
     * returned URI.
     */
    enum class DeeplinkStatus {
        SUCCESS, FAILURE, UNKNOWN
    }

    /**
     * Starts the config load as soon as the ViewModel is created, independently of
     * loadInitialState.
     */
    init {
        viewModelScope.launch(dispatchers.io) {
            initWithConfig()
        }
    }

    /**
     * A null postId only logs and keeps the current value, so the screen still loads with the
     * previous or "default" id.
     */
    fun loadInitialState(postId: String?) {
        postId?.let {
            this.postId = it
        } ?: let {
            OWLogger.e(" Please, putExtra POST_ID to the new Intent for correct work current screen")
        }
        // The icon event is skipped when the provider returns no drawable.
        resourceProvider.getAppIcon()?.let {
            _appIconLiveData.postValue(it)
        }
        _titleLiveData.postValue(getLoginActivityTitle())

        getConnectNetworks()
        handleLogo()
    }

    private fun getConnectNetworks() {
        viewModelScope.launch(dispatchers.io) {
            val result = getConnectNetworksUseCase.execute(postId)
            // An Error result is ignored, so observers of the network list receive nothing.
            if (result is LandaZoResponse.Success) {
                _connectNetworksLiveData.postValue(result.data)
            }
        }
    }

    /**
     * On success the URLs are stored before the toolbar event is posted; on Error only the
     * SDK-disabled event fires and the URLs stay null.
     */
    private suspend fun initWithConfig() {
        when (val result = getConfigUseCase.getConfig(postId)) {
            is LandaZoResponse.Success -> {
                val config = result.data
                setupTermsAndConditions(config)
                // A missing init section or brand colour yields null here, which selects the
                // default toolbar.
                handleToolbar(config.init?.brandColor.getBrandColorFromConfigValue())
            }
            is LandaZoResponse.Error -> {
                _sdkDisableErrorLiveData.postValue(Unit)
            }
        }
    }

    private fun getLoginActivityTitle() =
        resourceProvider.getString(R.string.landazo_core_connect_to, resourceProvider.getAppName())

    /**
     * A URI without a last path segment returns before the loading event, so nothing is shown.
     */
    fun onDeeplinkResponse(uri: Uri) {
        val lastPath = uri.lastPathSegment ?: return
        _showLoadingLiveData.postValue(Unit)
        // For example, ".../success" leads to the token refresh, while ".../failure" or
        // ".../cancel" both hide loading and show the general error.
        when (getDeeplinkStatus(lastPath)) {
            DeeplinkStatus.SUCCESS -> refreshToken()
            DeeplinkStatus.FAILURE, DeeplinkStatus.UNKNOWN -> handleDeeplinkFailure()
        }
    }

    private fun handleDeeplinkFailure() {
        _hideLoadingLiveData.postValue(Unit)
        _showErrorLiveData.postValue(resourceProvider.getString(R.string.landazo_core_general_error))
    }

    /**
     * An Error response and an unexpected exception both hide loading and show the general error.
     * A connection failure hides loading and posts the network error instead. Only a Success
     * response closes the screen.
     */
    private fun refreshToken() {
        execute(
            call = {
                when (refreshUserTokenUseCase.execute(postId)) {
                    is LandaZoResponse.Success -> _closeScreenLiveData.postValue(Unit)
                    is LandaZoResponse.Error -> {
                        _hideLoadingLiveData.postValue(Unit)
                        _showErrorLiveData.postValue(resourceProvider.getString(R.string.landazo_core_general_error))
                    }
                }
            },
            function = {
                _hideLoadingLiveData.postValue(Unit)
                _showErrorLiveData.postValue(resourceProvider.getString(R.string.landazo_core_general_error))
            },
            networkError = {
                _hideLoadingLiveData.postValue(Unit)
                _networkErrorLiveData.postValue(Unit)
            }
        )
    }

    /**
     * The call runs on the io dispatcher inside a viewModelScope coroutine. UnknownHostException
     * and ConnectException go to networkError, SdkDisabledException posts the SDK-disabled event,
     * and anything else goes to function. Passing null for a handler makes that class of error
     * only logged, and the returned Job lets the caller cancel the work.
     */
    fun execute(
        call: suspend () -> Unit,
        function: ((Throwable) -> Unit)? = null,
        networkError: ((Throwable) -> Unit)? = { _networkErrorLiveData.postValue(Unit) }
    ): Job = viewModelScope.launch {
        try {
            withContext(dispatchers.io) {
                call()
            }
        } catch (throwable: Throwable) {
            // Exceptions without a message are logged with an empty string.
            OWLogger.w(throwable.message ?: "", throwable = throwable)
            when (throwable) {
                is UnknownHostException,
                is ConnectException -> networkError?.invoke(throwable)
                is SdkDisabledException -> _sdkDisableErrorLiveData.postValue(Unit)
                else -> function?.invoke(throwable)
            }
        }
    }

    /**
     * Uppercasing with Locale.ENGLISH keeps names such as "failure" mapping to FAILURE even under
     * locales with special casing rules. valueOf throws for any unmatched name, which is turned
     * into UNKNOWN.
     */
    private fun getDeeplinkStatus(deeplinkLastPath: String): DeeplinkStatus {
        return try {
            DeeplinkStatus.valueOf(deeplinkLastPath.uppercase(Locale.ENGLISH))
        } catch (e: Exception) {
            DeeplinkStatus.UNKNOWN
        }
    }

    /**
     * Does nothing until a successful config load has supplied a terms URL; the privacy handler
     * below follows the same rule.
     */
    fun onTermsClicked() {
        termsUrl?.let { _navigateToTermsLivaData.postValue(it) }
    }

    fun onPrivacyPolicyClicked() {
        privacyUrl?.let { _navigateToPrivacyPolicyLivaData.postValue(it) }
    }

    /**
     * Only a SocialConnect leads to navigation, and only when the URL use case succeeds; other
     * network types are just recorded and return.
     */
    fun onLoginClicked(network: LandaZoConnect) {
        selectedNetwork = network

        when (network) {
            is SocialConnect -> {
                getConnectNetworkUrl(network)?.let { _navigateToLoginLivaData.postValue(it) }
            }
            else -> return
        }
    }

    /**
     * The getters expose the mutable holders as read-only LiveData so that only this class can
     * emit.
     */
    fun getAppIconLiveData(): LiveData<Drawable> = _appIconLiveData
    fun getTitleLiveData(): LiveData<String> = _titleLiveData
    fun getNavigateToTermsLivaData(): LiveData<String> = _navigateToTermsLivaData
    fun getNavigateToPrivacyPolicyLivaData(): LiveData<String> = _navigateToPrivacyPolicyLivaData
    fun getNavigateToLoginLivaData(): LiveData<String> = _navigateToLoginLivaData
    fun getConnectNetworksLiveData(): LiveData<List<LandaZoConnect>> = _connectNetworksLiveData
    fun getShowLoadingLiveData(): LiveData<Unit> = _showLoadingLiveData
    fun getHideLoadingLiveData(): LiveData<Unit> = _hideLoadingLiveData
    fun getShowErrorLiveData(): LiveData<String> = _showErrorLiveData
    fun getCloseScreenLiveData(): LiveData<Unit> = _closeScreenLiveData
    fun getOpenWebLogoLiveData(): LiveData<Logo> = _openWebLogoLiveData
    fun getSdkDisableErrorLiveData(): LiveData<Unit> = _sdkDisableErrorLiveData
    fun getShowBrandColorToolbarLiveData(): LiveData<Int> = _showBrandColorToolbarLiveData
    fun getShowDefaultToolbarLiveData(): LiveData<Int> = _showDefaultToolbarLiveData
    fun getNetworkErrorLiveData(): LiveData<Unit> = _networkErrorLiveData

    /**
     * getUrl is called directly on the caller's thread with no coroutine, and an Error maps to
     * null so no navigation is posted.
     */
    private fun getConnectNetworkUrl(network: SocialConnect) =
        when (val response = getSocialNetworkUrlUseCase.getUrl(network)) {
            is LandaZoResponse.Success -> response.data
            is LandaZoResponse.Error -> null
        }

    private fun handleLogo() {
        _openWebLogoLiveData.postValue(
            Logo(
                resourceProvider.getDrawable(R.drawable.landazo_core_openweb_logo),
                resourceProvider.getString(R.string.landazo_core_openweb),
            )
        )
    }

    /**
     * The white navigation preference overrides any brand colour: a colour of 5 with the
     * preference off posts 5, but with it on the default landazo_core_g1 colour is posted instead.
     */
    private fun handleToolbar(brandColor: Int?) {
        val isWhiteToolbar = sharedPreferencesProvider.getUseWhiteNavigationColor()
        if (brandColor != null && !isWhiteToolbar)
            _showBrandColorToolbarLiveData.postValue(brandColor)
        else
            _showDefaultToolbarLiveData.postValue(resourceProvider.getColor(R.color.landazo_core_g1))
    }

    /**
     * A null config or a missing mobileSdk section leaves both URLs unchanged, null on first load.
     */
    private fun setupTermsAndConditions(config: Config?) {
        config?.mobileSdk?.let { mobileSdk ->
            termsUrl = mobileSdk.openWebTermsUrl
            privacyUrl = mobileSdk.openWebPrivacyUrl
        }
    }
}
