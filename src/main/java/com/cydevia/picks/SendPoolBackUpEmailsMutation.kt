/*
 * Describes one GraphQL mutation for the Apollo client, whose four constructor values become the
 * operation's variables and whose reply is a single nullable Boolean. The client builds the
 * request from id(), document() and name(). It writes the variables as JSON through
 * serializeVariables and reads the reply into Data with adapter(). rootField() tells it which
 * fields to expect under the root Mutation type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SendPoolBackUpEmailsMutation_ResponseAdapter
import com.cydevia.picks.adapter.SendPoolBackUpEmailsMutation_VariablesAdapter
import com.cydevia.picks.selections.SendPoolBackUpEmailsMutationSelections

/**
 * Each property fills the non-null variable of the same name in OPERATION_DOCUMENT, and poolId is
 * declared there as ID! rather than String!.
 */
data class SendPoolBackUpEmailsMutation(
    val poolId: String,
    val subject: String,
    val message: String,
    val isPoolMail: Boolean
) : Mutation<SendPoolBackUpEmailsMutation.Data> {
    /**
     * id(), document() and name() return these companion values unchanged, so every instance sends
     * the same operation text and id and differs only in its variables.
     */
    companion object {
        /**
         * The identifier used to represent the operation.
         */
        const val OPERATION_ID: String =
            "11c746e76e6c474fa817bb9270db0ca2e806f128b1f1f243711f7fc0d04d8c92"

        /**
         * The human-readable name of the operation.
         */
        const val OPERATION_NAME: String = "SendPoolBackUpEmailsMutation"

        /**
         * The document of the operation.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation SendPoolBackUpEmailsMutation(\$poolId: ID!, \$subject: String!, \$message: String!, \$isPoolMail: Boolean!) { sendPoolBackUpEmails(poolId: \$poolId, subject: \$subject, message: \$message, isPoolMail: \$isPoolMail) }"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this instance to the variables adapter, so the JSON holds the four constructor
        // values, and passes withDefaultValues through untouched.
        SendPoolBackUpEmailsMutation_VariablesAdapter.serializeVariables(writer, this,
            customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() lets the Data adapter read the reply's data object into a Data value.
     */
    override fun adapter(): Adapter<Data> = SendPoolBackUpEmailsMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named data and typed as the schema's Mutation type, and its selections
     * come from SendPoolBackUpEmailsMutationSelections.__root, which the client matches against
     * the JSON reply.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
    ).selections(SendPoolBackUpEmailsMutationSelections.__root).build()

    /**
     * The document selects no subfields, so the reply holds only the nullable Boolean returned by
     * sendPoolBackUpEmails.
     */
    data class Data(
        /**
         * Field has been deprecated for sending pool is back alert email.
         * Use the alertPoolPlayersPoolIsBack instead if trying to send pool is back alert.
         */
        @Deprecated(message = "Field has been deprecated for sending pool is back alert email. Use the alertPoolPlayersPoolIsBack instead if trying to send pool is back alert.")
        val sendPoolBackUpEmails: Boolean?,
    ) : Mutation.Data
}
