package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.MelmeTixProfile

/**
 * The subclass captures MelmeTixProfile as a generic type that Gson can read at runtime.
 */
class ProfileAttributesProcessResultTypeToken : TypeToken<MelmeTixProfile>()
