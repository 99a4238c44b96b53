/*
 * Holds an event's descriptive fields (game, league, playlist, program info, tags, type) and
 * parcels them. The Parcel constructor reads in the same order writeToParcel writes: three
 * strings, a flagged ProgramInfo, a flagged and counted tag list, then type.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

class Properties(val gameId: String?,
                 val league: String?,
                 val playlist: String?,
                 val programInfo: ProgramInfo?,
                 val tags : ArrayList<Tag>?,
                 val type: String?) : Parcelable {

    @SuppressWarnings("unused")
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            (if(source.readInt() != 0){
                ProgramInfo.CREATOR.createFromParcel(source)
            }else{
                null
            }),
            (if(source.readInt() != 0){
                // The size follows the presence flag, and the loop reads exactly that many Tag
                // records. A list of two is encoded as 1, 2, tag, tag; an empty list as 1, 0; and
                // null as 0.
                val size = source.readInt()
                val tags = ArrayList<Tag>(size)
                var count = size
                while (count != 0){
                    tags.add(Tag.CREATOR.createFromParcel(source))
                    --count
                }
                tags
            }else{
                null
            }),
            source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeString(league)
        out.writeString(playlist)

        if(programInfo != null){
            out.writeInt(1)
            programInfo.writeToParcel(out, 0)
        }else{
            out.writeInt(0)
        }

        if(tags != null){
            out.writeInt(1)
            out.writeInt(tags.size)
            // Each tag is written inline with no per-element flag, which matches the reader's
            // counted loop.
            for(tag in tags){
                tag.writeToParcel(out,0)
            }
        }else {
            out.writeInt(0)
        }

        out.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Properties> = object : Parcelable.Creator<Properties> {
            override fun createFromParcel(source: Parcel): Properties = Properties(source)
            override fun newArray(size: Int): Array<Properties?> = arrayOfNulls(size)
        }

        const val STREAM_TYPE_LINEAR = "live-linear"
    }
}
