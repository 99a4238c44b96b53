/*
 * Carries one live video entry, with nested about, ads, event, flags, identifiers, properties,
 * sources and schedule objects plus a few plain fields, and lets it cross process or activity
 * boundaries as a Parcelable. The Parcel constructor and writeToParcel form a matched pair: fields
 * are read in exactly the order they are written, so adding, removing or reordering a field in one
 * must be mirrored in the other. Each nullable nested object and the nullable Boolean get an int
 * presence flag first, while the strings and the string list rely on Parcel's own null handling.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveVideo(
    val about: About?,
    val ads: Ads?,
    val event: Event?,
    val flags: Flags?,
    val identifiers: Identifiers?,
    val properties: Properties?,
    val location: Boolean?,
    val network: String?,
    val playback: String?,
    @SerializedName("authentication")
    val authProviderKeys: List<String>?,
    val sources: Sources?,
    val schedule: Schedule?
) : Parcelable {

    /**
     * Each readInt() != 0 test consumes the presence flag written by writeToParcel before deciding
     * whether to read the nested object; skipping or adding a read would shift every later field.
     */
    @SuppressWarnings("unused")
    constructor(source: Parcel) : this(
        if(source.readInt() != 0) About.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) Ads.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) Event.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) Flags.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) Identifiers.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) Properties.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) source.readInt() != 0 else null,
        source.readString(),
        source.readString(),
        source.createStringArrayList(),
        if(source.readInt() != 0) Sources.CREATOR.createFromParcel(source) else null,
        if(source.readInt() != 0) Schedule.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if(about != null) {
            out.writeInt(1)
            about.writeToParcel(out, 0)
        } else{
            out.writeInt(0)
        }

        if(ads != null){
            out.writeInt(1)
            ads.writeToParcel(out,0)
        } else{
            out.writeInt(0)
        }

        if (event != null) {
            out.writeInt(1)
            event.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }

        // "flags" alone is the Int parameter here, so the property is read through "this"
        if(this.flags != null){
            out.writeInt(1)
            this.flags.writeToParcel(out, 0)
        }else{
            out.writeInt(0)
        }

        if(identifiers != null){
            out.writeInt(1)
            identifiers.writeToParcel(out,0)
        }else{
            out.writeInt(0)
        }

        if(properties != null) {
            out.writeInt(1)
            properties.writeToParcel(out, 0)
        } else{
            out.writeInt(0)
        }

        // Two ints encode the three states: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        if(location != null){
            out.writeInt(1)
            out.writeInt(if (location) 1 else 0)
        }else{
            out.writeInt(0)
        }

        out.writeString(network)
        out.writeString(playback)
        // A null list is encoded by Parcel itself and comes back as null from
        // createStringArrayList, so no presence flag is written here.
        out.writeStringList(authProviderKeys)

        if(sources != null){
            out.writeInt(1)
            sources.writeToParcel(out, 0)
        }else{
            out.writeInt(0)
        }

        if(schedule != null){
            out.writeInt(1)
            schedule.writeToParcel(out,0)
        }else{
            out.writeInt(0)
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LiveVideo> = object : Parcelable.Creator<LiveVideo> {
            override fun createFromParcel(source: Parcel): LiveVideo = LiveVideo(source)
            override fun newArray(size: Int): Array<LiveVideo?> = arrayOfNulls(size)
        }
    }
}
