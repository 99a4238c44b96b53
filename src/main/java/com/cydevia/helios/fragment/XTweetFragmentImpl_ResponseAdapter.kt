/*
 * Converts JSON responses to and from the XTweetFragment model and its nested types, with one
 * Adapter object per type. The top-level XTweetFragment adapter reads its fields by name and hands
 * nested objects to the Handle, Association, Medium and Entities adapters. Entities in turn hands
 * its four lists to Mention, Hashtag, Cashtag and Url. Most nested adapters read only __typename,
 * call rewind(), and pass the same object to a fragment adapter defined elsewhere that reads the
 * remaining fields; callers wrap them with obj(true) so the object is buffered and can be read
 * twice. Association instead chooses OnLeague or OnTeam from the __typename value, and each toJson
 * writes into the object already opened by its caller's obj() wrapper.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object XTweetFragmentImpl_ResponseAdapter {
  /**
   * Neither method begins or ends a JSON object itself, so this adapter must be used inside an
   * object that is already open, as the obj() wrapper provides.
   */
  object XTweetFragment : Adapter<com.cydevia.helios.fragment.XTweetFragment> {
    /**
     * Each name's position in this list is the branch number used in fromJson, so reordering or
     * inserting names must be matched in the when branches; toJson writes the same keys in the
     * same order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "createdAt",
      "handle",
      "text",
      "associations",
      "media",
      "entities"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment {
      // Every local starts as null, so after the loop a null marks a key that was absent; for
      // associations, media and entities a JSON null gives the same result, which those fields
      // allow.
      var _typename: String? = null
      var id: String? = null
      var createdAt: Any? = null
      var handle: com.cydevia.helios.fragment.XTweetFragment.Handle? = null
      var text: String? = null
      var associations: List<com.cydevia.helios.fragment.XTweetFragment.Association>? = null
      var media: List<com.cydevia.helios.fragment.XTweetFragment.Medium>? = null
      var entities: com.cydevia.helios.fragment.XTweetFragment.Entities? = null
      // Keys may arrive in any order. selectName returns the key's index in RESPONSE_NAMES, and
      // any other result ends the loop. A key that appears twice simply overwrites the earlier
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is read with AnyAdapter, so it keeps the raw JSON value as it arrives and no
          // custom scalar mapping is applied here.
          2 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Handle is wrapped with obj(true) because Handle.fromJson rewinds the reader. Unlike
          // associations, media and entities, it has no nullable() wrapper.
          3 -> handle = Handle.obj(true).fromJson(reader, customScalarAdapters)
          4 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only the list as a whole may be null; its elements have no nullable() wrapper. For
          // example, an array of two objects gives a two-element list, and null gives null.
          5 -> associations = Association.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          6 -> media = Medium.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // Entities never rewinds, so it is wrapped with obj() without buffering.
          7 -> entities = Entities.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so once these five checks pass the compiler treats the required
      // locals as non-null and they can go straight into the constructor. associations, media and
      // entities stay optional.
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      if (id == null) {
          missingField(reader, "id")
      }
      if (createdAt == null) {
          missingField(reader, "createdAt")
      }
      if (handle == null) {
          missingField(reader, "handle")
      }
      if (text == null) {
          missingField(reader, "text")
      }
      return com.cydevia.helios.fragment.XTweetFragment(
        __typename = _typename,
        id = id,
        createdAt = createdAt,
        handle = handle,
        text = text,
        associations = associations,
        media = media,
        entities = entities
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment) {
      // Every key is written, including optional ones whose value is null, using the same adapter
      // chains as fromJson so the output can be read back by this adapter.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("handle")
      Handle.obj(true).toJson(writer, customScalarAdapters, value.handle)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("associations")
      Association.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.associations)
      writer.name("media")
      Medium.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.media)
      writer.name("entities")
      Entities.obj().nullable().toJson(writer, customScalarAdapters, value.entities)
    }
  }

  /**
   * Builds a Handle from __typename plus the XHandleFragment fields, all read from the same JSON
   * object.
   */
  object Handle : Adapter<com.cydevia.helios.fragment.XTweetFragment.Handle> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Handle {
      var _typename: String? = null
      // This loop looks only for __typename; selectName either finds it or ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() returns to the start of this object so the fragment adapter can read its own
      // fields, including any this loop passed over. It relies on the buffered reader supplied by
      // the caller's obj(true).
      reader.rewind()
      val xHandleFragment = XHandleFragmentImpl_ResponseAdapter.XHandleFragment.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment read, so a missing __typename is reported only once the
      // fragment adapter has returned.
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.XTweetFragment.Handle(
        __typename = _typename,
        xHandleFragment = xHandleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Handle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name() call comes before this line: the fragment adapter writes its own keys straight
      // into the current object, after __typename.
      XHandleFragmentImpl_ResponseAdapter.XHandleFragment.toJson(writer, customScalarAdapters, value.xHandleFragment)
    }
  }

  /**
   * OnTeam has no keys of its own. It starts with a rewind so it reads the whole object even when
   * it is called after Association has already consumed __typename.
   */
  object OnTeam : Adapter<com.cydevia.helios.fragment.XTweetFragment.OnTeam> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.OnTeam {
      reader.rewind()
      val contentFeedTeamFragment = ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.fromJson(reader, customScalarAdapters)
      return com.cydevia.helios.fragment.XTweetFragment.OnTeam(
        contentFeedTeamFragment = contentFeedTeamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.OnTeam) {
      ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.toJson(writer, customScalarAdapters, value.contentFeedTeamFragment)
    }
  }

  object OnLeague : Adapter<com.cydevia.helios.fragment.XTweetFragment.OnLeague> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.OnLeague {
      reader.rewind()
      // The entire object is handed to the league fragment adapter, and its result becomes the
      // only content of OnLeague.
      val contentFeedLeagueFragment = ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.fromJson(reader, customScalarAdapters)
      return com.cydevia.helios.fragment.XTweetFragment.OnLeague(
        contentFeedLeagueFragment = contentFeedLeagueFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.OnLeague) {
      ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.toJson(writer, customScalarAdapters, value.contentFeedLeagueFragment)
    }
  }

  /**
   * Association is the one adapter here whose content depends on the __typename value: it fills at
   * most one of onLeague and onTeam.
   */
  object Association : Adapter<com.cydevia.helios.fragment.XTweetFragment.Association> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Association {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters, a missing __typename fails here with IllegalStateException
      // before either branch runs, because both branch checks need its value.
      check(_typename != null) {
          "__typename was not found"
      }
      var onLeague_contentFeedLeagueFragment: com.cydevia.helios.fragment.XTweetFragment.OnLeague? = null
      // Worked example: __typename "League" makes this check true and fills onLeague, while the
      // Team check below is false and onTeam stays null. Any value other than "League" or "Team"
      // leaves both null.
      if (possibleTypes("League").evaluate(
        customScalarAdapters.falseVariables,
        _typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
        )) {
        // Rewind again because the loop above has consumed __typename; each matching branch must
        // read the object from its start.
        reader.rewind()
        onLeague_contentFeedLeagueFragment = XTweetFragmentImpl_ResponseAdapter.OnLeague.fromJson(reader, customScalarAdapters)
      }
      var onTeam: com.cydevia.helios.fragment.XTweetFragment.OnTeam? = null
      if (possibleTypes("Team").evaluate(
        customScalarAdapters.falseVariables,
        _typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
        )) {
        reader.rewind()
        onTeam = XTweetFragmentImpl_ResponseAdapter.OnTeam.fromJson(reader, customScalarAdapters)
      }
      return com.cydevia.helios.fragment.XTweetFragment.Association(
        __typename = _typename,
        onLeague = onLeague_contentFeedLeagueFragment,
        onTeam = onTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Association) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a non-null branch is written, so an Association with both branches null produces an
      // object that holds just __typename.
      if (value.onLeague != null) {
        XTweetFragmentImpl_ResponseAdapter.OnLeague.toJson(writer, customScalarAdapters, value.onLeague)
      }
      if (value.onTeam != null) {
        XTweetFragmentImpl_ResponseAdapter.OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
      }
    }
  }

  object Medium : Adapter<com.cydevia.helios.fragment.XTweetFragment.Medium> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Follows the same pattern as Handle: read __typename, rewind, then let the media fragment
     * adapter read the full object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Medium {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The fragment adapter reads the whole object again from its start, so any keys it needs
      // come from this same buffered object.
      val xTweetMediaFragment = XTweetMediaFragmentImpl_ResponseAdapter.XTweetMediaFragment.fromJson(reader, customScalarAdapters)
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.XTweetFragment.Medium(
        __typename = _typename,
        xTweetMediaFragment = xTweetMediaFragment
      )
    }

    /**
     * The media fragment's keys follow __typename in the same object, with no wrapper of their
     * own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Medium) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      XTweetMediaFragmentImpl_ResponseAdapter.XTweetMediaFragment.toJson(writer, customScalarAdapters, value.xTweetMediaFragment)
    }
  }

  /**
   * Unlike its siblings, Entities reads all its fields directly and never rewinds, which is why
   * the caller uses obj() without buffering.
   */
  object Entities : Adapter<com.cydevia.helios.fragment.XTweetFragment.Entities> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "mentions",
      "hashtags",
      "cashtags",
      "urls"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Entities {
      var _typename: String? = null
      var mentions: List<com.cydevia.helios.fragment.XTweetFragment.Mention>? = null
      var hashtags: List<com.cydevia.helios.fragment.XTweetFragment.Hashtag>? = null
      var cashtags: List<com.cydevia.helios.fragment.XTweetFragment.Cashtag>? = null
      var urls: List<com.cydevia.helios.fragment.XTweetFragment.Url>? = null
      // Same name-matching loop as the top-level adapter: the indexes 0 to 4 match RESPONSE_NAMES,
      // and any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each of the four lists may be absent or null. Elements must be objects, each wrapped
          // with obj(true) because the element adapters rewind.
          1 -> mentions = Mention.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> hashtags = Hashtag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> cashtags = Cashtag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          4 -> urls = Url.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required here; an entities object with no lists yields four null
      // fields.
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.XTweetFragment.Entities(
        __typename = _typename,
        mentions = mentions,
        hashtags = hashtags,
        cashtags = cashtags,
        urls = urls
      )
    }

    /**
     * All five keys are always written, with null for missing lists, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Entities) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("mentions")
      Mention.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.mentions)
      writer.name("hashtags")
      Hashtag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.hashtags)
      writer.name("cashtags")
      Cashtag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.cashtags)
      writer.name("urls")
      Url.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.urls)
    }
  }

  object Mention : Adapter<com.cydevia.helios.fragment.XTweetFragment.Mention> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename, rewinds, and passes the whole object to the mention fragment adapter; the
     * element is buffered by the obj(true) wrapper in Entities.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Mention {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val xMentionFragment = XMentionFragmentImpl_ResponseAdapter.XMentionFragment.fromJson(reader, customScalarAdapters)
      // missingField throws, so the constructor below receives a non-null __typename.
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.XTweetFragment.Mention(
        __typename = _typename,
        xMentionFragment = xMentionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Mention) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      XMentionFragmentImpl_ResponseAdapter.XMentionFragment.toJson(writer, customScalarAdapters, value.xMentionFragment)
    }
  }

  object Hashtag : Adapter<com.cydevia.helios.fragment.XTweetFragment.Hashtag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Hashtag elements use the same pattern: __typename first, then a rewind so the hashtag
     * fragment reads the object from its start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Hashtag {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val xHashtagFragment = XHashtagFragmentImpl_ResponseAdapter.XHashtagFragment.fromJson(reader, customScalarAdapters)
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.XTweetFragment.Hashtag(
        __typename = _typename,
        xHashtagFragment = xHashtagFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Hashtag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written after __typename into the object opened by the list
      // element wrapper.
      XHashtagFragmentImpl_ResponseAdapter.XHashtagFragment.toJson(writer, customScalarAdapters, value.xHashtagFragment)
    }
  }

  object Cashtag : Adapter<com.cydevia.helios.fragment.XTweetFragment.Cashtag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Cashtag follows the same two-pass read as Hashtag, over an object buffered by the obj(true)
     * wrapper in Entities.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Cashtag {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Cashtag data is read through the XHashtagFragment adapter, so its fields take that
      // fragment's shape.
      val xHashtagFragment = XHashtagFragmentImpl_ResponseAdapter.XHashtagFragment.fromJson(reader, customScalarAdapters)
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.XTweetFragment.Cashtag(
        __typename = _typename,
        xHashtagFragment = xHashtagFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Cashtag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing also goes through the XHashtagFragment adapter, matching the read path so the
      // output can be read back by fromJson.
      XHashtagFragmentImpl_ResponseAdapter.XHashtagFragment.toJson(writer, customScalarAdapters, value.xHashtagFragment)
    }
  }

  object Url : Adapter<com.cydevia.helios.fragment.XTweetFragment.Url> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Url elements are read in two passes like the other list elements: __typename first, then a
     * rewind for the URL fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.XTweetFragment.Url {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // This call sees the object from its start because of the rewind just above; without the
      // rewind it would begin past the keys the loop consumed.
      val xUrlFragment = XUrlFragmentImpl_ResponseAdapter.XUrlFragment.fromJson(reader, customScalarAdapters)
      if (_typename == null) {
          missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.XTweetFragment.Url(
        __typename = _typename,
        xUrlFragment = xUrlFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.XTweetFragment.Url) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The URL fragment's keys follow __typename in the same object, finishing the element before
      // the list wrapper closes it.
      XUrlFragmentImpl_ResponseAdapter.XUrlFragment.toJson(writer, customScalarAdapters, value.xUrlFragment)
    }
  }
}
