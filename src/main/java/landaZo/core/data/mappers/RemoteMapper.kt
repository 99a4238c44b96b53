package landaZo.core.data.mappers

import java.util.Locale
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.internal.model.CompleteSSOResponse
import landaZo.core.data.remote.model.AbTestVersionsRemote
import landaZo.core.data.remote.model.CommentLabelConfigRemote
import landaZo.core.data.remote.model.CommentLabelsConfigRemote
import landaZo.core.data.remote.model.CommentLabelsRemote
import landaZo.core.data.remote.model.CommentRemote
import landaZo.core.data.remote.model.CommunityGuidelinesTitleRemote
import landaZo.core.data.remote.model.CursorRemote
import landaZo.core.data.remote.model.ExtractDataRemote
import landaZo.core.data.remote.model.PostsRemote
import landaZo.core.data.remote.model.ProfileRemote
import landaZo.core.data.remote.model.RankRemote
import landaZo.core.data.remote.model.SSODataRemote
import landaZo.core.data.remote.model.UserMentionRemote
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.config.CSSVariablesRemote
import landaZo.core.data.remote.model.config.ConfigRemote
import landaZo.core.data.remote.model.config.ConversationConfigRemote
import landaZo.core.data.remote.model.config.ConversationFilterTabMetadataRemote
import landaZo.core.data.remote.model.config.InitRemote
import landaZo.core.data.remote.model.config.MobileSdkRemote
import landaZo.core.data.remote.model.config.ModerationRemote
import landaZo.core.data.remote.model.config.RealtimeRemote
import landaZo.core.data.remote.model.config.ReasonsRemote
import landaZo.core.data.remote.model.config.ReportReasonsOptionsRemote
import landaZo.core.data.remote.model.config.ShareButtonStyle
import landaZo.core.data.remote.model.config.SharedConfigRemote
import landaZo.core.data.remote.model.realtime.RealtimeOnlineViewingUsersRemote
import landaZo.core.data.remote.model.realtime.RealtimeTypingUserRemote
import landaZo.core.data.remote.model.responses.CompleteSSORemote
import landaZo.core.data.remote.model.responses.ReadConversationResponse
import landaZo.core.data.remote.model.responses.RealtimeResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import landaZo.core.data.remote.model.responses.StartSSORemote
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.CommentReportType
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.FilterTabType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.exceptions.CommentTypeNotSupprotedException
import landaZo.core.domain.model.AbTestVersionData
import landaZo.core.domain.model.AbTestVersions
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.CommunityGuidelinesTitle
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.Cursor
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.OnlineViewingUsers
import landaZo.core.domain.model.Post
import landaZo.core.domain.model.PostComment
import landaZo.core.domain.model.PostReply
import landaZo.core.domain.model.PostType
import landaZo.core.domain.model.Profile
import landaZo.core.domain.model.Rank
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.model.SSOData
import landaZo.core.domain.model.LandaZoConnectFactory
import landaZo.core.domain.model.TranslationTextOverrides
import landaZo.core.domain.model.User
import landaZo.core.domain.model.UserMention
import landaZo.core.domain.model.config.CSSVariables
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.domain.model.config.Init
import landaZo.core.domain.model.config.MobileSdk
import landaZo.core.domain.model.config.Moderation
import landaZo.core.domain.model.config.RealtimeConfig
import landaZo.core.domain.model.config.Reasons
import landaZo.core.domain.model.config.ReportReasonsOptions
import landaZo.core.domain.model.config.SharedConfig
import landaZo.core.domain.model.config.StarRatingSummary
import landaZo.core.domain.model.config.VoteType
import landaZo.core.utils.orDefault

@Suppress("ComplexMethod")
internal object RemoteMapper {
    /**
     * The same id string is used twice: once as the raw id and once through
     * FilterTabType.fromValue to get the typed filter, so both always come from one value.
     */
    fun ConversationFilterTabMetadataRemote.toDomain(): Tab {
        return Tab.ConversationFilter(
            id = id,
            filterId = FilterTabType.fromValue(id),
            label = label,
            count = count,
            sortOptions = sortOptions
        )
    }

    /**
     * Picks the post subtype from the first message's type and returns null for anything it does
     * not recognise, so callers can drop such posts with mapNotNull-style handling.
     */
    object PostMapper {
        fun toDomain(
            post: PostsRemote.Items,
            users: Map<String, UserRemote>
        ): Post? {
            // Only messages[0] decides the type; any later messages in the item are ignored here
            // and by both builders below.
            val postType = getPostType(post)
            return when (postType) {
                PostType.COMMENT -> createPostComment(postType, post)
                PostType.REPLY -> createPostReply(postType, post, users)
                // Example: a first message typed "like", or an item whose message list is empty,
                // resolves to UNKNOWN and therefore to null.
                PostType.UNKNOWN -> null
            }
        }

        /**
         * Uppercases with Locale.ENGLISH so "reply" maps to REPLY no matter what the device locale
         * is. The broad catch turns an unknown name rejected by valueOf, and an empty messages
         * list, into UNKNOWN.
         */
        private fun getPostType(post: PostsRemote.Items): PostType {
            return try {
                return PostType.valueOf(
                    post.data.messages[0].type.uppercase(Locale.ENGLISH)
                )
            } catch (ex: Exception) {
                PostType.UNKNOWN
            }
        }

        /**
         * The text is the first content part whose type is "text". When there is none, for example
         * a media-only message, the text falls back to an empty string rather than null.
         */
        private fun createPostComment(type: PostType, post: PostsRemote.Items): PostComment {
            return PostComment(
                type,
                time = post.data.messages[0].time,
                text = post.data.messages[0].content.find {
                    it.type == "text"
                }?.text ?: "",
                description = post.data.conversation.description,
                thumbnailUrl = post.data.conversation.thumbnailUrl
            )
        }

        private fun createPostReply(
            type: PostType,
            post: PostsRemote.Items,
            users: Map<String, UserRemote>
        ): PostReply {
            // replyTo is used as a key into the users map. A missing entry leaves userName null
            // instead of throwing.
            val user = users[post.data.messages[0].replyTo]?.userName

            return PostReply(
                type,
                time = post.data.messages[0].time,
                text = post.data.messages[0].content.find {
                    it.type == "text"
                }?.text ?: "",
                description = post.data.conversation.description,
                thumbnailUrl = post.data.conversation.thumbnailUrl,
                userName = user
            )
        }
    }

    /**
     * Builds a Conversation from a read response. The tabId that was requested is passed through
     * unchanged so the result can be matched back to its tab.
     */
    object ConversationMapper {

        /**
         * comments keeps only top-level ids in server order, while commentsById also holds replies
         * at every depth. Because unsupported comments are skipped only in commentsById, a
         * top-level id can be present in comments without a matching entry. reportedComments keeps
         * just the keys of the reported map, and a null map becomes an empty set.
         */
        fun toDomain(response: ReadConversationResponse, tabId: String?): Conversation =
            Conversation(
                comments = response.conversation.comments.map { it.id },
                commentsById = mapCommentsById(response.conversation.comments),
                conversationId = response.conversation.conversationId,
                hasNext = response.conversation.hasNext,
                maxDepth = response.conversation.maxDepth,
                messagesCount = response.conversation.messagesCount,
                offset = response.conversation.offset,
                sortBy = response.conversation.sortBy,
                users = response.conversation.users.mapValues { toDomain(it.value) }
                    .toMutableMap(),
                user = response.user?.let { toDomain(it) },
                extractData = response.extractData?.let { ExtraDataMapper.toDomain(it) },
                communityQuestion = response.conversation.communityQuestion,
                readOnly = response.conversation.readOnly,
                reportedComments = response.reportedComments?.keys ?: setOf(),
                starRatingSummary = response.conversation.starRatingSummary?.toDomain(),
                tabId = tabId
            )
    }

    /**
     * Maps the two sign-on steps: codeAToDomain handles the start response and codeBToDomain the
     * completion.
     */
    object AuthMapper {

        fun codeAToDomain(startSSORemote: StartSSORemote): StartSSOResponse =
            StartSSOResponse(
                autoComplete = startSSORemote.autoComplete,
                codeA = startSSORemote.codeA,
                success = startSSORemote.success
            )

        /**
         * From the nested user object, only its id is carried into CompleteSSOResponse; a null
         * user there would fail this mapping.
         */
        fun codeBToDomain(completeSSORemote: CompleteSSORemote): CompleteSSOResponse =
            CompleteSSOResponse(
                autoComplete = completeSSORemote.autoComplete,
                networkId = completeSSORemote.networkId,
                success = completeSSORemote.success,
                token = completeSSORemote.token,
                userId = completeSSORemote.user.id
            )
    }

    /**
     * Combines the base and summary parts of a profile into one flat Profile; the remote isOnline
     * becomes online.
     */
    object ProfileMapper {
        fun toDomain(profileRemote: ProfileRemote): Profile =
            Profile(
                displayName = profileRemote.base.displayName,
                imageId = profileRemote.base.imageId,
                totalComments = profileRemote.summary.totalComments,
                totalLikesReceived = profileRemote.summary.totalLikesReceived,
                score = profileRemote.base.score,
                followed = profileRemote.base.followed,
                registered = profileRemote.base.registered,
                privateProfile = profileRemote.base.privateProfile,
                online = profileRemote.base.isOnline
            )
    }

    object CursorMapper {
        fun toDomain(cursor: CursorRemote): Cursor =
            Cursor(
                offset = cursor.offset,
                count = cursor.count,
                hasNext = cursor.hasNext
            )
    }

    object RankMapper {
        fun toDomain(rankRemote: RankRemote): Rank =
            Rank(
                rankedByCurrentUser = rankRemote.rankedByCurrentUser,
                ranksDown = rankRemote.ranksDown,
                ranksUp = rankRemote.ranksUp
            )
    }

    object OnlineViewingUsersMapper {
        fun toDomain(data: RealtimeOnlineViewingUsersRemote): OnlineViewingUsers =
            OnlineViewingUsers(count = data.count)
    }

    /**
     * Realtime responses hold maps keyed by conversation id. Every value read here is taken only
     * for the given conversationId, and entries for other conversations are ignored.
     */
    object RealtimeMapper {
        /**
         * The typing entry whose key equals this value, compared after lowercasing, carries the
         * total typing count.
         */
        private const val TYPING_COUNT_KEY = "overall"

        fun toDomain(
            response: RealtimeResponse,
            conversationId: String,
            myUserId: String
        ): RealtimeData {

            // Uses the first entry for the conversation. Example: [{commentsCount=12,
            // repliesCount=3}] gives 12 comments and 3 replies; a missing map, key or empty list
            // gives (0, 0).
            val messagesCount: Pair<Int, Int> =
                response.data?.messagesCount?.get(conversationId)?.firstOrNull()
                    ?.let { it.commentsCount to it.repliesCount }
                    ?: Pair(0, 0)

            // Null when any level is missing; it becomes 0 in the result below.
            val unseenNotificationsCount: Int? =
                response.data?.notificationsCount?.get(conversationId)?.firstOrNull()?.unseen

            val typingUserList: List<RealtimeTypingUserRemote>? =
                response.data?.typingUsers?.get(conversationId)

            // A missing or empty list gives 0 without looking for the overall entry.
            var typingCount = if (typingUserList?.isNotEmpty() == true) {
                extractTypingCount(typingUserList)
            } else {
                0
            }

            // Flattens the users of every typing entry, treating null user lists as empty and
            // skipping null users through the safe call, to see whether myUserId is among them.
            val myUserIsTyping = typingUserList?.flatMap { it.users.orEmpty() }
                ?.find { it?.userId == myUserId }

            // The current user is not counted among the typing users
            if (myUserIsTyping != null && typingCount > 0) {
                // Example: an overall count of 3 that includes myUserId yields 2. The typingCount
                // > 0 check keeps a count of 0 from going to -1.
                typingCount--
            }

            // Comments whose content type is unsupported are dropped. Any other exception from
            // CommentMapper still propagates and fails the whole mapping. The resulting list is
            // stored in the field named newMessagesCount.
            val updatedMessages: List<Comment>? =
                response.data?.updatedMessages?.get(conversationId)?.mapNotNull {
                    try {
                        return@mapNotNull CommentMapper.toDomain(it)
                    } catch (ignored: CommentTypeNotSupprotedException) {
                        return@mapNotNull null
                    }
                }

            val realtimeUsersOnlineCount: List<User>? =
                response.data?.onlineUsers?.get(conversationId)?.map { toDomain(it) }

            val viewingUsers: OnlineViewingUsers =

                response.data?.onlineViewingUsers?.get(conversationId)?.let {
                    // Only the first entry is read. An empty list, like a missing entry, falls
                    // back to a count of 1.
                    if (it.isNotEmpty()) {
                        OnlineViewingUsersMapper.toDomain(it.first())
                    } else {
                        OnlineViewingUsers(1)
                    }
                } ?: OnlineViewingUsers(1)

            val newMessages: List<CommentRemote>? = response.data?.newMessages?.get(conversationId)

            val nextFetchTime = response.nextFetchTime
            val serverTime = response.serverTime

            // nextFetchTime and serverTime pass through unchanged; every list or count that could
            // be missing is replaced with 0 or an empty list.
            return RealtimeData(
                notifications = unseenNotificationsCount ?: 0,
                comments = messagesCount.first,
                replies = messagesCount.second,
                usersTyping = typingCount,
                nextFetchTime = nextFetchTime,
                serverTime = serverTime,
                newMessagesCount = updatedMessages ?: emptyList(),
                usersOnlineCount = realtimeUsersOnlineCount ?: emptyList(),
                usersViewingCount = viewingUsers,
                newMessages = newMessages?.map { CommentMapper.toDomainWithUser(it) } ?: emptyList()
            )
        }

        /**
         * Returns the count of the first entry whose key lowercases (Locale.ROOT) to "overall".
         * Example: [{key="user", count=1}, {key="OVERALL", count=4}] gives 4; no such entry, or a
         * null count, gives 0.
         */
        private fun extractTypingCount(sourceList: List<RealtimeTypingUserRemote>): Int {
            return sourceList
                .find { it.key?.lowercase(Locale.ROOT) == TYPING_COUNT_KEY }
                ?.count
                ?: 0
        }
    }

    /**
     * Each optional section is mapped only when present and otherwise stays null. The two CSS
     * variable sets are always built, even from null, through the nullable-receiver extension at
     * the bottom of this object. fetchedAt records System.currentTimeMillis() at the moment this
     * mapping runs.
     */
    object ConfigMapper {
        @Suppress("ReturnCount")
        fun toDomain(configRemote: ConfigRemote): Config =
            Config(
                init = configRemote.init?.let { InitMapper.toDomain(it) },
                conversation = configRemote.conversation?.let { ConversationConfigMapper.toDomain(it) },
                realtime = configRemote.realtime?.let { RealtimeConfigMapper.toDomain(it) },
                mobileSdk = configRemote.mobileSdk?.let { MobileSdkConfigMapper.toDomain(it) },
                moderation = configRemote.moderation?.let { ModerationConfigMapper.toDomain(it) },
                shared = configRemote.shared?.let { SharedConfigMapper.toDomain(it) },
                abTestVersions = configRemote.abTestVersions?.let { AbTestConfigMapper.toDomain(it) },
                cssVariablesDefault = configRemote.cssVariablesDefault.toDomain(),
                cssVariablesDark = configRemote.cssVariablesDark.toDomain(),
                fetchedAt = System.currentTimeMillis()
            )
    }

    object ModerationConfigMapper {
        fun toDomain(moderationRemote: ModerationRemote): Moderation =
            Moderation(
                blockReportByRegistered = moderationRemote.blockReportByRegistered
            )
    }

    /**
     * Apart from shareButtonStyle, which goes through ShareButtonStyle.Companion.valueOf, and
     * showNotificationsBell, which becomes true when the server omits it, every field is copied as
     * is.
     */
    object MobileSdkConfigMapper {
        fun toDomain(mobileSdkRemote: MobileSdkRemote): MobileSdk =
            MobileSdk(
                locale = mobileSdkRemote.locale,
                isRealTimeEnabled = mobileSdkRemote.isRealTimeEnabled,
                isBlitzEnabled = mobileSdkRemote.isBlitzEnabled,
                isTypingEnabled = mobileSdkRemote.isTypingEnabled,
                isProfileEnabled = mobileSdkRemote.isProfileEnabled,
                disableInterstitialOnLogin = mobileSdkRemote.disableInterstitialOnLogin,
                configValidationTimeSeconds = mobileSdkRemote.configValidationTimeSeconds,
                openWebWebsiteUrl = mobileSdkRemote.openWebWebsiteUrl,
                openWebPrivacyUrl = mobileSdkRemote.openWebPrivacyUrl,
                openWebTermsUrl = mobileSdkRemote.openWebTermsUrl,
                appPlayStoreUrl = mobileSdkRemote.appPlayStoreUrl,
                isSocialLoginEnabled = mobileSdkRemote.isSocialLoginEnabled,
                shouldShowCommentCounter = mobileSdkRemote.shouldShowCommentCounter,
                commentCounterCharactersLimit = mobileSdkRemote.commentCounterCharactersLimit,
                isPostGifEnabled = mobileSdkRemote.isPostGifEnabled,
                reportReasonsSupport = mobileSdkRemote.reportReasonsSupport,
                shouldShowReportReasonsCounter = mobileSdkRemote.shouldShowReportReasonsCounter,
                reportReasonsCounterMaxLength = mobileSdkRemote.reportReasonsCounterMaxLength,
                shareButtonStyle = ShareButtonStyle.Companion.valueOf(mobileSdkRemote.shareButtonStyle),
                showNotificationsBell = mobileSdkRemote.showNotificationsBell ?: true
            )
    }

    object RealtimeConfigMapper {
        fun toDomain(realtimeRemote: RealtimeRemote): RealtimeConfig =
            RealtimeConfig(startTimeoutMilliseconds = realtimeRemote.startTimeoutMilliseconds)
    }

    object ConversationConfigMapper {
        /**
         * communityGuidelinesTitle is mapped only when present; the other flags and the retry
         * count and interval are copied unchanged.
         */
        fun toDomain(conversationConfigRemote: ConversationConfigRemote): ConversationConfig =
            ConversationConfig(
                notifyTypingIntervalSec = conversationConfigRemote.notifyTypingIntervalSec,
                communityGuidelinesEnabled = conversationConfigRemote.communityGuidelinesEnabled,
                communityGuidelinesTitle = conversationConfigRemote.communityGuidelinesTitle?.let {
                    CommunityGuidelinesTitleMapper.toDomain(
                        it
                    )
                },
                disableImageUploadButton = conversationConfigRemote.disableImageUploadButton,
                // Overrides are only used when every value is a string
                translationTextOverrides = conversationConfigRemote.translationTextOverrides?.takeIf {
                    it.values.none { childMap ->
                        childMap.values.any { value ->
                            value !is String
                        }
                    }
                }?.let {
                    // The unchecked cast is covered by the takeIf check above. Example: {"a":
                    // {"user.badges.admin": "Boss", "n": 5}} fails that check, and the whole
                    // overrides value becomes null, not only the non-string entry.
                    TranslationTextOverridesMapper.toDomain(
                        it as Map<String, Map<String, String>>
                    )
                },
                disableVoteDown = conversationConfigRemote.disableVoteDown,
                disableVoteUp = conversationConfigRemote.disableVoteUp,
                enableTabs = conversationConfigRemote.enableTabs,
                subscriberBadge = conversationConfigRemote.subscriberBadge,
                disableOnlineDotIndicator = conversationConfigRemote.disableOnlineDotIndicator,
                disableShareComment = conversationConfigRemote.disableShareComment,
                showCommentEditOption = conversationConfigRemote.showCommentEditOption,
                statusFetchRetryCount = conversationConfigRemote.statusFetchRetryCount,
                statusFetchIntervalInMs = conversationConfigRemote.statusFetchIntervalInMs,
                isAppealEnabled = conversationConfigRemote.isAppealEnabled
            )
    }

    object CommunityGuidelinesTitleMapper {
        fun toDomain(communityGuidelinesTitleRemote: CommunityGuidelinesTitleRemote): CommunityGuidelinesTitle =
            CommunityGuidelinesTitle(
                html = communityGuidelinesTitleRemote.html
            )
    }

    /**
     * Each label config is mapped under its original key. voteType falls back to LIKE when
     * missing, and the two initials settings go through orDefault with false and 1.
     */
    object SharedConfigMapper {
        fun toDomain(sharedRemote: SharedConfigRemote): SharedConfig =
            SharedConfig(
                commentLabelsEnabled = sharedRemote.commentLabelsEnabled,
                commentLabelsConfig = sharedRemote.commentLabelsConfig.mapValues {
                    CommentLabelsConfigMapper.toDomain(
                        it.value
                    )
                },
                voteType = sharedRemote.voteType ?: VoteType.LIKE,
                usePublisherUserProfile = sharedRemote.usePublisherUserProfile,
                reportReasonsOptions = sharedRemote.reportReasonsOptions?.let {
                    ReportReasonsOptionsMapper.toDomain(
                        it
                    )
                },
                reportReasonsMinimumAdditionalTextLength = sharedRemote.reportReasonsMinimumAdditionalTextLength,
                votesPosition = sharedRemote.votesPosition,
                logo = sharedRemote.logo,
                userImageIsInitials = sharedRemote.userImageIsInitials.orDefault(false),
                userImageInitialMaxCharacters = sharedRemote.userImageInitialMaxCharacters.orDefault(
                    1
                ),
                userImageBackgroundColor = sharedRemote.userImageBackgroundColor,
                userImageStaffBackgroundColor = sharedRemote.userImageStaffBackgroundColor,
                userImageStaffBorder = sharedRemote.userImageStaffBorder,
                userImageStaffTextColor = sharedRemote.userImageStaffTextColor
            )
    }

    /**
     * Reasons are mapped first and then those whose reportType is NOT_EXIST are removed. The
     * remaining reasons keep their server order.
     */
    object ReportReasonsOptionsMapper {
        fun toDomain(reportReasonsOptionsRemote: ReportReasonsOptionsRemote): ReportReasonsOptions =
            ReportReasonsOptions(
                reasons = reportReasonsOptionsRemote.reasons
                    .map { ReasonsMapper.toDomain(it) }
                    .filter { it.reportType != CommentReportType.NOT_EXIST }
            )
    }

    /**
     * The outer keys are kept as they are. Inner keys are matched exactly against the four badge
     * keys, and any other key is dropped. Example: {"a": {"user.badges.admin": "Boss", "foo":
     * "x"}} becomes {"a": {USER_BADGES_ADMIN: "Boss"}}.
     */
    object TranslationTextOverridesMapper {
        fun toDomain(translationTextOverrides: Map<String, Map<String, String>>): Map<String, Map<TranslationTextOverrides, String>> =
            translationTextOverrides.mapValues { (_, remoteMap) ->
                remoteMap.mapNotNull { (key, value) ->
                    when (key) {
                        "user.badges.community-moderator" -> TranslationTextOverrides.USER_BADGES_COMMUNITY_MODERATOR to value
                        "user.badges.admin" -> TranslationTextOverrides.USER_BADGES_ADMIN to value
                        "user.badges.moderator" -> TranslationTextOverrides.USER_BADGES_MODERATOR to value
                        "user.badges.journalist" -> TranslationTextOverrides.USER_BADGES_JOURNALIST to value
                        else -> null
                    }
                }
                    .toMap()
            }
    }

    fun UserMentionRemote.toDomain() =
        UserMention(
            id = id,
            displayName = displayName,
            userName = userName,
            imageId = imageId,
            isOnline = isOnline
        )

    /**
     * The list is turned into a Set, so entries that are equal under AbTestVersionData's equality
     * collapse into one, and the server order is not kept.
     */
    object AbTestConfigMapper {
        fun toDomain(abTestVersionsRemote: AbTestVersionsRemote): AbTestVersions =
            AbTestVersions(
                abTestVersionsData = abTestVersionsRemote.abTestVersionsData.map { abTestVersionsDataRemote ->
                    AbTestVersionData(
                        testName = abTestVersionsDataRemote.testName,
                        version = abTestVersionsDataRemote.version
                    )
                }.toSet()
            )
    }

    /**
     * A null name becomes an empty string. Each connect network goes through
     * LandaZoConnectFactory, networks it returns null for are dropped, and a missing list becomes
     * empty.
     */
    object InitMapper {
        fun toDomain(initRemote: InitRemote): Init =
            Init(
                brandColor = initRemote.brandColor,
                id = initRemote.id,
                mainLanguage = initRemote.mainLanguage,
                monetized = initRemote.monetized,
                name = initRemote.name.orEmpty(),
                policyForceRegister = initRemote.policyForceRegister,
                policyAllowGuestsToLike = initRemote.policyAllowGuestsToLike,
                sortBy = initRemote.sortBy,
                websiteUrl = initRemote.websiteUrl,
                connectNetworks = initRemote.connectNetworks?.mapNotNull {
                    LandaZoConnectFactory.getConnectNetwork(
                        it
                    )
                }
                    ?: emptyList(),
                ssoEnabled = initRemote.ssoEnabled,
                giphyLevel = initRemote.giphyLevel
            )
    }

    /**
     * Copies section and ids unchanged.
     */
    object CommentLabelsMapper {
        fun toDomain(commentLabelsRemote: CommentLabelsRemote): CommentLabels =
            CommentLabels(
                section = commentLabelsRemote.section,
                ids = commentLabelsRemote.ids
            )
    }

    /**
     * Label configs are mapped in order, and the min and max selection limits are passed through
     * without being checked against each other.
     */
    object CommentLabelsConfigMapper {
        fun toDomain(commentLabelsConfigRemote: CommentLabelsConfigRemote): CommentLabelsConfig =
            CommentLabelsConfig(
                labelConfigs = commentLabelsConfigRemote.labelConfigs.map {
                    CommentLabelConfigMapper.toDomain(
                        it
                    )
                },
                guidelineText = commentLabelsConfigRemote.guidelineText,
                maxSelected = commentLabelsConfigRemote.maxSelected,
                minSelected = commentLabelsConfigRemote.minSelected
            )
    }

    object CommentLabelConfigMapper {
        fun toDomain(labelConfigRemote: CommentLabelConfigRemote): CommentLabelConfig =
            CommentLabelConfig(
                id = labelConfigRemote.id,
                text = labelConfigRemote.text,
                color = labelConfigRemote.color,
                iconName = labelConfigRemote.iconName,
                iconType = labelConfigRemote.iconType
            )
    }

    object CommentMapper {
        @Suppress("NestedBlockDepth")
        fun toDomain(commentRemote: CommentRemote): Comment =
            Comment(
                commentContentType = CommentContentType.from(commentRemote.content),
                content = toDomain(commentRemote.content),
                deleted = commentRemote.deleted,
                depth = commentRemote.depth,
                edited = commentRemote.edited,
                hasNext = commentRemote.hasNext,
                id = commentRemote.id,
                offset = commentRemote.offset,
                parentId = commentRemote.parentId,
                rank = commentRemote.rank?.let { RankMapper.toDomain(it) },
                // Replies of unsupported content types are skipped
                repliesIds = commentRemote.replies.orEmpty().mapNotNull {
                    // Each reply is fully mapped, recursively through its own replies, only to
                    // read its id, and the mapped reply is then discarded. The entries stored in
                    // commentsById are built separately by addCommentsAndRepliesToMap.
                    try {
                        toDomain(it).id
                    } catch (ignored: CommentTypeNotSupprotedException) {
                        null
                    }
                },
                repliesCount = commentRemote.repliesCount,
                totalRepliesCount = commentRemote.totalRepliesCount,
                rootComment = commentRemote.rootComment,
                status = CommentStatus.getCommentStatus(commentRemote.status),
                tags = commentRemote.tags.orEmpty(),
                time = commentRemote.time,
                userId = commentRemote.userId,
                writtenAt = commentRemote.writtenAt,
                published = commentRemote.published,
                strictMode = commentRemote.strictMode,
                stars = commentRemote.stars,
                featured = commentRemote.featured.orDefault(false),
                labels = commentRemote.additionalData?.labels?.let {
                    CommentLabelsMapper.toDomain(
                        it
                    )
                }
            )

        @Suppress("NestedBlockDepth")
        fun toDomainWithUser(commentRemote: CommentRemote): Comment =
            Comment(
                content = toDomain(commentRemote.content),
                deleted = commentRemote.deleted,
                depth = commentRemote.depth,
                edited = commentRemote.edited,
                hasNext = commentRemote.hasNext,
                id = commentRemote.id,
                offset = commentRemote.offset,
                parentId = commentRemote.parentId,
                rank = commentRemote.rank?.let { RankMapper.toDomain(it) },
                repliesIds = commentRemote.replies?.mapNotNull {
                    try {
                        toDomain(it).id
                    } catch (ignored: CommentTypeNotSupprotedException) {
                        null
                    }
                },
                repliesCount = commentRemote.repliesCount,
                totalRepliesCount = commentRemote.totalRepliesCount,
                rootComment = commentRemote.rootComment,
                status = CommentStatus.getCommentStatus(commentRemote.status),
                tags = commentRemote.tags.orEmpty(),
                time = commentRemote.time,
                userId = commentRemote.userId,
                writtenAt = commentRemote.writtenAt,
                published = commentRemote.published,
                commentUser = commentRemote.users[commentRemote.userId]?.let { toDomain(it) },
                featured = commentRemote.featured.orDefault(false),
                labels = commentRemote.additionalData?.labels?.let {
                    CommentLabelsMapper.toDomain(
                        it
                    )
                }
            )
    }

    /**
     * Any exception while building ExtractData yields null, which ConversationMapper stores as a
     * missing extractData instead of failing the conversation.
     */
    object ExtraDataMapper {
        fun toDomain(extractDataRemote: ExtractDataRemote): ExtractData? =
            try {
                ExtractData(
                    description = extractDataRemote.description,
                    height = extractDataRemote.height,
                    thumbnailUrl = extractDataRemote.thumbnailUrl,
                    title = extractDataRemote.title,
                    url = extractDataRemote.url,
                    width = extractDataRemote.width
                )
            } catch (ex: Exception) {
                null
            }
    }

    object ReasonsMapper {
        /**
         * Copies reportType unchanged; filtering out NOT_EXIST happens in
         * ReportReasonsOptionsMapper.
         */
        fun toDomain(reasonsRemote: ReasonsRemote): Reasons =
            Reasons(
                reportType = reasonsRemote.reportType,
                requiredAdditionalInfo = reasonsRemote.requiredAdditionalInfo
            )
    }

    object SSODataMapper {
        /**
         * Only the subscriber flag is carried over.
         */
        fun toDomain(ssoDataRemote: SSODataRemote): SSOData =
            SSOData(
                isSubscriber = ssoDataRemote.isSubscriber
            )
    }

    /**
     * Flattens the comment tree into one map keyed by comment id, filled depth-first by the
     * recursive helper below.
     */
    private fun mapCommentsById(comments: List<CommentRemote>): Map<String, Comment> {
        val map = mutableMapOf<String, Comment>()

        addCommentsAndRepliesToMap(comments, map)

        return map
    }

    private fun addCommentsAndRepliesToMap(
        comments: List<CommentRemote>,
        mutableMap: MutableMap<String, Comment>
    ) {
        // Pre-order walk. Example: A with replies [B, C], where B has reply D, is inserted as A,
        // B, D, C. If A is unsupported, return@forEach runs before the recursion, so B, C and D
        // are skipped too. A repeated id overwrites the earlier entry.
        comments.forEach { commentRemote ->
            try {
                mutableMap[commentRemote.id] = CommentMapper.toDomain(commentRemote)
            } catch (ignored: CommentTypeNotSupprotedException) {
                return@forEach
            }
            commentRemote.replies?.let { addCommentsAndRepliesToMap(it, mutableMap) }
        }
    }

    /**
     * Values are converted with toInt, and entries are ordered by their key read as a number,
     * highest first; keys that are not numbers sort as 0. Example: {"3": 2, "5": 7, "x": 1} gives
     * [("5", 7), ("3", 2), ("x", 1)]. A missing summary, total or average gives an empty list, 0
     * and 0.0.
     */
    fun StarRatingSummaryRemote.toDomain(): StarRatingSummary {
        val listSummary: List<Pair<String, Int>> =
            summary?.entries?.map { Pair(it.key, it.value.toInt()) }
                ?.sortedByDescending {
                    it.first.toIntOrNull() ?: 0
                } ?: emptyList()

        return StarRatingSummary(
            summary = listSummary,
            total = total ?: 0,
            average = average ?: 0.0
        )
    }

    /**
     * Declared on a nullable receiver, so a missing remote object still yields a CSSVariables
     * whose userImageFontColor is null.
     */
    fun CSSVariablesRemote?.toDomain(): CSSVariables {
        return CSSVariables(
            userImageFontColor = this?.userImageFontColor
        )
    }
}
