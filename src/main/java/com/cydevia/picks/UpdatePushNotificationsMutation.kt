/*
 * Models one GraphQL mutation that sends a device token, a device type and a list of pool
 * notification items, and reads back a list of id and isSubscribed pairs. The Apollo runtime
 * writes the three constructor values as variables through the generated variables adapter and
 * sends the document or its id. It then parses the reply into Data through adapter(), with
 * rootField() describing the selected fields.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.UpdatePushNotificationsMutation_ResponseAdapter
import com.cydevia.picks.adapter.UpdatePushNotificationsMutation_VariablesAdapter
import com.cydevia.picks.selections.UpdatePushNotificationsMutationSelections
import com.cydevia.picks.type.PoolPushNotificationItem

data class UpdatePushNotificationsMutation(
    val deviceToken: String,
    val deviceType: String,
    val poolNotifications: List<PoolPushNotificationItem>
) : Mutation<UpdatePushNotificationsMutation.Data> {

    companion object {
        const val OPERATION_ID: String = "b9cd8a49ff1e77547f815880b3a3505b52aa472b45b26874f1891dbc251d81a1"

        const val OPERATION_NAME: String = "UpdatePushNotifications"

        /**
         * ${'$'} emits a literal dollar sign, because a bare $deviceToken would be read as a
         * Kotlin string template; the three variables are passed together as one inline input
         * object.
         */
        val OPERATION_DOCUMENT: String =
                "mutation UpdatePushNotifications(${'$'}deviceToken: String!, ${'$'}deviceType: String!, ${'$'}poolNotifications: [PoolPushNotificationItem!]!) {" +
                " updateUserPushNotifications(input: { deviceToken: ${'$'}deviceToken deviceType: ${'$'}deviceType notifications: ${'$'}poolNotifications } ) {" +
                " id isSubscribed } }"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        UpdatePushNotificationsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = UpdatePushNotificationsMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // Fully qualified because the imported name Mutation is the Apollo interface, not the
        // schema's root mutation type.
        return CompiledField.Builder(
            name = "data",
            type = com.cydevia.picks.type.Mutation.type
        ).selections(UpdatePushNotificationsMutationSelections.__root).build()
    }

    /**
     * Mutation.Data is the nested type of the imported Apollo Mutation interface, which ties this
     * class to the operation's result type.
     */
    data class Data(
        val updateUserPushNotifications: List<UpdateUserPushNotification>
    ) : Mutation.Data

    data class UpdateUserPushNotification(
        val id: String,
        val isSubscribed: Boolean
    )
}
