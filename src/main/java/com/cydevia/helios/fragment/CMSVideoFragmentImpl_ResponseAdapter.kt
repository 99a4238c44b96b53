/*
 * Converts a GraphQL response's JSON to the CMSVideoFragment model and back, through Apollo's
 * Adapter interface. The outer adapter walks the video object's fields by name. It hands scalar
 * and enum fields to Apollo's built-in adapters or to the orientation adapter, and gives each
 * nested object or list to one of the adapters declared beside it. Tag, Label and Vendor read
 * their fields directly, while File, PortraitFile, Image and PortraitImage read only __typename,
 * rewind the reader and parse the same object again with a shared file or image fragment adapter.
 * Writing follows reading, emitting the same field names in the same order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.CMSVideoOrientation
import com.cydevia.helios.type.adapter.CMSVideoOrientation_ResponseAdapter

// Response adapter for CMSVideoFragment.
@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "RemoveRedundantBackticks",
  "LocalVariableName",
  "RemoveExplicitTypeArguments"
)
/**
 * Groups one adapter object per object type in the fragment; each keeps only a constant name list,
 * and all state of a parse lives in local variables inside fromJson.
 */
object CMSVideoFragmentImpl_ResponseAdapter {
  // CMSVideoFragment.
  object CMSVideoFragment : Adapter<com.cydevia.helios.fragment.CMSVideoFragment> {
    /**
     * Order matters: selectName returns a position in this list and fromJson's when branches are
     * keyed by those positions, so inserting or reordering a name means renumbering the branches,
     * e.g. "duration" sits at index 9 and branch 9 reads it with NullableDoubleAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "headline",
        "promoHed",
        "dek",
        "promoDek",
        "orientation",
        "supportedOrientations",
        "trackingID",
        "duration",
        "vendors",
        "tags",
        "files",
        "portraitFiles",
        "slug",
        "labels",
        "displayUpdatedAt",
        "displayPublishedAt",
        "image",
        "portraitImage",
    )

    /**
     * Reads one video object with the reader already positioned inside it; every field starts null
     * and is filled when its name comes up, in whatever order the JSON lists them. A key absent
     * from the JSON leaves its field null, and only five fields are then checked as required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment {
      var __typename: String? = null
      var id: String? = null
      var headline: String? = null
      var promoHed: String? = null
      var dek: String? = null
      var promoDek: String? = null
      var orientation: CMSVideoOrientation? = null
      var supportedOrientations: List<CMSVideoOrientation>? = null
      var trackingID: String? = null
      var duration: Double? = null
      var vendors: List<com.cydevia.helios.fragment.CMSVideoFragment.Vendor>? = null
      var tags: List<com.cydevia.helios.fragment.CMSVideoFragment.Tag>? = null
      var files: List<com.cydevia.helios.fragment.CMSVideoFragment.File>? = null
      var portraitFiles: List<com.cydevia.helios.fragment.CMSVideoFragment.PortraitFile>? = null
      var slug: String? = null
      var labels: List<com.cydevia.helios.fragment.CMSVideoFragment.Label>? = null
      var displayUpdatedAt: Any? = null
      var displayPublishedAt: Any? = null
      var image: com.cydevia.helios.fragment.CMSVideoFragment.Image? = null
      var portraitImage: com.cydevia.helios.fragment.CMSVideoFragment.PortraitImage? = null

      // Loops until selectName gives an index outside 0..19, which falls to the else branch and
      // ends the read of this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename and id use the non-null StringAdapter, so a JSON null here is not accepted
          // as a Kotlin null; a key that is missing altogether is caught by the checks after the
          // loop.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> promoHed = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> dek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> promoDek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // orientation and supportedOrientations go through the enum's own adapter with no
          // nullable() wrapper, so both must be present and non-null; the list form reads a JSON
          // array of orientation values.
          6 -> orientation = CMSVideoOrientation_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> supportedOrientations = CMSVideoOrientation_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          8 -> trackingID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The chain reads from the outside in: nullable() turns a JSON null into a null list,
          // list() walks the array, and obj() opens and closes each element object around
          // Vendor.fromJson.
          10 -> vendors = Vendor.obj().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> tags = Tag.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element object so File.fromJson can call reader.rewind() and
          // read it a second time; File's parsing depends on that buffering, which the plain obj()
          // used for Vendor and Tag does not request.
          12 -> files = File.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          13 -> portraitFiles = PortraitFile.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          14 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // labels has no nullable() wrapper, so unlike vendors or tags a JSON null is not read as
          // a null list, and a missing key is caught below; an empty array yields an empty list
          // and passes.
          15 -> labels = Label.obj().list().fromJson(reader, customScalarAdapters)
          // Both timestamps are read by NullableAnyAdapter as untyped JSON values rather than
          // parsed into a date type, so callers receive whatever value shape the server sent.
          16 -> displayUpdatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          17 -> displayPublishedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // image is a single optional object, not a list, but it still needs obj(true) because
          // Image.fromJson rewinds.
          18 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          19 -> portraitImage = PortraitImage.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so after these five checks the required values are known non-null and
      // can be passed to the constructor; other fields may be null because the key was absent or
      // because its JSON value was null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (orientation == null) {
        missingField(reader, "orientation")
      }
      if (supportedOrientations == null) {
        missingField(reader, "supportedOrientations")
      }
      if (labels == null) {
        missingField(reader, "labels")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment(
        __typename = __typename,
        id = id,
        headline = headline,
        promoHed = promoHed,
        dek = dek,
        promoDek = promoDek,
        orientation = orientation,
        supportedOrientations = supportedOrientations,
        trackingID = trackingID,
        duration = duration,
        vendors = vendors,
        tags = tags,
        files = files,
        portraitFiles = portraitFiles,
        slug = slug,
        labels = labels,
        displayUpdatedAt = displayUpdatedAt,
        displayPublishedAt = displayPublishedAt,
        image = image,
        portraitImage = portraitImage
      )
    }

    /**
     * Writes only the name/value pairs; the caller, or obj() for nested use, emits the surrounding
     * braces. Every field is written, nulls included, in RESPONSE_NAMES order, using the same
     * adapter chains as fromJson so the output can be read back by it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("promoHed")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promoHed)
      writer.name("dek")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dek)
      writer.name("promoDek")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promoDek)
      writer.name("orientation")
      CMSVideoOrientation_ResponseAdapter.toJson(writer, customScalarAdapters, value.orientation)
      writer.name("supportedOrientations")
      CMSVideoOrientation_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.supportedOrientations)
      writer.name("trackingID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("vendors")
      Vendor.obj().list().nullable().toJson(writer, customScalarAdapters, value.vendors)
      writer.name("tags")
      Tag.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("files")
      File.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.files)
      writer.name("portraitFiles")
      PortraitFile.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.portraitFiles)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("labels")
      // labels is written with list() but no nullable(), matching the read side, where labels must
      // be a non-null array.
      Label.obj().list().toJson(writer, customScalarAdapters, value.labels)
      writer.name("displayUpdatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.displayUpdatedAt)
      writer.name("displayPublishedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.displayPublishedAt)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("portraitImage")
      PortraitImage.obj(true).nullable().toJson(writer, customScalarAdapters, value.portraitImage)
    }
  }

  // File.
  object File : Adapter<com.cydevia.helios.fragment.CMSVideoFragment.File> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    /**
     * Reads the element object twice: a first pass keeps only __typename, then rewind() returns
     * the buffered reader to the start of the object and the fragment adapter reads it again from
     * its first key. This works only because the outer adapter reads each element through
     * obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment.File {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind the fragment adapter would start where the first loop stopped and miss
      // fields already passed over.
      reader.rewind()
      val cMSVideoFileFragment = CMSVideoFileFragmentImpl_ResponseAdapter.CMSVideoFileFragment.fromJson(reader, customScalarAdapters)
      // The check comes after the fragment parse, so a failure inside the fragment surfaces before
      // a missing __typename would.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment.File(
        __typename = __typename,
        cMSVideoFileFragment = cMSVideoFileFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter append its own fields into the same open
     * object, so the output is one flat object rather than a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment.File
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CMSVideoFileFragmentImpl_ResponseAdapter.CMSVideoFileFragment.toJson(writer, customScalarAdapters, value.cMSVideoFileFragment)
    }
  }

  // PortraitFile.
  object PortraitFile : Adapter<com.cydevia.helios.fragment.CMSVideoFragment.PortraitFile> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    /**
     * Same two-pass read as File, also building on CMSVideoFileFragment; the two adapters differ
     * only in the model type they build.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment.PortraitFile {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffered reader from PortraitFile.obj(true) in the outer adapter's portraitFiles
      // chain.
      reader.rewind()
      val cMSVideoFileFragment = CMSVideoFileFragmentImpl_ResponseAdapter.CMSVideoFileFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment.PortraitFile(
        __typename = __typename,
        cMSVideoFileFragment = cMSVideoFileFragment
      )
    }

    /**
     * Same as File.toJson: __typename first, then the fragment's fields into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment.PortraitFile
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CMSVideoFileFragmentImpl_ResponseAdapter.CMSVideoFileFragment.toJson(writer, customScalarAdapters, value.cMSVideoFileFragment)
    }
  }

  // PortraitImage.
  object PortraitImage : Adapter<com.cydevia.helios.fragment.CMSVideoFragment.PortraitImage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    /**
     * Same rewind-and-reparse pattern as File, but the second pass uses CMSImageFragment's
     * adapter, so PortraitImage and Image differ only in the model they build.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment.PortraitImage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffered reader supplied by PortraitImage.obj(true) in the outer adapter.
      reader.rewind()
      val cMSImageFragment = CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment.PortraitImage(
        __typename = __typename,
        cMSImageFragment = cMSImageFragment
      )
    }

    /**
     * Writes __typename, then the image fragment's fields into the same open object, in the same
     * shape as the read side.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment.PortraitImage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.toJson(writer, customScalarAdapters, value.cMSImageFragment)
    }
  }

  // Image.
  object Image : Adapter<com.cydevia.helios.fragment.CMSVideoFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    /**
     * Same read as PortraitImage; image and portraitImage both carry a CMSImageFragment plus
     * __typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment.Image {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffered reader from Image.obj(true) in the outer adapter.
      reader.rewind()
      val cMSImageFragment = CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment.Image(
        __typename = __typename,
        cMSImageFragment = cMSImageFragment
      )
    }

    /**
     * Writes __typename, then the image fragment's fields into the same open object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment.Image
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.toJson(writer, customScalarAdapters, value.cMSImageFragment)
    }
  }

  // Tag.
  object Tag : Adapter<com.cydevia.helios.fragment.CMSVideoFragment.Tag> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "slug",
    )

    /**
     * Reads a tag's two fields directly, with no rewind and no fragment; only __typename is
     * required, so an object with __typename and no slug key yields a Tag whose slug is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment.Tag {
      var __typename: String? = null
      var slug: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment.Tag(
        __typename = __typename,
        slug = slug
      )
    }

    /**
     * Writes slug even when it is null, so the key is always present in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  // Label.
  object Label : Adapter<com.cydevia.helios.fragment.CMSVideoFragment.Label> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "name",
    )

    /**
     * Both fields are required: a label object lacking name fails in missingField, and the
     * exception passes up through the list adapter, so one bad label stops the whole video from
     * parsing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment.Label {
      var __typename: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment.Label(
        __typename = __typename,
        name = name
      )
    }

    /**
     * Writes both required fields with the non-null StringAdapter, matching the read side.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment.Label
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  // Vendor.
  object Vendor : Adapter<com.cydevia.helios.fragment.CMSVideoFragment.Vendor> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "vendorName",
    )

    /**
     * Same shape as Label, with vendorName required; because the vendors list itself is wrapped in
     * nullable(), a null list is fine but a vendor without a name is not.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFragment.Vendor {
      var __typename: String? = null
      var vendorName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> vendorName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (vendorName == null) {
        missingField(reader, "vendorName")
      }
      return com.cydevia.helios.fragment.CMSVideoFragment.Vendor(
        __typename = __typename,
        vendorName = vendorName
      )
    }

    /**
     * Writes both required fields with the non-null StringAdapter, matching the read side.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSVideoFragment.Vendor
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("vendorName")
      StringAdapter.toJson(writer, customScalarAdapters, value.vendorName)
    }
  }
}
