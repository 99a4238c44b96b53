/*
 * Holds a parsed playlist's entries and header numbers. Builder collects them one line at a time
 * as the parser reads, and liveRadioUrl picks the first file as the stream to play.
 */
package com.cydevia.radio

class RadioPayload(
        val files: List<String>,
        val titles: List<String>,
        val length: Int,
        val numberOfEntries: Int,
        val version: Int
) {

    /**
     * First File entry in input order; for example, files [a, b] gives a. Null when no File line
     * was read.
     */
    val liveRadioUrl: String?
        get() = if (files.isNotEmpty()) files[0] else null

    class Builder {
        private val files = ArrayList<String>()
        private val titles = ArrayList<String>()
        /**
         * Length stays -1 if no Length line appears, while numberOfEntries and version default to
         * 0.
         */
        private var length = -1
        private var numberOfEntries: Int = 0
        private var version: Int = 0

        fun addFile(file: String) {
            files.add(file)
        }

        fun addTitle(title: String) {
            titles.add(title)
        }

        fun setLength(length: Int) {
            this.length = length
        }

        fun setNumberOfEntries(numberOfEntries: Int) {
            this.numberOfEntries = numberOfEntries
        }

        fun setVersion(version: Int) {
            this.version = version
        }

        fun build(): RadioPayload {
            // The builder's own lists are passed directly, not copied.
            return RadioPayload(files, titles, length, numberOfEntries, version)
        }
    }
}
