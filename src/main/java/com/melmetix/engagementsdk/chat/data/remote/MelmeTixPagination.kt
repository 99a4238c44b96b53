/*
 * Three page directions: the first page, the next and the previous.
 */
package com.melmetix.engagementsdk.chat.data.remote

enum class MelmeTixPagination {
    FIRST,
    NEXT,
    PREVIOUS
}
