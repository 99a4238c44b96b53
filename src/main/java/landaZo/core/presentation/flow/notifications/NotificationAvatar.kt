package landaZo.core.presentation.flow.notifications

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import landaZo.common.api.OWManager
import landaZo.core.R
import landaZo.core.LandaZoSdkManager
import landaZo.core.databinding.LandazoCoreNotificationAvatarBinding
import landaZo.core.domain.model.NotificationType
import landaZo.core.presentation.flow.profile.ProfileHelper
import landaZo.core.presentation.model.UserImageInitialsSettings
import landaZo.core.utils.gone
import landaZo.core.utils.invisible
import landaZo.core.utils.visible
import landaZo.core.utils.getTheme

internal class NotificationAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var owManager: OWManager
    /**
     * _binding is set in init, so this never throws after construction.
     */
    private val binding get() = _binding!!
    private var _binding: LandazoCoreNotificationAvatarBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        _binding = LandazoCoreNotificationAvatarBinding.inflate(inflater, this, true)
        // If coreComponent is null, owManager is never injected and bind throws when it reads the
        // theme.
        LandaZoSdkManager.getInstance().coreComponent?.injectNotificationAvatarView(this)
    }

    /**
     * A recycled view may be bound again, so every state is set both ways here. Nothing is left
     * over from an earlier item.
     */
    fun bind(data: Arguments) {
        if (data.isRead) {
            binding.ivUnreadIndicator.invisible()
        } else {
            binding.ivUnreadIndicator.visible()
        }
        setNotificationType(data.notificationType)

        /* only the Topic notification type passes a callback to the avatar binding */
        if (data.notificationType == NotificationType.Topic) {
            ProfileHelper.bindUserAvatar(
                context = context,
                isDarkMode = owManager.getTheme().isDarkModeEnabled(context),
                avatarImageView = binding.avatarImage,
                avatarInitialsView = binding.avatarInitials,
                displayName = data.displayName,
                isStaff = false,
                imageId = data.imageId,
                userImageInitialsSettings = data.userImageInitialsSettings,
                showAvatarCallback = {
                    if (data.sharedLogo != null) {
                        binding.avatarInitials.gone()
                    }
                }
            )
        } else {
            ProfileHelper.bindUserAvatar(
                context = context,
                isDarkMode = owManager.getTheme().isDarkModeEnabled(context),
                avatarImageView = binding.avatarImage,
                avatarInitialsView = binding.avatarInitials,
                displayName = data.displayName,
                isStaff = false,
                imageId = data.imageId,
                userImageInitialsSettings = data.userImageInitialsSettings
            )
        }
    }

    private fun setNotificationType(type: NotificationType) {
        when (type) {
            NotificationType.LikedMessage -> {
                binding.ivNotificationType.setImageResource(R.drawable.landazo_core_notification_type_heart)
                binding.ivNotificationType.visible()
            }
            NotificationType.UserMentioned -> {
                binding.ivNotificationType.setImageResource(R.drawable.landazo_core_notification_type_mention)
                binding.ivNotificationType.visible()
            }
            NotificationType.RepliedYourMessage -> {
                binding.ivNotificationType.setImageResource(R.drawable.landazo_core_notification_type_reply)
                binding.ivNotificationType.visible()
            }
            else -> binding.ivNotificationType.gone()
        }
    }

    /**
     * A model class containing [NotificationAvatar] parameters.
     *
     * @property notificationType the type of notification.
     * @property imageId the id of the user's avatar used to create the [NotificationAvatar] view
     * @property isRead a flag to know if notification item has been read or not.
     * @property articleUrl the url of the article.
     * @property sharedLogo the shared logo of the article.
     * @property displayName the name of the user. This will be used to create the avatar initials in case there is no image.
     * @property userImageInitialsSettings class containing avatar initial text and background
     */
    internal data class Arguments(
        val imageId: String?,
        val isRead: Boolean,
        val notificationType: NotificationType,
        val articleUrl: String?,
        val sharedLogo: String?,
        val displayName: String?,
        val userImageInitialsSettings: UserImageInitialsSettings?
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Fields are written in the same order createFromParcel reads them. Adding, removing or
         * reordering a field here without the same change there shifts every later value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imageId)
            dest.writeInt(if (isRead) 1 else 0)
            // The enum is stored by name, so renaming a NotificationType constant makes valueOf
            // throw when reading a parcel written with the old name.
            dest.writeString(notificationType.name)
            dest.writeString(articleUrl)
            dest.writeString(sharedLogo)
            dest.writeString(displayName)
            // The 0/1 flag tells the reader whether nested settings follow. Without it a null
            // could not be told apart from the settings' own data.
            if (userImageInitialsSettings == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                userImageInitialsSettings.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel) = Arguments(
                parcel.readString(),
                parcel.readInt() != 0,
                NotificationType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserImageInitialsSettings.CREATOR.createFromParcel(
                    parcel
                )
            )

            /**
             * Android requires newArray when it builds typed arrays of this Parcelable.
             */
            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
